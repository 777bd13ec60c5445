/*
 * Sets up app-wide services at process start and holds the two ObjectBox stores that activities
 * fetch. onCreate builds the Dagger component and injects SharedPrefsStore before anything reads
 * preferences. It then installs logging, a crash handler and the third-party SDKs. Next it opens
 * the Bible store, seeded from a bundled asset, and the user store. The user store gets a default
 * Character when it has none.
 */
package com.welrino.five;

import modules.AppModule;
import modules.DataModule;

import bible.AppInitializer;

import android.app.Application;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kakao.sdk.common.KakaoSdk;
import com.welrino.five.data.MyObjectBox;
import com.welrino.five.data.user.model.Character;
import com.welrino.five.di.app.component.AppComponent;
import com.welrino.five.di.app.component.DaggerAppComponent;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Factory;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import preferences.SharedPrefsStore;
import logging.Logger;

public class FiveApp extends Application {
    private static FiveApp instance;
    @Inject
    protected SharedPrefsStore preferences;

    private AppComponent appComponent;

    private BoxStore boxStore;
    private BoxStore userBoxStore;

    /**
     * Compared with "DB_VERSION" in preferences; a stored value lower than this, including the -1
     * default on first run, wipes and reseeds the Bible store.
     */
    public int dbVersion = 190907;

    /**
     * Returns the running application, or a new instance if none has been set yet.
     */
    public static FiveApp getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new FiveApp();
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public BoxStore getBoxStore() { return boxStore; }
    public BoxStore getUserBoxStore() { return userBoxStore; }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            AppInitializer.init(this);
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .dataModule(new DataModule())
                    .build();
            // Must run before the DB_VERSION check, since that check reads the injected
            // preferences field.
            appComponent.inject(this);
            Log.d("App", "DEBUG STARING");
            Logger.install(new Logger.LogFormatter() {
                @Override
                protected String createStackElementTag(final StackTraceElement firstStackFrame) {
                    // Prefixes the default tag with line and method, giving tags like "[L:42]
                    // [M:onCreate] [C:…]".
                    return String.format
                            ("[L:%s] [M:%s] [C:%s]"
                            , firstStackFrame.getLineNumber()
                            , firstStackFrame.getMethodName()
                            , super.createStackElementTag(firstStackFrame)
                            );
                }
            });
            // This wraps the previous default handler: it logs and records the exception, then
            // hands it on, so the process still ends as it would without this handler.
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(final Thread thread, final Throwable ex) {
                    Logger.error(ex, "UncaughtException");
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    if (previous != null) {
                        previous.uncaughtException(thread, ex);
                    }
                }
            });
            // Set only after the component, logger and crash handler are in place; until then
            // getInstance creates a bare instance instead.
            instance = this;
            KakaoSdk.init(this, this.getResources().getString(R.string.kakao_app_key));
            AudienceNetworkAds.initialize(this);

            //
            // Initialize storage

            //
            // ObjectBox Bible database, replaced from the bundled asset when the DB version changes
            MyObjectBox.builder();
            // Deleting the files must happen before the store is built: initialDbFile copies the
            // asset only when no database file exists, so this forces a fresh copy.
            if (preferences.getInt("DB_VERSION", -1) < dbVersion) {
                BoxStore.deleteAllFiles(getApplicationContext(), "five-bible-db");
                preferences.putInt("DB_VERSION", dbVersion);
                Logger.debug("version : " + dbVersion);
            }
            Factory<InputStream> bibleDbFactory = new Factory<InputStream>() {
                @Override
                public InputStream provide() throws IOException {
                    return getApplicationContext().getResources().getAssets().open("five-bible-db/data.mdb");
                }
            };
            boxStore = MyObjectBox.builder()
                    .initialDbFile(bibleDbFactory)
                    .name("five-bible-db")
                    .androidContext(getApplicationContext())
                    .build();
            Logger.debug("BoxStore installed");


            //
            // ObjectBox user database
            userBoxStore = MyObjectBox.builder()
                    .name("five-user-db")
                    .androidContext(getApplicationContext())
                    .build();

            // default to the 12th disciple if no character exists yet
            final Box<Character> characterBox = userBoxStore.boxFor(Character.class);
            // Seeds a Character only when none exist at all, so a user's later choices are never
            // overwritten on launch.
            List<Character> characters = characterBox.query().build().find();
            if (characters.size() == 0) {
                characterBox.put(new Character(0L, 12, true));
            }

        } catch (final Exception e) {
            // A failure is only logged; any store not yet built stays null and is returned as null
            // by its getter.
            Logger.error(e, "onCreate()");
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
    }

}
