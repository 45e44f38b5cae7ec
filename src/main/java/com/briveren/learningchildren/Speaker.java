/*
 * Static pass-through that logs a message, then hands it to MainActivity.speakWords.
 */
package com.briveren.learningchildren;

public class Speaker {

	private void init() {

	}

	public static void say(String message) {
		System.out.println("debug say:"+message);
		MainActivity.speakWords(message);
	}

}
