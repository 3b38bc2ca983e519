/* Stand-in for AndEngine (not served by any registry): repeats its modifier for ever; never finishes. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier pModifier) {
		super(Float.POSITIVE_INFINITY, null, null);
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		start(pEntity);
		float remaining = pSecondsElapsed;
		while (true) {
			remaining -= mModifier.onUpdate(remaining, pEntity);
			if (!mModifier.isFinished()) {
				break;
			}
			mModifier.reset();
			if (remaining <= 0 || mModifier.getDuration() <= 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	protected void onApply(IEntity pEntity, float p) {}

	@Override
	public void reset() {
		super.reset();
		mModifier.reset();
	}
}
