/*
 * Adapts the shared list of GameEntry rows to a ListView. Each row view is filled with the
 * category, the title and the high score from the entry's record, plus an icon chosen by row
 * position.
 */
package com.obvevan.brain_training;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class GameListAdapter extends BaseAdapter {
    Activity activity;
    /**
     * The same list object that GameListManager holds and changes, so its edits appear after
     * notifyDataSetChanged.
     */
    ArrayList items;
    final GameListManager owner;

    GameListAdapter(GameListManager owner, Activity act, ArrayList items) {
        this.owner = owner;
        this.items = items;
        activity = act;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup vg) {
        // A view is inflated only when the list has none to recycle; otherwise each field of the
        // old view is overwritten below.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.game_type_item, vg, false);
        }
        ((TextView) view.findViewById(R.id.tvCat)).setText(((GameEntry) items.get(position)).getCategory());
        ((TextView) view.findViewById(R.id.tvTitle)).setText(((GameEntry) items.get(position)).getTitle());
        ((TextView) view.findViewById(R.id.tvBestScore)).setText("High Score: " + ((GameEntry) items.get(position)).getRecord().getHighScore());
        ImageView iv = (ImageView) view.findViewById(R.id.imageView2);
        // Icons cycle every four rows: position 5 gives 5 % 4 = 1, the flask.
        switch (position % 4) {
            case 0:
                iv.setImageResource(R.drawable.clock);
                break;
            case 1:
                iv.setImageResource(R.drawable.flask_128);
                break;
            case 2:
                iv.setImageResource(R.drawable.light_bulb_128);
                break;
            case 3:
                iv.setImageResource(R.drawable.image_128);
                break;
        }
        return view;
    }
}
