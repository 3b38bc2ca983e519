/* Stand-in for AndEngine (not served by any registry): a ScaleModifier that first sets the scale centre. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleAtModifier extends ScaleModifier {
	private final float mScaleCenterX, mScaleCenterY;

	public ScaleAtModifier(float pDuration, float pFrom, float pTo, float pScaleCenterX, float pScaleCenterY,
			IEaseFunction pEase) {
		super(pDuration, pFrom, pTo, null, pEase);
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	protected void onStart(IEntity pEntity) {
		pEntity.setScaleCenter(mScaleCenterX, mScaleCenterY);
	}
}
