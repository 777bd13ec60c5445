/*
 * Turns the search field's text-change callbacks into an RxJava stream. Each finished edit pushes
 * the whole current text to the emitter it was built with, while the earlier callbacks only log or
 * do nothing.
 */
package com.welrino.five;

import android.text.Editable;
import android.text.TextWatcher;

import io.reactivex.ObservableEmitter;

import logging.Logger;

class QueryWatcher implements TextWatcher {

    final SearchActivity activity;
    final ObservableEmitter emitter;

    QueryWatcher(SearchActivity activity, ObservableEmitter emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // No-op
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Logger.debug("onTextChanged: " + charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Logger.debug("afterTextChanged: " + editable.toString());
        // The full text is sent rather than the changed span, so a debounced subscriber always
        // sees the latest query; the emitter is never completed here.
        emitter.onNext(editable.toString());
    }
}
