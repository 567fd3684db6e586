/*
 * Plain data holder for one leaderboard row: an int rank plus user, avatar, icon, reason and score
 * strings, each with a getter and setter and no checks.
 */
package com.brabelio.lib.bean;

public class Ranking extends BaseBean {

	private int rank;

	private String rankingUser;

	private String rankingAvatar;

	private String rankingIcon;

	private String rankingReason;

	/**
	 * The score is held as a String, so callers that need a number must parse it themselves.
	 */
	private String rankingScore;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getRankingUser() {
		return rankingUser;
	}

	public void setRankingUser(String rankingUser) {
		this.rankingUser = rankingUser;
	}

	public String getRankingAvatar() {
		return rankingAvatar;
	}

	public void setRankingAvatar(String rankingAvatar) {
		this.rankingAvatar = rankingAvatar;
	}

	public String getRankingIcon() {
		return rankingIcon;
	}

	public void setRankingIcon(String rankingIcon) {
		this.rankingIcon = rankingIcon;
	}

	public String getRankingReason() {
		return rankingReason;
	}

	public void setRankingReason(String rankingReason) {
		this.rankingReason = rankingReason;
	}

	public String getRankingScore() {
		return rankingScore;
	}

	public void setRankingScore(String rankingScore) {
		this.rankingScore = rankingScore;
	}

}
