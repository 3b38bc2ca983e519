/* Stand-in for AndEngine (not served by any registry): base of the modifiers; runs a value from start to end over a duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEase;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	protected EntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEase) {
		mDuration = pDuration;
		mListener = pListener;
		mEase = pEase;
	}

	/** Applies progress p (0 at the start, exactly 1 at the end) to the entity. */
	protected abstract void onApply(IEntity pEntity, float pPercentage);

	/** From pFrom to pTo at progress p, and exactly pTo at the end. */
	protected static float value(float pFrom, float pTo, float p) {
		return p == 1 ? pTo : pFrom + (pTo - pFrom) * p;
	}

	/** Called on the first update, before the started listener. */
	protected void onStart(IEntity pEntity) {}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		start(pEntity);
		float left = mDuration - mSecondsElapsed;
		if (pSecondsElapsed >= left) {
			mSecondsElapsed = mDuration;
			onApply(pEntity, 1);
			finish(pEntity);
			return left;
		}
		mSecondsElapsed += pSecondsElapsed;
		onApply(pEntity, mEase == null ? mSecondsElapsed / mDuration : mEase.getPercentage(mSecondsElapsed, mDuration));
		return pSecondsElapsed;
	}

	protected void start(IEntity pEntity) {
		if (!mStarted) {
			mStarted = true;
			onStart(pEntity);
			if (mListener != null) {
				mListener.onModifierStarted(this, pEntity);
			}
		}
	}

	/** Leaves the entity (a no-op for a child of another modifier), then tells the listener. */
	protected void finish(IEntity pEntity) {
		mFinished = true;
		pEntity.unregisterEntityModifier(this);
		if (mListener != null) {
			mListener.onModifierFinished(this, pEntity);
		}
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}
}
