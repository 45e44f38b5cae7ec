package com.briveren.learningchildren.monitoring;

import com.briveren.learningchildren.MainActivity;
import com.briveren.learningchildren.config.CONFIG;

/**
 * The free edition's time limit: CONFIG.BLOCKERTIME after the start, the app shows the screen
 * that links to the full edition in place of whatever screen was up.
 */
public class BlockerThread extends Thread {

	private MainActivity mainActivity;

	public BlockerThread(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void run() {
		if (!CONFIG.FREEVERSION) {
			return;
		}
		try {
			Thread.sleep(CONFIG.BLOCKERTIME);
		} catch (InterruptedException e) {
			e.printStackTrace();
			return;
		}
		mainActivity.createRedirectCommercialView();
	}

}
