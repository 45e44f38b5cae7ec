/*
 * Toggles the game through the static isplayingGame flag. Starting sets the flag, relabels the
 * button and begins a round. Stopping only clears the flag, so the running round finishes and
 * starts no successor.
 */
package com.briveren.learningchildren;

import android.view.View;

public class PlayOnClickListener implements View.OnClickListener {

	private MainActivity mainActivity;
	private AlphabetGamer alphabetGamer;

	public PlayOnClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		if ( !MainActivity.isplayingGame ) {
			alphabetGamer = new AlphabetGamer(mainActivity);
			MainActivity.isplayingGame = true;
			mainActivity.playButton.setText("Arreter");
			alphabetGamer.start();

		} else {
			MainActivity.isplayingGame = false;
			mainActivity.playButton.setText("Jouer");
		}
	}
}
