package com.selvivo.vietnammappuzzle.customlist;

/**
 * Holds one leaderboard row; the score is stored as a long parsed from text.
 */
public class FacebookAccount {
	private long mScore;
	private String mID;
	private String mName;

	public FacebookAccount(String iname, String iscore, String id) {
		setName(iname);
		// iscore must parse as a decimal long, otherwise Long.valueOf throws
		// NumberFormatException.
		setScore(Long.valueOf(iscore));
		setAvatarURL(id);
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

	/**
	 * Returns the id given to the constructor, not a full address.
	 */
	public String getAvatarURL() {
		return mID;
	}

	public void setAvatarURL(String mAvatarURL) {
		this.mID = mAvatarURL;
	}

}
