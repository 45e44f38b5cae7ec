/*
 * Speaks the win tally: the current nbWin count between the NBWIN and WIN phrases, followed by the
 * prompt to press play.
 */
package com.briveren.learningchildren;

import android.view.View;

public class NbWinOnClickListener implements View.OnClickListener {

	private MainActivity mainActivity;

	public NbWinOnClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.speakWords(ALPHABETVAR.NBWIN + " " + mainActivity.nbWin+ " " +
				ALPHABETVAR.WIN + "  " + ALPHABETVAR.LETSPLAY);
	}
	

}
