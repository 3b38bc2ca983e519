/* Stand-in for AndEngine (not served by any registry): fast start, slow end (1 - (1 - t)^5). */
package org.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		if (t <= 0) return 0;
		if (t >= 1) return 1;
		return 1 - (float) Math.pow(1 - t, 5);
	}
}
