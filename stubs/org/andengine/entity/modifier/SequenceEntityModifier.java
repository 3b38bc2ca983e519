/* Stand-in for AndEngine (not served by any registry): runs its modifiers one after another; time left by one goes to the next. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	/**
	 * An empty modifier list is accepted here, giving duration 0 and finishing on the first
	 * update; AndEngine's SequenceModifier throws IllegalArgumentException instead.
	 */
	public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
		super(total(pModifiers), pListener, null);
		mModifiers = pModifiers;
	}

	private static float total(IEntityModifier[] pModifiers) {
		float duration = 0;
		for (IEntityModifier modifier : pModifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (isFinished()) {
			return 0;
		}
		start(pEntity);
		float remaining = pSecondsElapsed;
		while (mCurrent < mModifiers.length) {
			IEntityModifier modifier = mModifiers[mCurrent];
			remaining -= modifier.onUpdate(remaining, pEntity);
			if (!modifier.isFinished()) {
				break;
			}
			mCurrent++;
			if (remaining <= 0) {
				break;
			}
		}
		if (mCurrent == mModifiers.length) {
			finish(pEntity);
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	protected void onApply(IEntity pEntity, float p) {}

	@Override
	public void reset() {
		super.reset();
		mCurrent = 0;
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
