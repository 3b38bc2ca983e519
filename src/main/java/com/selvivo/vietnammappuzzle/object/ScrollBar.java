/*
 * Keeps a horizontal strip of puzzle pieces on a transparent rectangle that the player scrolls
 * sideways and drags pieces out of. attachChild lays each new piece after the previous one and
 * widens the strip, and the overridden detachChild narrows it, closes the gap and re-clamps the
 * scroll position. Each piece's touch listener works only while GameScene.IS_MOVING_MAP is false.
 * It either drags the piece toward the map held by the parent GameScene or, when that scene
 * reports help mode, scrolls the strip and treats a short tap as a jump to the piece's
 * destination. The parent must be a GameScene, since it is cast on every piece touch.
 */
package com.selvivo.vietnammappuzzle.object;

import com.selvivo.vietnammappuzzle.manager.SFXManager;
import com.selvivo.vietnammappuzzle.manager.ScoreManager;
import com.selvivo.vietnammappuzzle.scene.GameScene;
import com.selvivo.vietnammappuzzle.scene.menu.PlayMenu;
import com.selvivo.vietnammappuzzle.utils.Const;
import com.selvivo.vietnammappuzzle.utils.Utils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ScrollBar extends Rectangle {

    private float mInitX;
    private float mInitY;

    /**
     * Horizontal gap between neighbouring pieces; it is added to the width for each piece and also
     * loosens the left scroll bound by one gap.
     */
    private float mDistanceTwoItem;
    private float mWhiteSpace;

    public float getDistanceTwoItem() {
        return mDistanceTwoItem;
    }

    public void setDistanceTwoItem(float mDistanceTwoItem) {
        this.mDistanceTwoItem = mDistanceTwoItem;
    }

    private float deltaX;
    /**
     * How far above the finger a dragged piece is drawn, so the finger does not cover it.
     */
    private float mDistanceWhenMoveItem = 120;
    /**
     * False while the strip is slid down out of view during a drag; this keeps it from being slid
     * twice.
     */
    private boolean isVisible = true;

    private float mMaxChildHeight = 180.0f;

    /**
     * Local y of every piece in the strip, used both as its position and as the y it returns to.
     */
    public static final int INIT_Y_CHILD= 55;

    public ScrollBar(float pX, float pY, float pWidth, float pHeight, float pMaxChildHeight, float distanceTwoItem,
                     VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        mInitX = pX;
        mInitY = pY;
        mMaxChildHeight = pMaxChildHeight;
        mDistanceTwoItem = distanceTwoItem;
        mWhiteSpace = pWidth/2;
        setColor(new Color(0,0,0,0));
    }


    /**
     * Candidate x computed on each move event; it is applied only when it falls inside the scroll
     * bounds.
     */
    float mFutureX = 0f;

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                 float pTouchAreaLocalX, float pTouchAreaLocalY) {

        if(!GameScene.IS_MOVING_MAP){
            if (pSceneTouchEvent.isActionDown()) {
                // Stores the finger's offset from the strip's left edge so later moves keep the
                // same grip point.
                deltaX = pSceneTouchEvent.getX() - mX;
            } else if (pSceneTouchEvent.isActionMove()) {
                mFutureX = pSceneTouchEvent.getX() - deltaX;
                // Accepts x strictly between 1080 - width + gap and 0; with width 2000 and gap 20
                // that is -900 < x < 0, so the left edge stays left of 0 and x + width stays above
                // 1080 + gap.
                if(mFutureX<0 && mFutureX > 1080.0f-getWidth()+mDistanceTwoItem){
                    setPosition(mFutureX, mY);
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Set on a help-mode press and cleared once the finger drifts past Const.THRESHOLD_TAP_RANGE,
     * so a release counts as a tap only if it stayed near firstTapX.
     */
    boolean IS_TAP = false;
    float firstTapX = 0f;
    /**
     * Adds a piece at the right end: scaled to the strip's child height, it goes at the last
     * child's initX plus scaled width plus gap (360, 150 and 20 give 530), or at 360 when the
     * strip is empty, and the strip widens by the same amount.
     */
    public void attachChild(final PieceSprite sprite,final boolean lastPiece) throws IllegalStateException {

        sprite.scaleTo(mMaxChildHeight);

        int childCount = getChildCount();
        if(childCount>0){
            float lastScaleX = ((PieceSprite)getChildByIndex(childCount-1)).getInitX();
            float lastScaleWidth  = ((PieceSprite)getChildByIndex(childCount-1)).getScaleWidth();
            float initScaleX = lastScaleX+lastScaleWidth+mDistanceTwoItem;
            sprite.setX(initScaleX);
            sprite.setInitX(initScaleX);
        }else{
            sprite.setInitX(360.0f);
            sprite.setX(360.0f);
        }
        sprite.setY(INIT_Y_CHILD);
        sprite.setInitY(INIT_Y_CHILD);
        attachChild(sprite);
        setWidth(getWidth()+sprite.getScaleWidth()+mDistanceTwoItem);

        sprite.setOnTouchedListener(new IOnTouchedSprite() {
            @Override
            public boolean onTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // Touches do nothing while the map itself is being moved; returning false passes
                // them on.
                if(!GameScene.IS_MOVING_MAP){
                    boolean isHelping = ((GameScene)getParent()).isHelping();
                    if(!isHelping){
                        if (pSceneTouchEvent.isActionDown()) {

                            ((GameScene)getParent()).zoomIn();
                            // Shares deltaX with the strip's own handler, so later moves in the
                            // same gesture scroll the strip from this grip.
                            deltaX = pSceneTouchEvent.getX() - getX();
                            // Full size while dragged; scaleTo(mMaxChildHeight) restores the strip
                            // size if the drop fails.
                            sprite.setScale(1);

                            // Centers the piece under the finger in the strip's local frame,
                            // lifted by mDistanceWhenMoveItem.
                            sprite.setPosition(Utils.convertToLocal(pSceneTouchEvent.getX(),getX()) - sprite.getWidth()/2,
                                    Utils.convertToLocal(pSceneTouchEvent.getY(),getY()) - mDistanceWhenMoveItem - sprite.getHeight()/2);

                            sprite.setAlpha(0.75f);

                        } else if (pSceneTouchEvent.isActionMove()) {

                            // Below the strip's top edge the drag scrolls the strip; once the
                            // finger rises above it, the strip and bottom line slide down out of
                            // the way.
                            if(pSceneTouchEvent.getY()>getY()){
                                mFutureX = pSceneTouchEvent.getX() - deltaX;
                                if(mFutureX<0 && mFutureX > 1080.0f-getWidth()+mDistanceTwoItem){
                                    setPosition(mFutureX, mY);
                                }
                            }else{
                                if(isVisible){
                                    // Moves the strip down by its height over 0.1 s; the piece
                                    // gets the opposite move so it does not jump along with its
                                    // parent.
                                    registerEntityModifier(new MoveByModifier(0.1f, 0, mHeight));
                                    ((GameScene)getParent()).mBottomLine.registerEntityModifier(new MoveByModifier(0.1f, 0, mHeight+9f));
                                    sprite.registerEntityModifier(new MoveByModifier(0.1f, 0, -mHeight));
                                    isVisible = false;
                                }
                            }

                            // Repositioned on every move, after any scroll, so it keeps following
                            // the finger.
                            sprite.setPosition(Utils.convertToLocal(pSceneTouchEvent.getX(),getX()) - sprite.getWidth()/2,
                                    Utils.convertToLocal(pSceneTouchEvent.getY(),getY()) - mDistanceWhenMoveItem - sprite.getHeight()/2);

                        } else if (pSceneTouchEvent.isActionUp()) {
                            BaseSprite pMainMap = ((GameScene)getParent()).mTopMapSprite;
                            // A drop counts only when released above the strip and the piece's
                            // isCorrect test against both frames passes.
                            boolean isRightPosition = pSceneTouchEvent.getY()<getY() &&  sprite.isCorrect(pMainMap.getCoordinates(), getCoordinates());

                            if(isRightPosition){

                                // Converted before detaching, while the piece's coordinates are
                                // still in the strip's frame.
                                Coordinates newCoordinate = sprite.getCoordinates().convertToAnother(getCoordinates(),pMainMap.getCoordinates());

                                // Must come before attaching to the map, since an AndEngine entity
                                // that has a parent cannot be attached again; this call also
                                // narrows the strip and shifts later pieces left.
                                detachChild(sprite);
                                sprite.setPosition(newCoordinate);
                                pMainMap.attachChild(sprite);

                                // Eases from the drop point to the piece's destination in 0.3 s.
                                sprite.registerEntityModifier(new MoveModifier(0.3f, newCoordinate.X, sprite.getDestination().X, newCoordinate.Y, sprite.getDestination().Y, EaseStrongOut.getInstance()));

                                // After naming, the piece's touch area is removed so a placed
                                // piece can no longer be dragged.
                                sprite.setSmallName((Scene) getParent());
                                ((Scene)getParent()).unregisterTouchArea(sprite);

                                ScoreManager.increaseScore(PlayMenu.getGameType());
                                ScoreManager.increasePieces();
                                ((GameScene)getParent()).displayScore();
                                ((GameScene)getParent()).flyPieceScore(sprite);

                                // Win sound and game over once ScoreManager reports completion,
                                // otherwise the correct-drop sound.
                                if(ScoreManager.isComplete()){
                                    SFXManager.playWin();
                                    ((GameScene)getParent()).callGameOver();
                                }
                                else{
                                    SFXManager.playRight();
                                }
                            }else{
                                sprite.scaleTo(mMaxChildHeight);
                                // Slides back to its stored initX and initY in 0.2 s; detachChild
                                // keeps those values current.
                                sprite.registerEntityModifier(new MoveModifier(0.2f, sprite.getX(), sprite.getInitX(), sprite.getY(), sprite.getInitY()));
                            }


                            // Brings the strip and bottom line back up by the distances used to
                            // hide them, whether the drop succeeded or not.
                            if(!isVisible){
                                registerEntityModifier(new MoveByModifier(0.2f, 0, -mHeight));
                                ((GameScene)getParent()).mBottomLine.registerEntityModifier(new MoveByModifier(0.2f, 0, -mHeight-9f));
                                isVisible = true;
                            }
                            sprite.setAlpha(1f);
                            ((GameScene)getParent()).detachTarget();
                        }
                    }
                    else{
                        // IF IT IS HELPING
                        if(pSceneTouchEvent.isActionDown()){
                            // Help mode: a press starts a possible tap and records the grip offset
                            // for scrolling.
                            deltaMil = System.currentTimeMillis();
                            firstTapX = pSceneTouchEvent.getX();
                            deltaX = firstTapX-getX();
                            IS_TAP = true;
                        }else if(pSceneTouchEvent.isActionMove()){
                            mFutureX = pSceneTouchEvent.getX() - deltaX;
                            if(mFutureX<0 && mFutureX > 1080.0f-getWidth()+mDistanceTwoItem){
                                setPosition(mFutureX, mY);
                                // Distance is checked only when the scroll is accepted, so moves
                                // outside the bounds do not cancel a tap.
                                if(Math.abs(pSceneTouchEvent.getX() - firstTapX)>Const.THRESHOLD_TAP_RANGE){
                                    IS_TAP = false;
                                }
                            }
                        }else if(pSceneTouchEvent.isActionUp()){
                            // A tap moves the view to the piece's destination and calls addTime
                            // with Const.ADD_TIME.
                            if(IS_TAP){
                                ((GameScene)getParent()).moveTo(sprite.getDestination(), sprite.getWidth(), sprite.getHeight());
                                ((GameScene)getParent()).addTime(Const.ADD_TIME);
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    long deltaMil;
    @Override
    public void detachChildren() {
        // Width is reset to 1080 before every piece is removed.
        setWidth(1080.0f);
        super.detachChildren();
    }

    @Override
    public boolean detachChild(IEntity pEntity) {

        // The cast requires the child to be a PieceSprite; its scaled width plus the gap is the
        // space it took.
        float drop = ((PieceSprite)pEntity).getScaleWidth();

        if(getChildCount()>=1){
            mWidth = mWidth-drop-mDistanceTwoItem;
        }

        // Keeps x at or above 720 - width after the shrink.
        if(mX<720.0f-getWidth()){
            mX = 720.0f-getWidth();
        }

        // Each piece to the right shifts left by the freed space, and its initX follows so a
        // failed drop returns it to the new slot.
        int indexDetach = mChildren.indexOf(pEntity);
        for (int i = indexDetach + 1; i < getChildCount(); i++) {
            BaseSprite sprite = (BaseSprite) getChildByIndex(i);
            sprite.setX(sprite.getX()-drop-mDistanceTwoItem);
            sprite.setInitX(sprite.getX());
        }

        // Then x is clamped to at most 0 and at least 1080 - width + gap; width 1830 and gap 20
        // give a floor of -730, so x = -850 becomes -730.
        if(mX>=0){
            mX = 0;
        }

        if(mX<1080.0f-mWidth+mDistanceTwoItem){
            mX = 1080.0f-mWidth+mDistanceTwoItem;
        }

        return super.detachChild(pEntity);
    }

    public float getInitX() {
        return mInitX;
    }

    public void setInitX(float initX) {
        this.mInitX = initX;
    }

    public float getInitY() {
        return mInitY;
    }

    public void setInitY(float initY) {
        this.mInitY = initY;
    }

    /**
     * A new object on each call, holding the strip's current position in its parent.
     */
    public Coordinates getCoordinates(){
        return new Coordinates(mX, mY);
    }

    public float getWhiteSpace() {
        return mWhiteSpace;
    }

    public void setWhiteSpace(float mWhiteSpace) {
        this.mWhiteSpace = mWhiteSpace;
    }

}
