/*
 * Runs one round of the listen-and-tap game. It picks a random index into the active item set and
 * asks for that item aloud. A background thread then waits for MainActivity.toHighlight to match
 * and speaks the outcome. While isplayingGame is still true, it starts a fresh AlphabetGamer, so
 * rounds chain until the play button clears that flag.
 */
package com.briveren.learningchildren;

import java.util.Random;

public class AlphabetGamer {

	private MainActivity mainActivity;
	private int randomPosition;
	
	public AlphabetGamer(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	public void start() {
		
		// This must come before the polling thread starts, so that a cell tapped in an earlier
		// round does not count as an instant win.
		mainActivity.clearGrid();
		Random rn = new Random();
		randomPosition = rn.nextInt(MainActivity.objectsViewDisplay.length);
		System.out.println("debug random:"+randomPosition);
		MainActivity.speakWords(ALPHABETVAR.MESSAGEPLAY + "  "+MainActivity.objectsViewResult[randomPosition] );
		   
		// Polls the highlighted cell for about 8 seconds to see if the asked item was pressed
		Thread validator = new Thread() {
		  private boolean win = false;
			
		  @Override
		  public void run() {
				for ( int i = 0; i < 20; i++){
					try {
						Thread.sleep(400);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					System.out.println("debug:"+MainActivity.toHighlight + "  "+randomPosition);
					if ( MainActivity.toHighlight == randomPosition){
						  MainActivity.speakWords(ALPHABETVAR.OKLETTER + " "+MainActivity.objectsViewResult[randomPosition]);
						  mainActivity.nbWin++;
						  mainActivity.showFairy();
						  mainActivity.updateNbWinButton();
						  win = true;
					  try {
						  Thread.sleep(1500);
					  } catch (InterruptedException e) {
						  e.printStackTrace();
					  }
					  mainActivity.hideFairy();
					  break;
					}
				}	
			  
				// toHighlight is still -1 only when nothing was tapped. After a win it equals
				// randomPosition, so the win check skips the losing message. A wrong tap makes the
				// game name the item that was tapped.
				if ( MainActivity.toHighlight != -1){
					if ( !win ){
						 MainActivity.speakWords(ALPHABETVAR.BADLETTER + " "+MainActivity.objectsViewResult[MainActivity.toHighlight] );
					}
				} else {
					MainActivity.speakWords("Perdu  ");
				}
				
				System.out.println("debug: isplayinggame:"+MainActivity.isplayingGame);
				if ( MainActivity.isplayingGame){
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					AlphabetGamer gamer = new AlphabetGamer(mainActivity);
					gamer.start();
				}
			}
		  
		};
		validator.start();
	}
	
}
