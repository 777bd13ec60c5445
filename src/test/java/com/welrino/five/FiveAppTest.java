/*
 * Robolectric tests of FiveApp start-up. Robolectric runs onCreate before each test, and the tests
 * call it again to act as a restart. A start opens the bundled content store and the user store,
 * seeds the user store with one selected character, and writes the app's dbVersion under
 * DB_VERSION in the "Settings" preferences. Whether a restart copies the content store again
 * depends on the version stored there.
 */
package com.welrino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrino.five.data.db.model.Book;
import com.welrino.five.data.user.model.Character;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts: FiveApp.onCreate opens both stores and keeps the Bible store by DB_VERSION. */
@RunWith(RobolectricTestRunner.class)
public class FiveAppTest {

    private final FiveApp app = (FiveApp) RuntimeEnvironment.getApplication();
    /**
     * The same preferences file that onCreate reads DB_VERSION from and writes it to.
     */
    private final SharedPreferences settings = app.getSharedPreferences("Settings", Context.MODE_PRIVATE);

    @Test
    public void startOpensBothStoresWithTheDefaultCharacter() {
        assertNotNull(app.getAppComponent());
        assertTrue(app.getBoxStore().boxFor(Book.class).query().build().count() > 0);
        List<Character> characters = app.getUserBoxStore().boxFor(Character.class).query().build().find();
        assertEquals(1, characters.size());
        // The single default character has ord 12 and starts selected.
        assertEquals(12, characters.get(0).getOrd());
        assertTrue(characters.get(0).isSelected());
        // The default of -1 makes the check fail if onCreate never wrote the key.
        assertEquals(app.dbVersion, settings.getInt("DB_VERSION", -1));
        assertEquals(app, FiveApp.getInstance());
    }

    @Test
    public void bibleStoreIsReplacedOnlyWhenTheStoredVersionIsOlder() {
        Box<Book> books = app.getBoxStore().boxFor(Book.class);
        // Counted before emptying, so the recopied store can be compared with the bundled one.
        long bundled = books.query().build().count();
        books.removeAll();

        // same version: the store on disk is kept
        app.onCreate();
        // The box stays empty after a restart, which shows the store on disk was reopened and not
        // replaced.
        assertEquals(0, app.getBoxStore().boxFor(Book.class).query().build().count());

        // older version: the store is copied again from the asset
        settings.edit().putInt("DB_VERSION", app.dbVersion - 1).commit();
        app.onCreate();
        assertEquals(bundled, app.getBoxStore().boxFor(Book.class).query().build().count());
        assertEquals(app.dbVersion, settings.getInt("DB_VERSION", -1));
        // a second start does not add another default character
        assertEquals(1, app.getUserBoxStore().boxFor(Character.class).query().build().count());
    }

    @Test
    public void uncaughtExceptionIsHandedToThePreviousHandler() {
        // The default handler is shared by the whole process, so the original is restored in
        // finally and does not leak into other tests.
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> seen = new ArrayList<>();
        // Installed before onCreate, so the handler the app installs finds this one as the
        // previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> seen.add(ex));
        try {
            app.onCreate();
            RuntimeException crash = new RuntimeException("crash");
            // Calls the handler onCreate installed. The recording handler must receive this same
            // throwable exactly once.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(List.of(crash), seen);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }
}
