/* Stand-in for AndEngine (not served by any registry): maps elapsed/duration to a progress, 0 at the start and 1 at the end. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
