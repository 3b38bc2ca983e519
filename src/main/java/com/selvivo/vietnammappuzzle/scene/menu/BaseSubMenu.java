/*
 * Base for menu panels whose constructor calls initSprite at once, so subclasses build their
 * entities before their own constructor body runs, and a subclass field initializer would
 * overwrite what initSprite assigned.
 */
package com.selvivo.vietnammappuzzle.scene.menu;

import com.selvivo.vietnammappuzzle.manager.ResourcesManager;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseSubMenu {
	
	public BaseSubMenu(ResourcesManager resourcesManager,
			VertexBufferObjectManager mVBO) {
		initSprite(resourcesManager, mVBO);
	}
	
	public abstract void initSprite(ResourcesManager resourcesManager
			, VertexBufferObjectManager mVBO);
	
	public abstract void registerTouch(Scene parentScene);
	public abstract void unregisterTouch(Scene parentScene);
	
	public abstract void resetPosition();
}
