/*
 * Dialog button listener that opens this app's system settings through
 * HomeActivity.openAppSettings, then dismisses the dialog.
 */
package com.welrino.five;

import android.content.DialogInterface;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    final HomeActivity homeActivity;

    OpenSettingsClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        homeActivity.openAppSettings();
        dialog.dismiss();
    }
}
