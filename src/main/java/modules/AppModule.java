/*
 * Dagger module supplying the app-wide Context, preferences and store; all three derive from the
 * one FiveApp instance passed in at construction.
 */
package modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrino.five.FiveApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import preferences.SharedPrefsStore;

/**
 * Application-wide bindings: the app as Context (DataModule reads its settings through it), the
 * "Settings" preferences file (the widgets read the same file directly) and the one store wrapping
 * it.
 */
@Module
public class AppModule {

    private final FiveApp app;

    public AppModule(FiveApp app) {
        this.app = app;
    }

    @Provides
    Context provideContext() {
        return app;
    }

    @Provides
    SharedPreferences providePreferences() {
        // This binding is not scoped, but Android returns the same cached instance for each file
        // name, so the singleton store and any direct readers share one object.
        return app.getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    SharedPrefsStore provideStore(SharedPreferences preferences) {
        return new SharedPrefsStore(preferences);
    }
}
