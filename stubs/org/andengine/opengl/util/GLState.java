/* Stand-in for AndEngine (not served by any registry): GL state switches; nothing renders, so they do nothing. */
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {}
}
