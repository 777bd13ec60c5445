/*
 * Turns the end of an animation into a delayed collapse of the reading activity's bottom sheet.
 * Only the end callback does anything; the start and repeat callbacks are empty. The timer
 * subscription goes into the activity's shared disposables container, alongside its other
 * subscriptions.
 */
package com.welrino.five;

import android.view.animation.Animation;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Once the animation ends, waits 500 ms and then collapses the sheet unless it is already
 * collapsed.
 */
class AnimationHideListener implements Animation.AnimationListener {

    final ReadActivity activity;

    AnimationHideListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The timer emits once on a background scheduler, and observeOn moves hideSheet onto the
        // main thread, where the bottom sheet's state can be changed.
        Disposable disposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> hideSheet(l));
        // Adding the subscription to the activity's container lets the pending timer be disposed
        // together with the activity's other subscriptions.
        activity.disposables.add(disposable);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * The emitted Long is ignored. The state check skips a redundant setState when the sheet is
     * already collapsed.
     */
    private void hideSheet(Long l) {
        if (activity.sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            activity.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
