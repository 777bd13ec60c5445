package com.welrino.five;

import dagger.MembersInjector;

import preferences.SharedPrefsStore;

public abstract class FiveAppMembersInjector implements MembersInjector {

  public static void injectLocalStore(FiveApp instance, SharedPrefsStore store) {
    // The injected store is kept in FiveApp's field named preferences.
    instance.preferences = store;
  }
}
