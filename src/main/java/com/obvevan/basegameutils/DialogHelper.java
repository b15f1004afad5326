/*
 * Builds, but does not show, an alert dialog with a message and one OK button that only closes it.
 */
package com.obvevan.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class DialogHelper {
    public static Dialog createMessageDialog(Activity act,String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setMessage(message);

        builder.setNeutralButton(android.R.string.ok, null);

        return builder.create();
    }
}
