/* Stand-in for AndEngine (not served by any registry): an image entity, sized from its texture region. */
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	/** Blending only matters when drawing; nothing is drawn here. */
	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {}

	/** Would run before drawing; nothing draws, so nothing calls it. */
	protected void preDraw(GLState pGLState, Camera pCamera) {}
}
