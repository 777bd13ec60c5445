/*
 * Robolectric tests that launch SplashActivity the way the launcher does and check what its
 * start-up leaves behind: the hand-off to HomeActivity, rows moved from the legacy SQLite database
 * of FiveDatabaseHelper into the ObjectBox user store, flags in the "Settings" preferences,
 * switches and chapter lists taken from the test server, the ad flag from billing and the reward
 * for a push launch. setUp resets the static state that would otherwise carry over between tests
 * (the helper singleton and the billing client's purchase list) and gives the package a signature,
 * and tearDown puts back the default time zone. Tests that need the server start it with
 * TestSupport.startServer and poll with TestSupport.await, because its answers arrive on other
 * threads.
 */
package com.welrino.five;

import static com.welrino.five.TestSupport.await;
import static com.welrino.five.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welrino.five.data.network.model.BibleAudioChapter;
import com.welrino.five.data.network.model.BibleAudioChapter_;
import com.welrino.five.data.user.model.BibleRead;
import com.welrino.five.data.user.model.BibleReadEntityInfo;
import com.welrino.five.data.user.model.Character;
import com.welrino.five.data.user.model.Denarii;
import com.welrino.five.data.user.model.Favorite;
import com.welrino.five.data.user.model.FavoriteBundle;
import com.welrino.five.data.user.model.VerseBundle;
import com.welrino.five.model.NoteEntry;
import com.welrino.five.model.Selection;

