/*
 * One row of the game list: a category and a title, plus the score record whose high score
 * GameListAdapter shows.
 */
package com.obvevan.brain_training;

import com.obvevan.score.ScoreRecord;

public class GameEntry {
    String title;
    ScoreRecord record;
    String category;

    public GameEntry(String category, String title, ScoreRecord record) {
        this.title = title;
        this.category = category;
        this.record = record;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public ScoreRecord getRecord() {
        return record;
    }
}
