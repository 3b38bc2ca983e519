/* Stand-in for AndEngine (not served by any registry): the surface the engine would draw on; here it only records its renderer. */
package org.andengine.opengl.view;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceView;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends SurfaceView {
	private Engine mEngine;
	private Activity mActivity;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public void setRenderer(Engine pEngine, Activity pActivity) {
		mEngine = pEngine;
		mActivity = pActivity;
	}
}
