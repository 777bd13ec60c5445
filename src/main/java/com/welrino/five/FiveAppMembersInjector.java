/*
 * Single static setter that assigns the preference store directly to FiveApp's preferences field.
 */
package com.welrino.five;

import dagger.MembersInjector;

import preferences.SharedPrefsStore;

public abstract class FiveAppMembersInjector implements MembersInjector {

  public static void injectPreferences(FiveApp instance, SharedPrefsStore preferences) {
    instance.preferences = preferences;
  }
}
