/* Stand-in for AndEngine (not served by any registry): would keep the surface's aspect ratio; nothing is drawn here. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {}
}
