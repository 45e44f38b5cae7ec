/*
 * Toggles reading the items aloud. The button's current text picks the action, so this relies on
 * readAlphabet and stopReadAlphabet switching the label between LISTENBUTTONSTART and
 * LISTENBUTTONSTOP.
 */
package com.briveren.learningchildren;

import android.view.View;
import android.widget.Button;

public class ListenOnClickListener implements View.OnClickListener {

	private MainActivity mainActivity;
	private Button listenButton;
	
	public ListenOnClickListener(MainActivity mainActivity, Button listenButton) {
		this.mainActivity = mainActivity;
		this.listenButton = listenButton;
	}

	@Override
	public void onClick(View v) {
		if( listenButton.getText().equals(ALPHABETVAR.LISTENBUTTONSTART) ){
			mainActivity.readAlphabet();
		} else {
			mainActivity.stopReadAlphabet();
		}
	}

}
