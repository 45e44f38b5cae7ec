/*
 * Routes clicks from the home screen and the home button. Each listener is bound to one button id
 * when it is constructed. onClick maps that id to MainActivity's alphabet, colors, numbers or
 * images game screen, or to the home view. An id that matches none of these does nothing.
 */
package com.briveren.learningchildren;

import android.view.View;

import com.briveren.free.learningchildren.R;

public class HomeOnClickListener implements View.OnClickListener {

	private int idButton;
	private MainActivity mainActivity;

	public HomeOnClickListener(int idB, MainActivity mainActivity) {
		idButton = idB;
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		if (this.idButton == R.id.alphabet)
			mainActivity.createView("alphabet");
		if (this.idButton == R.id.color)
			mainActivity.createView("colors");
		if (this.idButton == R.id.numbers)
			mainActivity.createView("numbers");
		if (this.idButton == R.id.images)
			mainActivity.createView("images");
		if (this.idButton == android.support.v7.appcompat.R.id.home)
			mainActivity.createHomeView();
	}

}
