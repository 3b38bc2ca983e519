/* Stand-in for AndEngine (not served by any registry): moves an entity by an offset, step by step, so other moves still add up. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveByModifier extends EntityModifier {
	private final float mX, mY;
	private float mAppliedX, mAppliedY;

	public MoveByModifier(float pDuration, float pX, float pY) {
		super(pDuration, null, null);
		mX = pX;
		mY = pY;
	}

	@Override
	protected void onApply(IEntity pEntity, float p) {
		float x = mX * p, y = mY * p;
		pEntity.setPosition(pEntity.getX() + x - mAppliedX, pEntity.getY() + y - mAppliedY);
		mAppliedX = x;
		mAppliedY = y;
	}

	@Override
	public void reset() {
		super.reset();
		mAppliedX = 0;
		mAppliedY = 0;
	}
}
