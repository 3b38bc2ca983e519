/*
 * Tracks the current round's score and correct-piece count in static fields, and keeps a top-three
 * list of finishing times per game type in preferences named after that type.
 * checkAndInsertHighScore converts times with Utils.convertTimeToHundredths, ranks the new time
 * against the stored three and shifts the list down to insert it. Lower times rank higher.
 */
package com.selvivo.vietnammappuzzle.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.selvivo.vietnammappuzzle.utils.Const;
import com.selvivo.vietnammappuzzle.utils.Utils;

public class ScoreManager {
	public static final String EXPERT_TYPE = "Expert";
	public static final String BASIC_TYPE = "Basic";
	public static final String TRAINING_TYPE = "Training";
	private static int mCurrentScore = 0;
	private static int mCorrectPiece = 0;
	private static int mMaxPieces;

	private SharedPreferences mPreferences;
	private final String KEY_FIRST = "first";
	private final String KEY_SECOND = "second";
	private final String KEY_THIRD = "third";
	private Context mContext;

	public ScoreManager(Context pcontext) {
		mContext = pcontext;
	}

	public void checkAndInsertHighScore(String currentTime,
			String type) {
		mPreferences = mContext.getSharedPreferences(type, Context.MODE_PRIVATE);
		// Times are stored as the original strings; the numeric form is used only for comparison.
		long currentLongTime = Utils.convertTimeToHundredths(currentTime);
		String[] arrStrTopScore = getTopScoreString(type);
		long[] arrLongTopScore = getTopScore(arrStrTopScore);
		int rank = getRank(currentLongTime, arrLongTopScore);

		// Inserting at a rank drops the old third entry; for example rank 1 moves second to third
		// and puts the new time second. Rank 3 leaves the list unchanged, but it is still written
		// back.
		switch (rank) {
		case 0:
			arrStrTopScore[2] = arrStrTopScore[1];
			arrStrTopScore[1] = arrStrTopScore[0];
			arrStrTopScore[0] = currentTime;
			break;
		case 1:
			arrStrTopScore[2] = arrStrTopScore[1];
			arrStrTopScore[1] = currentTime;
			break;
		case 2:
			arrStrTopScore[2] = currentTime;
			break;
		default:
			break;
		}
		Editor edit = mPreferences.edit();
		edit.putString(KEY_FIRST, arrStrTopScore[0]);
		edit.putString(KEY_SECOND, arrStrTopScore[1]);
		edit.putString(KEY_THIRD, arrStrTopScore[2]);
		edit.commit();
	}

	/**
	 * A slot whose time converts to 0 counts as free and is taken first; for example tops {5000,
	 * 7000, 0} and a time of 6000 give rank 1, while 8000 gives rank 2.
	 */
	public int getRank(long currentTime, long[] topscore) {
		for (int i = 0; i < 3; ++i) {
			if (topscore[i] == 0 || currentTime < topscore[i]) {
				return i;
			}
		}
		return 3;
	}

	public String[] getTopScoreString(String type) {
		mPreferences = mContext.getSharedPreferences(type, Context.MODE_PRIVATE);
		String[] arrTopScore = new String[3];
		// Unset slots get a placeholder string, and what it converts to is decided by
		// Utils.convertTimeToHundredths.
		arrTopScore[0] = mPreferences.getString(KEY_FIRST, "-' --\" --");
		arrTopScore[1] = mPreferences.getString(KEY_SECOND, "-' --\" --");
		arrTopScore[2] = mPreferences.getString(KEY_THIRD, "-' --\" --");
		return arrTopScore;
	}

	public long[] getTopScore(String[] topScoreString) {
		long[] arrTopScore = new long[3];
		arrTopScore[0] = Utils.convertTimeToHundredths(topScoreString[0]);
		arrTopScore[1] = Utils.convertTimeToHundredths(topScoreString[1]);
		arrTopScore[2] = Utils.convertTimeToHundredths(topScoreString[2]);

		return arrTopScore;
	}

	public static int getCurrentScore() {
		return mCurrentScore;
	}

	public static int getCurrentPiece() {
		return mCorrectPiece;
	}

	public void setCurrentScore(int pCurrentScore) {
		ScoreManager.mCurrentScore = pCurrentScore;
	}

	public static int getMaxPieces() {
		return mMaxPieces;
	}

	public static void setMaxPieces(int pMaxPieces) {
		ScoreManager.mMaxPieces = pMaxPieces;
	}

	public static void increasePieces() {
		mCorrectPiece++;
	}

	public static void increaseScore(String gameType) {
		int addScore;
		// Training and Basic get their own points; any other type, not only Expert, gets the
		// expert points. A null gameType throws NullPointerException.
		if (gameType.equals(TRAINING_TYPE)) {
			addScore = Const.TRAINING_SCORE;
		} else if (gameType.equals(BASIC_TYPE)) {
			addScore = Const.BASIC_SCORE;
		} else {
			addScore = Const.EXPERT_SCORE;
		}
		mCurrentScore += addScore;
	}

	/**
	 * Clears score and correct pieces but not mMaxPieces, which the next puzzle must set.
	 */
	public static void resetScore() {
		ScoreManager.mCurrentScore = 0;
		ScoreManager.mCorrectPiece = 0;
	}

	public static boolean isComplete() {
		// Complete only when exactly as many pieces are correct as the maximum set by
		// setMaxPieces.
		if (mCorrectPiece == mMaxPieces) {
			return true;
		}
		return false;
	}

}
