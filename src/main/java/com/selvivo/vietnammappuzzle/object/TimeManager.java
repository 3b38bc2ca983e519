/*
 * Counts a round down from a per-mode number of minutes and writes the remaining time into a Text
 * every 0.05 s while its handler is registered on the scene. Elapsed time is the scene's total
 * seconds minus mPauseTime, which resume and addTime adjust. The constructor only builds the
 * handler, so resume or reset must be called to start it.
 */
package com.selvivo.vietnammappuzzle.object;

import com.selvivo.vietnammappuzzle.scene.GameScene;
import com.selvivo.vietnammappuzzle.utils.Const;
import com.selvivo.vietnammappuzzle.utils.Utils;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

public class TimeManager {

	public Scene mScene;
	public Text mText;

	private int mSecond;
	private int mMinute;
	private int mPercentSecond;
	private float mLastSecond;

	private int mRoundSecond = 59;
	private int mRoundPercent = 99;
	/**
	 * Static, so all instances share one round length, set by the latest setRoundTime call.
	 */
	public static int mRoundMinute;
	
	private boolean isRunning = false;
	private float mPauseTime = 0;
	
	public TimeManager(Scene scene, Text text, String gameType) {
		mScene = scene;
		mText = text;
		setRoundTime(gameType);
		mTimerHandler = new TimerHandler(0.05f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mLastSecond = mScene.getSecondsElapsedTotal() - mPauseTime;
				// With round 3 and 75.4 s elapsed this gives 15 s and 1 min, shown as 2' 44"; time
				// runs out once whole minutes exceed the round minutes, at (round + 1) * 60 s.
				mSecond = (int) mLastSecond % 60;
				mMinute = (int) mLastSecond / 60;
				if ((mRoundMinute - mMinute) < 0) {

					((GameScene)mScene).callGameOver();

					mText.setText("0' 00\" 00");
					pause();
				} else {
					mText.setText((mRoundMinute - mMinute) + "' " + (mRoundSecond - mSecond) + "\" ");
				}

			}
		});

		
		
	}

	public boolean isRunning() {
		return isRunning;
	}
	
	public void pause() {
		mScene.unregisterUpdateHandler(mTimerHandler);
		isRunning = false;
	}

	public long getRemainTime() {
		return Utils.convertTimeToSecond(mText.getText().toString());
	}
	
	public void resume() {

		mScene.registerUpdateHandler(mTimerHandler);
		isRunning = true;

		// Offsets elapsed time so it continues from mLastSecond and skips the time spent paused.
		mPauseTime = mScene.getSecondsElapsedTotal() - mLastSecond;
	}

	public void reset() {

		pause();

		// With mLastSecond zeroed, resume sets the offset to the current total, restarting the
		// count from zero.
		mLastSecond = 0;

		resume();
	}
	
	public void addTime(int second){
		// Lowering the offset raises every later elapsed reading by that many seconds, so the
		// shown remaining time drops by that much.
		mPauseTime -= second; 
	}

	private TimerHandler mTimerHandler;
	public TimerHandler getTimerHandler() {
		return mTimerHandler;
	}

	public void setRoundTime(String pGameType) {
		if(pGameType.equals("Training")){
			mRoundMinute = Const.ROUND_TIME_TRAINING;
		}else if(pGameType.equals("Basic")){
			mRoundMinute = Const.ROUND_TIME_BASIC;
		}else{
			// Any type other than Training or Basic gets the expert length.
			mRoundMinute = Const.ROUND_TIME_EXPERT;
		}
	}
	

}
