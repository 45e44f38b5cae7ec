/*
 * Click listener whose onClick does nothing.
 */
package com.briveren.learningchildren;

import android.view.View;

public class ComLinkOnClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}

}
