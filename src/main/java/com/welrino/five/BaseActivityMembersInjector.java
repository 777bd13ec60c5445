/*
 * Static setters, one for each injected service, each assigning its argument directly to the
 * protected BaseActivity field of the same name; this class can reach those fields because it is
 * in the same package.
 */
package com.welrino.five;

import com.welrino.five.data.network.ApiService;
import com.welrino.five.data.network.SearchService;
import com.welrino.five.data.network.SoundService;

import dagger.MembersInjector;

import preferences.SharedPrefsStore;

public abstract class BaseActivityMembersInjector implements MembersInjector {

  /**
   * The value is assigned without any check, so a null argument is stored as given.
   */
  public static void injectApiService(BaseActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectSearchService(BaseActivity instance, SearchService searchService) {
    instance.searchService = searchService;
  }

  public static void injectSoundService(BaseActivity instance, SoundService soundService) {
    instance.soundService = soundService;
  }

  public static void injectStore(BaseActivity instance, SharedPrefsStore store) {
    instance.store = store;
  }
}
