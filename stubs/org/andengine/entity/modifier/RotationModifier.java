/* Stand-in for AndEngine (not served by any registry): turns an entity from one angle (degrees) to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends EntityModifier {
	private final float mFrom, mTo;

	public RotationModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, null, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onApply(IEntity pEntity, float p) {
		pEntity.setRotation(value(mFrom, mTo, p));
	}
}
