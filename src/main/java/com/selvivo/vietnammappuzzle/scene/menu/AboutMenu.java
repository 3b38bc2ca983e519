/*
 * Builds an about panel of a back button, a logo and three scaled text lines, and keeps left,
 * centre and right positions for each so they can be slid horizontally. initSprite, run from the
 * BaseSubMenu constructor, creates the five entities in one index order shared by the Coordinates
 * arrays and mAllEntity. alignCenterItems then derives X from measured widths and parks each item
 * to the right. Only the back button takes touches.
 */
package com.selvivo.vietnammappuzzle.scene.menu;

import com.selvivo.vietnammappuzzle.R;
import com.selvivo.vietnammappuzzle.manager.ResourcesManager;
import com.selvivo.vietnammappuzzle.object.BaseSprite;
import com.selvivo.vietnammappuzzle.object.Coordinates;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AboutMenu extends BaseSubMenu{
	private BaseSprite mBackSprite;
	private BaseSprite mLogoSprite;
	private Text mTextName;
	private Text mTextWebsite;
	private Text mTextTel;
	
	/**
	 * Slot order in all three arrays and in mAllEntity: 0 back button, 1 logo, 2 name, 3 website,
	 * 4 tel; left is centre minus 720, right is centre plus 720 or more.
	 */
	public Coordinates[] mCoordinatesLeft;
	public Coordinates[] mCoordinatesCenter;
	public Coordinates[] mCoordinatesRight;
	public Entity[] mAllEntity;
	
	public AboutMenu(ResourcesManager resourcesManager, VertexBufferObjectManager mVBO) {
		super(resourcesManager, mVBO);
	}

	@Override
	public void initSprite(ResourcesManager resourcesManager,
			VertexBufferObjectManager mVBO) {
		
		// The back button's positions are fixed here; for slots 1 to 4 only Y is set now, and X is
		// filled in by alignCenterItems once widths are known.
		float startY = 420;
		float translateXCenter = 40;
		mCoordinatesCenter = new Coordinates[5];
		mCoordinatesCenter[0] = new Coordinates(translateXCenter , startY);
		mCoordinatesCenter[1] = new Coordinates(0, 521); //Logo
		mCoordinatesCenter[2] = new Coordinates(0, 850); // Name
		mCoordinatesCenter[3] = new Coordinates(0, 910); // Website
		mCoordinatesCenter[4] = new Coordinates(0, 970); // Tel
		
		mCoordinatesLeft = new Coordinates[5];
		mCoordinatesLeft[0] = new Coordinates(translateXCenter -  720, startY);
		mCoordinatesLeft[1] = new Coordinates(0, 521); //Logo
		mCoordinatesLeft[2] = new Coordinates(0, 850); // Name
		mCoordinatesLeft[3] = new Coordinates(0, 910); // Website
		mCoordinatesLeft[4] = new Coordinates(0, 970); // Tel
		
		mCoordinatesRight = new Coordinates[5];
		mCoordinatesRight[0] = new Coordinates(translateXCenter + 720, startY);
		mCoordinatesRight[1] = new Coordinates(0, 521); //Logo
		mCoordinatesRight[2] = new Coordinates(0, 850); // Name
		mCoordinatesRight[3] = new Coordinates(0, 910); // Website
		mCoordinatesRight[4] = new Coordinates(0, 970); // Tel
		
		mAllEntity = new Entity[5];
		
		mBackSprite = new BaseSprite(mCoordinatesCenter[0].X + 720, mCoordinatesCenter[0].Y, resourcesManager.mBackTextureRegion, mVBO);
		mAllEntity[0] = mBackSprite;
		
		mLogoSprite = new BaseSprite(0, mCoordinatesCenter[1].Y, resourcesManager.mLogoVnextTextureRegion, mVBO);
		mAllEntity[1] = mLogoSprite;
		
		mTextName = new Text(0, mCoordinatesCenter[2].Y , resourcesManager.mFontScore, resourcesManager.mMainActivity.getString(R.string.about), mVBO);
		mTextName.setScale(0.7f);
		mAllEntity[2] = mTextName;
		
		mTextWebsite = new Text(0, mCoordinatesCenter[3].Y, resourcesManager.mFontScore, resourcesManager.mMainActivity.getString(R.string.website), mVBO);
		mTextWebsite.setScale(0.7f);
		mAllEntity[3] = mTextWebsite;
		
		// The starting X of 720 is replaced by alignCenterItems.
		mTextTel = new Text(720, mCoordinatesCenter[4].Y, resourcesManager.mFontScore, resourcesManager.mMainActivity.getString(R.string.tel), mVBO);
		mTextTel.setScale(0.7f);
		mAllEntity[4] = mTextTel;
		
		// Must follow creation of the entities, because it reads their widths.
		alignCenterItems();
	}

	@Override
	public void registerTouch(Scene parentScene) {
		parentScene.registerTouchArea(mBackSprite);
		
	}

	@Override
	public void unregisterTouch(Scene parentScene) {
		parentScene.unregisterTouchArea(mBackSprite);
		
	}

	@Override
	public void resetPosition() {
		// The casts rely on slots 0 and 1 holding BaseSprite and slots 2 to 4 holding Text, so
		// reordering mAllEntity would throw ClassCastException.
		for(int i = 0; i < 2; i++) {
			((BaseSprite)mAllEntity[i]).setX(mCoordinatesCenter[i].X + 720);
		}
		
		for(int i = 2; i < 5; i++) {
			((Text)mAllEntity[i]).setX(mCoordinatesCenter[i].X + 720);
		}
	}

	public BaseSprite getBackSprite() {
		return mBackSprite;
	}
	
	/**
	 * Centres each item on x = 360, e.g. a 200-wide logo gets centre 260 and left -460; the right
	 * stop adds a further 300, 600, 900 or 1200 per slot, giving the logo 1280, and each item is
	 * placed at its right stop.
	 */
	public void alignCenterItems() {
		mCoordinatesCenter[1].X = 360 - mLogoSprite.getWidth()/2; // Logo
		mCoordinatesLeft[1].X  = mCoordinatesCenter[1].X -  720;
		mCoordinatesRight[1].X = mCoordinatesCenter[1].X + 720 + 300;
		mLogoSprite.setX(mCoordinatesRight[1].X );
		
		mCoordinatesCenter[2].X = 360 - mTextName.getWidth()/2; // Name
		mCoordinatesLeft[2].X  = mCoordinatesCenter[2].X -  720;
		mCoordinatesRight[2].X = mCoordinatesCenter[2].X + 720 + 600;
		mTextName.setX(mCoordinatesRight[2].X );
		
		mCoordinatesCenter[3].X = 360 - mTextWebsite.getWidth()/2; //Website
		mCoordinatesLeft[3].X  = mCoordinatesCenter[3].X -  720;
		mCoordinatesRight[3].X = mCoordinatesCenter[3].X + 720 + 900;
		mTextWebsite.setX(mCoordinatesRight[3].X );
		
		mCoordinatesCenter[4].X = 360 - mTextTel.getWidth()/2; // Tel
		mCoordinatesLeft[4].X  = mCoordinatesCenter[4].X -  720;
		mCoordinatesRight[4].X = mCoordinatesCenter[4].X + 720 + 1200;
		mTextTel.setX(mCoordinatesRight[4].X );
		
	}
	
}
