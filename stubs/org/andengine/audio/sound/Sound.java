/* Stand-in for AndEngine (not served by any registry): a sound effect's state (playing, looping, volume, rate). */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	private float mRate = 1;
	private int mPlayCount;

	Sound() {}

	@Override
	public void play() {
		super.play();
		mPlayCount++;
	}

	/** How many times play() was called (a sound has no end to wait for here). */
	public int getPlayCount() { return mPlayCount; }

	public float getRate() { return mRate; }
	public void setRate(float pRate) { mRate = pRate; }
}
