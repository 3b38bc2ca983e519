/* Stand-in for AndEngine (not served by any registry): what a TimerHandler calls when its time has passed. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
