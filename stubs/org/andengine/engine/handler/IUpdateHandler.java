/* Stand-in for AndEngine (not served by any registry): called once per frame with the frame's seconds. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
