/* Stand-in for AndEngine (not served by any registry): screen orientation of the game. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
