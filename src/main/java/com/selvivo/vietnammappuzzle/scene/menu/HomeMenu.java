/*
 * Gives a panel with no entities: each BaseSubMenu hook is an empty method, so constructing,
 * registering, unregistering or resetting it has no effect.
 */
package com.selvivo.vietnammappuzzle.scene.menu;

import com.selvivo.vietnammappuzzle.manager.ResourcesManager;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HomeMenu extends BaseSubMenu{
	
	public HomeMenu(ResourcesManager resourcesManager, VertexBufferObjectManager mVBO) {
		super(resourcesManager, mVBO);
	}

	@Override
	public void initSprite(ResourcesManager resourcesManager,
			VertexBufferObjectManager mVBO) {
	}

	@Override
	public void registerTouch(Scene parentScene) {
	}

	@Override
	public void unregisterTouch(Scene parentScene) {
	}

	@Override
	public void resetPosition() {
	}

}
