/*
 * Runs a listener callback on a java.util.Timer background thread, first at once and then every
 * delayTime ms. Each instance keeps one schedule at a time, since startTimer cancels the previous
 * timer first.
 */
package com.obnerel.commonsurport;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class TimerMin {

	private Timer timer = null;
	private TimerTask timerTask = null;

	public void cancelTimer() {
		L.d("cancelTimer()");
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	
	public void startTimer(final TimerLisenter lisenter, long delayTime) {

		cancelTimer();
		
		timer = new Timer();
		timerTask = new TimerTask() {
			public void run() {
				if (lisenter != null) { 
					try {
						lisenter.callback();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};

		timer.schedule(timerTask, 0, delayTime);
	}

	public interface TimerLisenter {
		public void callback() throws IOException;
	}

}
