/*
 * Handles clicks from the about dialog's buttons: close dismisses the dialog it shares, and rate
 * opens the store listing for that dialog's package name.
 */
package com.obvevan.about;

import android.view.View;

import com.obvevan.brain_training.R;
import com.obvevan.util.AppUtils;

class AboutClickListener implements View.OnClickListener{
	final AboutDialog aboutDialog;

	AboutClickListener(AboutDialog aboutDialog){
		this.aboutDialog = aboutDialog;

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnCloseDlg:
				aboutDialog.dialog.dismiss();
				break;
			case R.id.btnRateApp:
				AppUtils.openStoreListing(aboutDialog.packageName);
				break;
		}
	}
}
