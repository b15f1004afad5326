/*
 * Shows the game-selection list with each game's record and the total score. onCreateView inflates
 * the layout and builds the list, then posts work that runs after the view is attached, makes the
 * host MainActivity the selection callback and fills the list through updateScores. A tapped row
 * reaches onGameChosen through GameTypeItemClickListener, which forwards the row's title.
 */
package com.obvevan.brain_training;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevan.score.ScoreDatabase;
import com.obvevan.score.ScoreRecord;

import java.util.ArrayList;

public class GameTypeFragment extends Fragment {
    TextView totalScoreText;

    GameListManager gameList;

    GameSelectListener titleCallback;

    ScoreDatabase dataStore;

    AdapterView.OnItemClickListener itemClickListener = new GameTypeItemClickListener(this);

    private void bindViews(View rootView) {
        totalScoreText = (TextView) rootView.findViewById(R.id.tvTitleGameSelect);
        gameList = new GameListManager(getActivity(),
                (ListView) rootView.findViewById(R.id.listViewGameType), itemClickListener);

        rootView.post(new GameTypeViewPostRunnable(this));
    }

    /**
     * titleCallback is null until GameTypeUiRunnable has run after the view is attached.
     */
    void onGameChosen(GameEntry gameTypeEntry) {
        titleCallback.onGameSelected(gameTypeEntry.getTitle());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_type_play, parent, false);
        dataStore = new ScoreDatabase(getActivity());
        bindViews(rootView);
        return  rootView;
    }

    /**
     * levels must hold at least four records, in GameTitles.gameNames order, or get throws
     * IndexOutOfBoundsException; the list is cleared first, so repeated calls replace the rows
     * instead of adding more.
     */
    public void updateScores(ArrayList<ScoreRecord> levels, int avgScore) {
        gameList.clear();
        gameList.addWithoutNotify(new GameEntry("Math",GameTitles.gameNames[0], levels.get(0)));
        gameList.addWithoutNotify(new GameEntry("Memory", GameTitles.gameNames[1], levels.get(1)));
        gameList.addWithoutNotify(new GameEntry("Math", GameTitles.gameNames[2], levels.get(2)));
        gameList.add(new GameEntry("Memory", GameTitles.gameNames[3], levels.get(3)));
        totalScoreText.setText("Total Score: " + String.valueOf(avgScore));
    }
}
