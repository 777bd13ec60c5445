/*
 * Completes a purchase confirmed in the exchange sheet: it writes a newly owned character, charges
 * its price against the stored balance, then refreshes the balance text and the grid before
 * closing the sheet. It reuses the activity, disciple, message view, adapter and dialog of the
 * ExchangeClickListener that created it. It also uses the balance object and price that listener
 * read when it revealed the confirm view.
 */
package com.welrino.five;

import android.view.View;

import com.welrino.five.data.user.model.Character;
import com.welrino.five.data.user.model.Denarii;

import io.objectbox.Box;

import java.util.List;

/**
 * User chose "yes" to exchanging the denarii
 */
class ConfirmYesClickListener implements View.OnClickListener {

    final ExchangeClickListener exchange;
    final Box<Character> characterBox;
    final Denarii denarii;
    final int cost;
    final Box<Denarii> denariiBox;
    final View confirmView;

    /**
     * User chose "yes" to exchanging the denarii
     */
    ConfirmYesClickListener(ExchangeClickListener exchange, Box<Character> characterBox, Denarii denarion, int denariiAmount, Box<Denarii> denariiBox, View confirmView) {
        this.exchange = exchange;
        this.characterBox = characterBox;
        this.denarii = denarion;
        this.cost = denariiAmount;
        this.denariiBox = denariiBox;
        this.confirmView = confirmView;
    }

    @Override
    public void onClick(View v) {

        List<Character> characters = characterBox.query()
                .build()
                .find();

        // Every stored character is deselected and saved before the purchase is written.
        for (Character character : characters) {
            character.setSelected(false);
            characterBox.put(character);
        }

        // An id of 0 makes ObjectBox insert a new object rather than overwrite an existing one.
        Character character = new Character(0L, exchange.model.getOrd(), true);
        characterBox.put(character);

        // For example, a balance of 10000 and a cost of 6000 leave 4000, shown as "4,000 denarii"
        // in English.
        denarii.setAmount(denarii.getAmount() - cost);
        denariiBox.put(denarii);

        exchange.activity.binding.danarii.setText(DenarionActivity.formatDenarionFor(exchange.activity, denarii.getAmount()));

        exchange.messageView.setText("");

        exchange.adapter.setCharacters(characterBox.query()
                .build()
                .find());

        exchange.adapter.notifyDataSetChanged();

        confirmView.setVisibility(View.INVISIBLE);

        exchange.dialog.dismiss();
    }
}
