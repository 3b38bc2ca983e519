/* Stand-in for AndEngine (not served by any registry): fires once after its time, or each period when repeating. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final boolean mRepeating;
	private final ITimerCallback mCallback;
	private float mSecondsElapsed;
	private boolean mFired;

	public TimerHandler(float pTimerSeconds, ITimerCallback pCallback) {
		this(pTimerSeconds, false, pCallback);
	}

	public TimerHandler(float pTimerSeconds, boolean pRepeating, ITimerCallback pCallback) {
		mTimerSeconds = pTimerSeconds;
		mRepeating = pRepeating;
		mCallback = pCallback;
	}

	/**
	 * A repeating timer fires at most once per frame and keeps the rest of the time (modulo its
	 * period), so one long frame does not run its callback many times over.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mFired && !mRepeating) {
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= mTimerSeconds) {
			if (mRepeating) {
				mSecondsElapsed = mTimerSeconds > 0 ? (mSecondsElapsed - mTimerSeconds) % mTimerSeconds : 0;
			}
			mFired = true;
			mCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mFired = false;
	}
}
