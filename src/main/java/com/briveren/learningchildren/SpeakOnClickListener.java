/*
 * On click, speaks a fixed test phrase through Speaker.say.
 */
package com.briveren.learningchildren;

import android.view.View;

public class SpeakOnClickListener implements View.OnClickListener {


	public SpeakOnClickListener() {
	}

	@Override
	public void onClick(View v) {
		System.out.println("debug speak");
		Speaker.say("mon message");
	}

}
