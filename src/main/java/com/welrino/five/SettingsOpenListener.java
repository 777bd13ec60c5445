/*
 * Handles the yes button of the permission-denied dialog: it opens this app's settings page
 * through the activity, then dismisses the dialog.
 */
package com.welrino.five;

import android.content.DialogInterface;

class SettingsOpenListener implements DialogInterface.OnClickListener {

    final AudioListActivity outer;

    SettingsOpenListener(AudioListActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AudioListActivity.requestOpenSettings(outer);
        dialog.dismiss();
    }
}
