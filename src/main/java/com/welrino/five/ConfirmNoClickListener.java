package com.welrino.five;

import android.view.View;

/**
 * User chose "no": cancel the exchange for a character
 */
class ConfirmNoClickListener implements View.OnClickListener {

    final ExchangeClickListener exchange;
    final View confirmView;

    /**
     * User chose "no": cancel the exchange for a character
     */
    ConfirmNoClickListener(ExchangeClickListener exchange, View confirmView) {
        this.exchange = exchange;
        this.confirmView = confirmView;
    }

    /**
     * Nothing is stored. The message is cleared and the confirmation hidden before closing, so no
     * state changes.
     */
    @Override
    public void onClick(View v) {

        exchange.messageView.setText("");

        confirmView.setVisibility(View.INVISIBLE);

        exchange.dialog.dismiss();
    }
}
