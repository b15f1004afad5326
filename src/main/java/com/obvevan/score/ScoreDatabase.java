/*
 * Stores one row per game in a single SQLite table and maps each ScoreRecord field to a column.
 * Insert and update write all nine fields, and update matches rows by id. Both loaders read
 * columns back by position, so the column order in onCreate and the cursor indexes 0 to 8 must
 * stay in step.
 */
package com.obvevan.score;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ScoreDatabase extends SQLiteOpenHelper {

	public ScoreDatabase(Context context) {
		// Database file name and schema version 1. onCreate runs only when the file does not exist
		// yet, so edits to the create statement do not reach databases that are already installed
		// while onUpgrade does nothing.
		super(context, "abr.db", null, 1);
	}

	/**
	 * Creates the score table.
	 */
	@Override
	public void onCreate(SQLiteDatabase dbWrite) {
		// id is declared integer primary key, so it acts as the rowid, and a second row with the
		// same id cannot be inserted.
		dbWrite.execSQL("create table table_score (id integer primary key, game_name text,game_type integer,high_score integer,avg_score integer, time_play integer,total_play integer,col_7 text,col_8 text)");

	}

	public long insertScore(ScoreRecord record) {

		SQLiteDatabase dbWrite = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", record.getGameId());
		values.put("game_name", record.getGameName());
		values.put("game_type", record.getGameType());
		values.put("high_score", record.getHighScore());
		values.put("avg_score", record.getAvgScore());
		values.put("time_play", record.getTimePlay());
		values.put("total_play", record.getTotalPlay());
		values.put("col_7", record.getExtraText1());
		values.put("col_8", record.getExtraText2());
		// Returns the new rowid, which equals the record's id here, or -1 when the insert fails,
		// for example on a duplicate id.
		long insertId = dbWrite.insert("table_score", null,
				values);
		return insertId;

	}

	/**
	 * Returns null when no row has this game type. When several rows match, each pass of the loop
	 * replaces scoreRecord, so the last row read is returned.
	 */
	public ScoreRecord loadByGameType(int gameType) {
		ScoreRecord scoreRecord = null;
		SQLiteDatabase dbRead = this.getReadableDatabase();
		// gameType is an int, so the concatenation always yields a numeric literal.
		Cursor cursor = dbRead.rawQuery("select * from table_score where game_type="
				+ gameType, null);
		if (cursor.moveToFirst()) {
			do {
				// A read error is swallowed, and the record keeps any fields set before it.
				try {
					scoreRecord = new ScoreRecord();
					scoreRecord.setGameId(cursor.getInt(0));
					scoreRecord.setGameName(cursor.getString(1));
					scoreRecord.setGameType(cursor.getInt(2));
					scoreRecord.setHighScore(cursor.getInt(3));
					scoreRecord.setAvgScore(cursor.getInt(4));
					scoreRecord.setTimePlay(cursor.getInt(5));
					scoreRecord.setTotalPlay(cursor.getInt(6));
					scoreRecord.setExtraText1(cursor.getString(7));
					scoreRecord.setExtraText2(cursor.getString(8));
				} catch (Exception ex) {
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		// The database is closed after every read, and the next call reopens it.
		dbRead.close();
		return scoreRecord;
	}

	public ArrayList loadAllScores() {
		ArrayList<ScoreRecord> arrayList = new ArrayList<ScoreRecord>();
		SQLiteDatabase dbRead = this.getReadableDatabase();
		Cursor cursor = dbRead.rawQuery("select * from table_score", null);
		if (cursor.moveToFirst()) {
			do {
				try {
					ScoreRecord newScore = new ScoreRecord();
					newScore.setGameId(cursor.getInt(0));
					newScore.setGameName(cursor.getString(1));
					newScore.setGameType(cursor.getInt(2));
					newScore.setHighScore(cursor.getInt(3));
					newScore.setAvgScore(cursor.getInt(4));
					newScore.setTimePlay(cursor.getInt(5));
					newScore.setTotalPlay(cursor.getInt(6));
					newScore.setExtraText1(cursor.getString(7));
					newScore.setExtraText2(cursor.getString(8));
					// A row is added only after all nine reads succeed, so a row whose read throws
					// is left out of the list.
					arrayList.add(newScore);
				} catch (Exception ex) {
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		dbRead.close();
		return arrayList;
	}

	public int updateScore(ScoreRecord record) {

		SQLiteDatabase dbWrite = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", record.getGameId());
		values.put("game_name", record.getGameName());
		values.put("game_type", record.getGameType());
		values.put("high_score", record.getHighScore());
		values.put("avg_score", record.getAvgScore());
		values.put("time_play", record.getTimePlay());
		values.put("total_play", record.getTotalPlay());
		values.put("col_7", record.getExtraText1());
		values.put("col_8", record.getExtraText2());

		// Matches by id alone and returns the count of changed rows. 0 means no row has that id,
		// and id itself is rewritten with the same value.
		int rowsAffected = dbWrite.update("table_score",
				values, "id = ? ",
				new String[] { Integer.toString(record.getGameId()) });
		return rowsAffected;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
