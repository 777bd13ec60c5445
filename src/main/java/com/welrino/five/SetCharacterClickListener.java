/*
 * Makes an owned disciple the current character, or tells the user to buy it first. When a
 * character with the disciple's ord exists, every stored character is rewritten so those matching
 * the ord are selected and all others deselected. The adapter then receives the freshly queried
 * list and is redrawn, and the sheet closes.
 */
package com.welrino.five;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrino.five.data.db.model.Disciple;
import com.welrino.five.data.user.model.Character;
import com.welrino.five.data.user.model.CharacterEntityInfo;

import io.objectbox.Box;

import java.util.List;

/**
 * Listener to update character selected
 */
class SetCharacterClickListener implements View.OnClickListener {

    final DenarionActivity activity;
    final Disciple model;
    final DenarionActivity.DiscipleAdapter adapter;
    final TextView messageView;
    final BottomSheetDialog dialog;

    SetCharacterClickListener(DenarionActivity activity, Disciple model, DenarionActivity.DiscipleAdapter adapter, TextView messageView, BottomSheetDialog dialog) {

        this.activity = activity;
        this.model = model;
        this.adapter = adapter;
        this.messageView = messageView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        int ord = model.getOrd();

        Box<Character> characterBox = activity.userBoxStore.boxFor(Character.class);

        Character character = characterBox.query()
                .equal(CharacterEntityInfo.ord, model.getOrd())
                .build()
                .findFirst();

        // No stored character with this ord means it has not been bought, so selection is refused
        // and the sheet stays open showing the message.
        if (character != null) {

            List<Character> characters = characterBox.query()
                    .build()
                    .find();

            for (Character c : characters) {

                if (ord == c.getOrd()) {
                    c.setSelected(true);
                } else {
                    c.setSelected(false);
                }

                // Every character is saved, not only the changed ones, so a previously selected
                // one is also cleared in storage.
                characterBox.put(c);
            }

            // The adapter is given a fresh query result so that rebinding sees the new selection
            // flags.
            adapter.setCharacters(characterBox.query()
                    .build()
                    .find());

            messageView.setText("");
            adapter.notifyDataSetChanged();
            dialog.dismiss();
        } else {
            messageView.setText(activity.getResources().getString(R.string.denarion_exchange_character_first));
        }
    }
}
