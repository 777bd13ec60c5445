/*
 * Dagger factory for SharedPrefsStore. get() pulls a SharedPreferences from the raw provider,
 * casts it and wraps it in a new store on every call, so nothing is cached here. create and
 * newInstance are the static entry points.
 */
package preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsStoreFactory implements Factory {
    private final Provider preferencesProvider;

    public SharedPrefsStoreFactory(Provider preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SharedPrefsStore get() {
        return newInstance((SharedPreferences) this.preferencesProvider.get());
    }

    public static SharedPrefsStoreFactory create(Provider preferencesProvider) {
        return new SharedPrefsStoreFactory(preferencesProvider);
    }

    public static SharedPrefsStore newInstance(SharedPreferences preferences) {
        return new SharedPrefsStore(preferences);
    }
}
