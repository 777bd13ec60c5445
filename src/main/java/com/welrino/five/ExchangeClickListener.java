/*
 * Handles the exchange button on a disciple's sheet by checking ownership and balance before
 * offering a purchase. If the user has no character with the disciple's ord and the stored balance
 * covers the disciple's price, it reveals the confirm area. It then wires the confirm area's yes
 * and no buttons with listeners that read this object's fields; otherwise it writes the reason
 * into the message view.
 */
package com.welrino.five;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrino.five.data.db.model.Disciple;
import com.welrino.five.data.user.model.Character;
import com.welrino.five.data.user.model.CharacterEntityInfo;
import com.welrino.five.data.user.model.Denarii;

import io.objectbox.Box;

class ExchangeClickListener implements View.OnClickListener {

    final DenarionActivity activity;
    final Disciple model;
    final View sheetView;
    final TextView messageView;
    final DenarionActivity.DiscipleAdapter adapter;
    final BottomSheetDialog dialog;

    ExchangeClickListener(DenarionActivity activity, Disciple model, View sheetView, TextView messageView, DenarionActivity.DiscipleAdapter adapter, BottomSheetDialog dialog) {

        this.activity = activity;
        this.model = model;
        this.sheetView = sheetView;
        this.messageView = messageView;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {


        Box<Character> characterBox = activity.userBoxStore.boxFor(Character.class);

        Character character = characterBox.query()
                .equal(CharacterEntityInfo.ord, model.getOrd())
                .build()
                .findFirst();

        // A character that is already owned cannot be bought again.
        if (character == null) {
            int denariiAmount = model.getDenarion();

            Box<Denarii> denariiBox = activity.userBoxStore.boxFor(Denarii.class);

            Denarii denarion = denariiBox.query()
                    .build()
                    .findFirst();

            // No stored balance counts as too little. For example, a price of 3000 against a
            // balance of 2500 shows the not-enough message, while 3000 against 3000 proceeds.
            if (denarion != null && denarion.getAmount() >= denariiAmount) {

                View confirmView = sheetView.findViewById(R.id.denarion_exchange_confirm);
                confirmView.setVisibility(View.VISIBLE);

                TextView yes = sheetView.findViewById(R.id.denarion_character_yes);

                // The listeners are replaced on every tap, so the confirm buttons act on the
                // balance object read by the latest tap.
                yes.setOnClickListener(new ConfirmYesClickListener(this, characterBox, denarion, denariiAmount, denariiBox, confirmView));


                TextView no = sheetView.findViewById(R.id.denarion_character_no);

                no.setOnClickListener(new ConfirmNoClickListener(this, confirmView));

            } else {
                messageView.setText(activity.getResources().getString(R.string.denarion_not_enough_denarii));
            }

        } else {
            messageView.setText(activity.getResources().getString(R.string.denarion_already_have_it));
        }
    }
}
