/* Stand-in for AndEngine (not served by any registry): falls to 1 and bounces on it with shrinking hops. */
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static final EaseBounceOut INSTANCE = new EaseBounceOut();

	public static EaseBounceOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		// A parabola up to 1 at t = 0.5, then hops that touch 1 at 0.75 and 0.9.
		if (t < 0.5f) return 4 * t * t;
		if (t < 0.75f) return 1 - bump(t, 0.5f, 0.75f, 0.25f);
		if (t < 0.9f) return 1 - bump(t, 0.75f, 0.9f, 0.08f);
		return 1 - bump(t, 0.9f, 1f, 0.02f);
	}

	/** A hop of the given height between two points where it is 0. */
	private static float bump(float t, float pStart, float pEnd, float pHeight) {
		float u = (t - pStart) / (pEnd - pStart);
		return 4 * pHeight * u * (1 - u);
	}
}
