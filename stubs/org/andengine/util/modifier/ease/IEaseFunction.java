/* Stand-in for AndEngine (not served by any registry): maps elapsed/duration (between 0 and 1; EntityModifier applies the end itself) to a progress. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
