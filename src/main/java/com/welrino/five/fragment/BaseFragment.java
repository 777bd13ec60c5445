/*
 * Base fragment that fills its injected preference store and promo service through the
 * application's component when it is created. It releases the shared Rx disposables when it is
 * destroyed. Subclasses can use the injected fields only from onCreate onward, since they stay
 * null before injection.
 */
package com.welrino.five.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welrino.five.FiveApp;
import com.welrino.five.data.network.PromoService;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import preferences.SharedPrefsStore;

public class BaseFragment extends Fragment {

  @Inject
  protected SharedPrefsStore store;
  @Inject
  protected PromoService promoService;

  protected CompositeDisposable disposables = new CompositeDisposable();

  protected int style;
  protected Dialog dialog;
  protected boolean cancelable;

  public BaseFragment() {
    dialog = null;
    style = 1;
    cancelable = true;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((FiveApp) getActivity().getApplication()).getAppComponent().inject(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Disposing a CompositeDisposable also disposes anything added to it later.
    if (!disposables.isDisposed()) {
      disposables.dispose();
    }
  }
}