import database.FiveDatabaseHelper;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** SplashActivity's launch jobs, as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private FiveApp app;
    private SharedPreferences settings;
    private BoxStore user;
    /**
     * Default time zone saved in setUp and restored in tearDown, so a test that sets its own zone
     * does not change the zone of later tests.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        // the legacy helper is a singleton: each test gets one on its own application
        ReflectionHelpers.setStaticField(FiveDatabaseHelper.class, "instance", null);
        // With no arguments this empties the static purchase list, so a purchase set by an earlier
        // test cannot remove the ads in this one.
        BillingClient.setPurchasesForTest();
        zone = TimeZone.getDefault();
        app = (FiveApp) RuntimeEnvironment.getApplication();
        // The same preferences file the activity writes its flags into; reading it here shows what
        // a launch changed.
        settings = app.getSharedPreferences("Settings", 0);
        // The user ObjectBox store the migration writes into; the Bible store is fetched
        // separately where a test needs it.
        user = app.getUserBoxStore();
        // an installed app is signed; Robolectric's package has no signature of its own
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b")};
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private SplashActivity launch(Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible in one
        // call; work handed to other threads may still be pending, which is why the server tests
        // also call await.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private SQLiteDatabase legacy() {
        // Goes through getInstance so the helper creates or upgrades the schema first; setUp
        // cleared the singleton, so the helper is built on this test's application.
        return FiveDatabaseHelper.getInstance(app).getWritableDatabase();
    }

    @Test
    public void handsOverToHomeWithTheLaunchExtrasAndDialog() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Only the chapter, 3, is checked after the selection passes through the splash screen
        // into Home's intent.
        intent.putExtra("SELECTION", Parcels.wrap(new Selection("500", "200", "John", 3, Arrays.asList(16))));
        SplashActivity splash = launch(intent);

        // The splash screen starts Home and finishes, so the intent it sent is read from its
        // shadow rather than from a running activity.
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("DIALOG", false));
        Selection selection = Parcels.unwrap(home.getParcelableExtra("SELECTION"));
        assertEquals(3, selection.getChapter());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunMovesTheLegacyDatabaseIntoTheUserStore() {
        // The zone is changed for this test only; tearDown restores it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        SQLiteDatabase db = legacy();
        // One row per legacy table, each checked below: TALENTS amount 30 becomes the Denarii
        // amount, the NOTES row with verses 1 to 2 becomes one FavoriteBundle whose verses read
        // "1,2", the NOTI row John 3:16 to 17 becomes a VerseBundle titled "John 3:16~17", and the
        // DISCIPLES row andrew becomes a Character with ord 2.
        db.execSQL("INSERT INTO TALENTS(denarion, cdtm, mdtm) VALUES(?, ?, ?)", new Object[]{30, 0, 0});
        db.execSQL("INSERT INTO NOTES(title, content, note, edition, section, chapter, verse, end_verse, cdtm, mdtm)"
                + " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{"t", "In the beginning", "my note", "500", "John", 1, 1, 2, 0, 0});
        db.execSQL("INSERT INTO NOTI(edition, section, chapter, verse, end_verse, cdtm, mdtm) VALUES(?, ?, ?, ?, ?, ?, ?)",
                new Object[]{"500", "John", 3, 16, 17, 0, 0});
        db.execSQL("INSERT INTO DISCIPLES(name, cdtm, mdtm) VALUES(?, ?, ?)", new Object[]{"andrew", 0, 0});

        launch(new Intent(Intent.ACTION_MAIN));

        assertEquals(30, user.boxFor(Denarii.class).query().build().findFirst().getAmount());
        List<FavoriteBundle> bundles = user.boxFor(FavoriteBundle.class).query().build().find();
        assertEquals(1, bundles.size());
        assertEquals("1,2", bundles.get(0).getVerses());
        assertEquals(1, user.boxFor(Favorite.class).query().build().find().size());
        List<VerseBundle> verseBundles = user.boxFor(VerseBundle.class).query().build().find();
        assertEquals(1, verseBundles.size());
        assertEquals("John 3:16~17", verseBundles.get(0).getTitle());
        boolean andrew = false;
        // The loop does not depend on how many characters are stored; it only asks whether one of
        // them has ord 2.
        for (Character character : user.boxFor(Character.class).query().build().find()) {
            andrew |= character.getOrd() == 2;
        }
        assertTrue(andrew);
        // PREF holds settings as JSON text, so the check looks for the "noon":true entry in the
        // string rather than parsing it.
        assertTrue(app.getSharedPreferences("Settings", 0).getString("PREF", "").contains("\"noon\":true"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("BIBLE_VERSE_EN"));
        // FIRST_RUN defaults to true in this lookup, so a missing key also fails; the launch must
        // have written it false.
        assertFalse(settings.getBoolean("FIRST_RUN", true));
    }

    @Test
    public void notesOfAVersion4DatabaseSurviveItsUpgrade() {
        // The file is created by hand under the helper's own name before the helper is built, so
        // the helper's first open finds version 4 and has to upgrade it.
        SQLiteDatabase old = app.openOrCreateDatabase(FiveDatabaseHelper.DATABASE_NAME, 0, null);
        // This NOTES table has no end_verse column, yet the note read back must still carry an end
        // verse.
        old.execSQL("CREATE TABLE NOTES(noteId INTEGER PRIMARY KEY, title VARCHAR(256), content VARCHAR(1024), note VARCHAR(1024),"
                + " edition VARCHAR(16), section VARCHAR(16), chapter INT, verse INT, cdtm DATETIME, mdtm DATETIME)");
        old.execSQL("INSERT INTO NOTES(title, content, note, edition, section, chapter, verse, cdtm, mdtm) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{"t", "In the beginning", "my note", "500", "John", 1, 1, 0, 0});
        old.setVersion(4);
        old.close();
        List<NoteEntry> notes = FiveDatabaseHelper.getInstance(app).getNotes();
        assertEquals(1, notes.size());
        assertEquals("my note", notes.get(0).getNotes());
        // The row never had an end verse; after the upgrade it reads back as 1, the same as its
        // verse.
        assertEquals(1, notes.get(0).getEndVerse());
    }

    @Test
    public void aReadingRecordAlreadyMigratedIsNotAddedTwice() {
        legacy().execSQL("INSERT INTO NOTI(edition, section, chapter, verse, end_verse, cdtm, mdtm) VALUES(?, ?, ?, ?, ?, ?, ?)",
                new Object[]{"500", "John", 3, 16, 16, 0, 0});
        launch(new Intent(Intent.ACTION_MAIN));
        // Setting FIRST_RUN back to true makes the second launch run the migration again over the
        // same legacy row; commit writes the flag before that launch reads it.
        settings.edit().putBoolean("FIRST_RUN", true).commit();
        launch(new Intent(Intent.ACTION_MAIN));

        // Still one bundle: the second pass found the reading record already in the user store and
        // added nothing.
        assertEquals(1, user.boxFor(VerseBundle.class).query().build().find().size());
    }

    private long reads(String translation, String book, int chapter) {
        // Counts BibleRead rows matching all three values, with strings compared case-sensitively,
        // so "john" would not count as "John".
        return user.boxFor(BibleRead.class).query()
                .equal(BibleReadEntityInfo.translationProperty, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BibleReadEntityInfo.bookProperty, book, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BibleReadEntityInfo.chapterProperty, chapter)
                .build().count();
    }

    @Test
    public void readingChartsBecomeBibleReadsAndTranslation100IsCopiedTo200() {
        // A row in the legacy READS table, expected back as one BibleRead for "500", John, chapter
        // 3.
        legacy().execSQL("INSERT INTO READS(edition, section, chapter, cdtm, mdtm) VALUES(?, ?, ?, ?, ?)",
                new Object[]{"500", "John", 3, 0, 0});
        // A read already under translation "100"; the launch should add the same book and chapter
        // under "200", giving exactly one match in reads("200", ...).
        user.boxFor(BibleRead.class).put(new BibleRead(0, "100", "요한복음", 1, new Date(), new Date()));
        // a favorite and a favorite bundle already copied to 200 are not copied again
        for (String translation : Arrays.asList("100", "200")) {
            user.boxFor(Favorite.class).put(new Favorite(0, translation, "요한복음", "요", 3, 43, "N", 16, "", new Date(), new Date()));
            user.boxFor(FavoriteBundle.class).put(new FavoriteBundle(0, translation, "요한복음", 3, "16", "t", "", new Date(), new Date()));
        }

        launch(new Intent(Intent.ACTION_MAIN));

        assertEquals(1, reads("500", "John", 3));
        assertEquals(1, reads("200", "요한복음", 1));
        assertEquals(2, user.boxFor(Favorite.class).query().build().count());
        assertEquals(2, user.boxFor(FavoriteBundle.class).query().build().count());
        // Both flags default to true in these lookups, so each passes only if the launch wrote it
        // false.
        assertFalse(settings.getBoolean("BIBLE_READING_MIGRATION", true));
        assertFalse(settings.getBoolean("K_KA", true));
    }

    @Test
    public void theVersionAnswerSetsTheRemoteSwitches() throws Exception {
        startServer();
        launch(new Intent(Intent.ACTION_MAIN));

        // The version answer comes back on another thread, so the test idles the main looper until
        // FIVE_AUDIO appears and then reads all four switches.
        await(() -> settings.contains("FIVE_AUDIO"));
        assertTrue(settings.getBoolean("FIVE_HYMN", false));
        assertTrue(settings.getBoolean("FIVE_AUDIO", false));
        // Each default is the opposite of the expected value, so a switch the answer never set
        // fails.
        assertFalse(settings.getBoolean("FIVE_READ_AD", true));
        assertFalse(settings.getBoolean("FIVE_HOME_AD", true));
    }

    @Test
    public void anIncompleteDramaChapterListIsReplacedByTheServers() throws Exception {
        startServer();
        BoxStore bible = app.getBoxStore();
        // A single chapter with book "stale" makes the stored list incomplete; a count above 1
        // then shows the server's list has been stored.
        bible.boxFor(BibleAudioChapter.class).put(new BibleAudioChapter("stale", 1, "x", 0, 0));

        launch(new Intent(Intent.ACTION_MAIN));

        await(() -> bible.boxFor(BibleAudioChapter.class).query().build().count() > 1);
        // The "stale" row is gone, so the server's list replaced the stored one instead of being
        // added to it.
        assertNull(bible.boxFor(BibleAudioChapter.class).query()
                .equal(BibleAudioChapter_.book, "stale", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findFirst());
    }

    @Test
    public void onlyTheDonationPurchaseRemovesTheAds() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN));
        // No purchases are set (setUp cleared them), and the default true means the launch must
        // have written no_ad false.
        assertFalse(settings.getBoolean("no_ad", true));

        // A purchase whose JSON names the product three_thousand_donate; the second launch's
        // purchase query answers with it, and no_ad turns true.
        BillingClient.setPurchasesForTest(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productIds\":[\"three_thousand_donate\"]}", ""));
        launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(settings.getBoolean("no_ad", false));
    }

    @Test
    public void aPushLaunchRewardsStoresAndHandsOnTheVerse() {
        // The balance starts at 5 so the reward shows as the difference: 15 after the launch means
        // 10 were added.
        user.boxFor(Denarii.class).put(new Denarii(0, 5));
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The extras a tapped push notification puts on the launch intent, with chapter and verse
        // given as strings.
        intent.putExtra("google.message_id", "m1");
        intent.putExtra("edition", "500");
        intent.putExtra("book", "John");
        intent.putExtra("chapter", "3");
        intent.putExtra("verse", "16");

        SplashActivity splash = launch(intent);

        assertEquals(15, user.boxFor(Denarii.class).query().build().findFirst().getAmount());
        VerseBundle bundle = user.boxFor(VerseBundle.class).query().build().findFirst();
        // With no end_verse extra the title names a single verse, unlike the "16~17" range in the
        // first-run test.
        assertEquals("John 3:16", bundle.getTitle());
        Bundle extras = shadowOf(splash).getNextStartedActivity().getExtras();
        Selection selection = Parcels.unwrap(extras.getParcelable("SELECTION"));
        assertNotNull(selection);
        assertEquals(Arrays.asList(16), selection.getVerses());
    }
}
