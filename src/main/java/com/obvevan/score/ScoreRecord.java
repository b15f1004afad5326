/*
 * Plain holder for one row of the score table, with one field per column and no checks in its
 * setters. Fields stay 0 or null until set.
 */
package com.obvevan.score;

public class ScoreRecord {
	/**
	 * Used as the primary key, and updateScore uses it to pick the row to overwrite.
	 */
	private int gameId;
	private String gameName;
	private int gameType;
	private int highScore;
	private int avgScore;
	private int timePlay;
	private int totalPlay;
	/**
	 * extraText1 and extraText2 map to the columns col_7 and col_8. The holder gives them no
	 * further meaning.
	 */
	private String extraText1;
	private String extraText2;

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setGameName(String name) {
		this.gameName = name;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameType(int gameType) {
		this.gameType = gameType;
	}

	public void setExtraText1(String extraText1) {
		this.extraText1 = extraText1;
	}

	public int getGameType() {
		return gameType;
	}

	public void setExtraText2(String extraText2) {
		this.extraText2 = extraText2;
	}

	public void setHighScore(int highScore) {
		this.highScore = highScore;
	}

	public int getHighScore() {
		return highScore;
	}

	public void setAvgScore(int avgScore) {
		this.avgScore = avgScore;
	}

	public int getAvgScore() {
		return avgScore;
	}

	public void setTimePlay(int timePlay) {
		this.timePlay = timePlay;
	}

	public int getTimePlay() {
		return timePlay;
	}

	public void setTotalPlay(int totalPlay) {
		this.totalPlay = totalPlay;
	}

	public int getTotalPlay() {
		return totalPlay;
	}

	public String getExtraText1() {
		return extraText1;
	}

	public String getExtraText2() {
		return extraText2;
	}
}
