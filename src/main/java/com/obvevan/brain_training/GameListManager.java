/*
 * Holds the game entries, puts a GameListAdapter over them on the given ListView with the click
 * listener, and offers lookup, add and clear.
 */
package com.obvevan.brain_training;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class GameListManager {
    ListView listView;
    GameListAdapter adapter;
    ArrayList items = new ArrayList();

    public GameListManager(Activity act, ListView listView, AdapterView.OnItemClickListener clickListener) {
        adapter = new GameListAdapter(this, act, items);
        this.listView = listView;
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(clickListener);
    }

    public GameEntry getItem(int index) {
        return (GameEntry) items.get(index);
    }

    /**
     * Does not notify the adapter; the notification from the next add call refreshes the list.
     */
    public void clear() {
        items.clear();
    }

    /**
     * Notifies the adapter so the ListView redraws with the new entry.
     */
    public void add(GameEntry entry) {
        items.add(entry);
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves the ListView unrefreshed; a later add shows all pending entries at once.
     */
    public void addWithoutNotify(GameEntry entry) {
        items.add(entry);
    }
}
