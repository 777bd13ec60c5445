/*
 * Static helpers that assign the store and promo service straight into a BaseFragment's protected
 * fields, one per injected field.
 */
package com.welrino.five.fragment;

import com.welrino.five.data.network.PromoService;

import dagger.MembersInjector;

import preferences.SharedPrefsStore;

public abstract class BaseFragmentInjector implements MembersInjector<BaseFragment> {

  public static void injectPromoService(BaseFragment instance, PromoService promoService) {
    instance.promoService = promoService;
  }

  public static void injectStore(BaseFragment instance, SharedPrefsStore store) {
    instance.store = store;
  }
}
