/*
 * Handles a tap on one grid cell. The position fixed at construction is highlighted through
 * highlightGrid and its objectsViewResult entry is spoken, and that highlight is how
 * AlphabetGamer's polling sees an answer.
 */
package com.briveren.learningchildren;

import android.view.View;

public class MyObjectClickListener implements View.OnClickListener {

	private int position;
	private MainActivity mainActivity;

	public MyObjectClickListener(int position, MainActivity mainActivity) {
		this.position = position;
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		System.out.println("debug click:" + position);
		clickGrid(position);
	}

	public void clickGrid(int position) {
		mainActivity.highlightGrid(position);
		MainActivity.speakWords(MainActivity.objectsViewResult[position]);
	}

}
