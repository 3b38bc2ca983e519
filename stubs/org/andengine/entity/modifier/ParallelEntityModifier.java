/* Stand-in for AndEngine (not served by any registry): runs its modifiers together; finishes when the longest has. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	/**
	 * With no modifiers the duration is 0 and the modifier finishes on its first update, whereas
	 * AndEngine's ParallelModifier throws IllegalArgumentException for an empty list.
	 */
	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		super(longest(pModifiers), null, null);
		mModifiers = pModifiers;
	}

	private static float longest(IEntityModifier[] pModifiers) {
		float duration = 0;
		for (IEntityModifier modifier : pModifiers) {
			duration = Math.max(duration, modifier.getDuration());
		}
		return duration;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (isFinished()) {
			return 0;
		}
		start(pEntity);
		float used = 0;
		boolean allFinished = true;
		for (IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
			}
			allFinished &= modifier.isFinished();
		}
		if (allFinished) {
			finish(pEntity);
		}
		return used;
	}

	@Override
	protected void onApply(IEntity pEntity, float p) {}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
