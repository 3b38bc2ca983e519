/* Stand-in for AndEngine (not served by any registry): fades an entity's alpha from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends EntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, null, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onApply(IEntity pEntity, float p) {
		pEntity.setAlpha(value(mFrom, mTo, p));
	}
}
