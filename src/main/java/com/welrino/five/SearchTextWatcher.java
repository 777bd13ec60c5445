/*
 * Forwards the search box's text to an RxJava emitter after every edit, so HymnSearchActivity can
 * debounce and filter it; the other two callbacks only log or do nothing.
 */
package com.welrino.five;

import android.text.Editable;
import android.text.TextWatcher;

import io.reactivex.ObservableEmitter;

import logging.Logger;

class SearchTextWatcher implements TextWatcher {

    final HymnSearchActivity activity;
    final ObservableEmitter<String> emitter;

    SearchTextWatcher(HymnSearchActivity activity, ObservableEmitter<String> emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.debug("onTextChanged: " + s.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Logger.debug("afterTextChanged: " + editable.toString());
        // Emits the whole current text rather than just the change; an emptied box emits "", which
        // the activity's filter drops.
        emitter.onNext(editable.toString());
    }
}
