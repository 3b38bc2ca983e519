/*
 * Holds one leaderboard entry: a display name, a numeric score and an account id, with the score
 * parsed from a string on construction.
 */
package com.selvivo.vietnammappuzzle.customlist;

public class FacebookAccount {
	private long mScore;
	private String mID;
	private String mName;

	public FacebookAccount(String iname, String iscore, String id) {
		setName(iname);
		// Long.valueOf throws NumberFormatException when iscore is not a whole decimal number,
		// such as "12.5" or null.
		setScore(Long.valueOf(iscore));
		setId(id);
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public long getScore() {
		return mScore;
	}

	public void setScore(long mScore) {
		this.mScore = mScore;
	}

	public String getId() {
		return mID;
	}

	public void setId(String mID) {
		this.mID = mID;
	}

}
