package com.obvevan.about;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.obvevan.brain_training.R;
import com.obvevan.util.AppUtils;

import java.util.ArrayList;

/**
 * Builds and shows the dialog from the constructor. Keeps the current Dialog and package name,
 * which the click listener reads.
 */
public class AboutDialog {
	Dialog dialog;
	InfoAdapter adapter;
	String packageName;
	View.OnClickListener clickListener = new AboutClickListener(this);

	/**
	 * Creates an AboutDialog and displays it
	 * 
	 * @param context
	 *            Context of current application, your activity(this)
	 * @param dialogWidth
	 *            Width of the dialog to show (-1 for full width)
	 * @param dialogHeight
	 *            Height of the dialog to show (-1 to wrap_content)
	 * @param packageName
	 *            Package name of the app to rate, or an empty string to hide
	 *            the rate button.
	 */
	public AboutDialog(Context context, int dialogWidth, int dialogHeight,
			String packageName) {
		show(context, dialogWidth, dialogHeight, packageName);
	}

	private void loadInfo(Context context) {
		ArrayList info = AppUtils.readAssetLines(context, "info.txt");
		adapter = new InfoAdapter(context, info);
		ListView listView = (ListView) dialog
				.findViewById(R.id.listViewAbout);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void show(Context context, int dialogWidth, int dialogHeight,
			String packageName) {
		this.packageName = packageName;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.asynclib_dialog_about);
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

		// An explicit size is used only when both values are given. If either is -1, the dialog
		// falls back to full width and wrapped height.
		if (dialogWidth != -1 && dialogHeight != -1) {
			dialog.getWindow().setLayout(dialogWidth, dialogHeight);
		} else {
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
		}

		// With TOP gravity, y is an offset in pixels from the top edge, so the dialog sits 70 px
		// down.
		wmlp.gravity = Gravity.TOP;
		wmlp.y = 70;
		dialog.getWindow().setAttributes(wmlp);
		dialog.show();
		Button btnClose = (Button) dialog
				.findViewById(R.id.btnCloseDlg);
		btnClose.setOnClickListener(clickListener);
		Button btnRate = (Button) dialog
				.findViewById(R.id.btnRateApp);
		btnRate.setOnClickListener(clickListener);
		// packageName must not be null, since equals is called on it. INVISIBLE hides the rate
		// button but keeps its space in the layout.
		if (packageName.equals(""))
			btnRate.setVisibility(View.INVISIBLE);
		// Must run after setContentView, because the list view is looked up inside the dialog.
		loadInfo(context);
	}
}
