package com.obvevan.about;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row for each line of the About text.
 */
class InfoAdapter extends ArrayAdapter<String> {
	InfoAdapter(Context context, ArrayList lines) {
		super(context, android.R.layout.simple_list_item_1, lines);
	}
}
