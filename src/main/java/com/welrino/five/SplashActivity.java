/*
 * Launch screen logic that prepares local data and settings, then hands off to HomeActivity.
 * onCreate runs several one-time migrations, each guarded by a boolean flag in the store: it moves
 * legacy records from FiveDatabaseHelper into the ObjectBox user store, picks a default
 * notification slot from the time zone, copies translation "100" user data to "200", and imports
 * reading progress. In the same pass it starts asynchronous work: the audio chapter list and the
 * remote version flags over RxJava, and a Play Billing purchase check that writes the "no_ad"
 * flag. If the activity was opened from a push message, the message extras are turned into a saved
 * VerseBundle and a Selection for HomeActivity. finish() is called at the end of onCreate, so
 * every asynchronous callback completes after this screen has closed.
 */
package com.welrino.five;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import bible.Translation;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welrino.five.data.db.model.Book;
import com.welrino.five.data.db.model.Book_;
import com.welrino.five.data.db.model.Verse;
import com.welrino.five.data.network.model.BibleAudioChapter;
import com.welrino.five.data.network.model.BibleAudioChapterResponse;
import com.welrino.five.data.network.model.Version;
import com.welrino.five.data.user.model.BibleRead;
import com.welrino.five.data.user.model.BibleReadEntityInfo;
import com.welrino.five.data.user.model.Character;
import com.welrino.five.data.user.model.CharacterEntityInfo;
import com.welrino.five.data.user.model.Denarii;
import com.welrino.five.data.user.model.Favorite;
import com.welrino.five.data.user.model.FavoriteBundle;
import com.welrino.five.data.user.model.FavoriteBundleEntityInfo;
import com.welrino.five.data.user.model.FavoriteEntityInfo;
import com.welrino.five.data.user.model.VerseBundle;
import com.welrino.five.data.user.model.VerseBundleEntityInfo;
import com.welrino.five.model.Chart;
import com.welrino.five.model.ChartDetail;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.NoteEntry;
import com.welrino.five.model.Preference;
import com.welrino.five.model.ReadingRecord;
import com.welrino.five.model.Selection;

import database.FiveDatabaseHelper;

import app.databinding.ActivitySplashBinding;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.parceler.Parcels;

import logging.Logger;

/**
 * Splash screen that is also the Play Billing purchases listener, so onPurchasesUpdated receives
 * updates for the client built in onCreate.
 */
public class SplashActivity extends BaseActivity implements PurchasesUpdatedListener {

    /**
     * View binding inflated in onCreate; its root becomes the content view, and nothing else in
     * this class reads it.
     */
    ActivitySplashBinding binding;

    // not BaseActivity's disposables: those are disposed as soon as Splash finishes
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Returns the Base64 text of a digest of the app's signing certificate. It returns null when
     * package info is missing, when the package name is not found, or when every signature fails
     * to hash.
     */
    public static String getSigningKeyHash(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // GET_SIGNATURES is required for packageInfo.signatures to be filled in.
            @SuppressLint("PackageManagerGetSignatures") PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo == null)
                return null;

            // The method returns from inside the loop, so only the first signature that hashes
            // without error is used; the others are ignored.
            for (android.content.pm.Signature sig: packageInfo.signatures) {

                try {
                    // The JDK standard providers resolve "SHA" to SHA-1. If no provider exists,
                    // the exception is printed and the loop moves on to the next signature.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(sig.toByteArray());
                    // NO_WRAP keeps the encoded hash on a single line with no trailing newline, so
                    // the logged string has no line breaks.
                    return android.util.Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the package lookup fails or no signature could be hashed.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // boxStore holds the bible content (Book, Verse, BibleAudioChapter). User data such as
        // favorites and bundles is written to userBoxStore instead.
        boxStore = ((FiveApp) getApplication()).getBoxStore();

        analytics = FirebaseAnalytics.getInstance(SplashActivity.this);

        // The mediation provider is set before initializeSdk so the SDK starts with it. The init
        // callback only logs, and ad loading is not started here.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, configuration -> {
            // AppLovin SDK is initialized, start loading ads
            Logger.debug("AppLovin SDK is initialized, start loading ads");
        });

        // Logs the signing hash on every launch. The string concatenation prints "null" when
        // getSigningKeyHash fails.
        Log.d("Kakao getKeyHash", "" + getSigningKeyHash(this));

        // Reload the audio drama chapters when the local copy is incomplete
        Box<BibleAudioChapter> dramaBox = boxStore.boxFor(BibleAudioChapter.class);
        // Any row count below 1189 counts as incomplete. For example, 1000 stored rows trigger a
        // wipe and a refetch, while 1189 or more skip the request entirely.
        if (dramaBox.query().build().count() < 1189) {

            // The box is emptied before the request starts, so the saved chapters never mix old
            // and new rows. If the request fails, the box stays empty and the count check triggers
            // again on the next launch.
            dramaBox.query().build().remove();
            // The response is delivered on the main thread, where saveAudioChapters writes each
            // chapter. The Disposable goes into this class's own CompositeDisposable, so finishing
            // Splash does not cancel the request.
            Disposable bibleAudioChapterDisposable = soundService.getBibleAudioChapterResponse("", "200_chapter_drama.json")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bibleAudioChapterResponse -> saveAudioChapters(dramaBox, bibleAudioChapterResponse),
                            throwable -> logAudioChapterError(throwable));

            compositeDisposable.add(bibleAudioChapterDisposable);
        }

        // Fetches the remote version and feature flags on the io scheduler, then runs
        // handleVersion on the main thread. Errors only get logged.
        Disposable versionDisposable = soundService.getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(version -> SplashActivity.this.handleVersion(version),
                        throwable -> logVersionError(throwable));

        compositeDisposable.add(versionDisposable);


        // The HomeActivity intent is created early so the push-handling block further down can
        // attach a SELECTION to it.
        Intent i = new Intent(this, HomeActivity.class);
        // Captures the launching intent's extras. If a push message opened the app, these hold its
        // data fields.
        Bundle b = getIntent().getExtras();
        if (store.getBoolean("FIRST_RUN", true)) {
            try {
                // Each migration pass below has its own try/catch, so a failure in one pass does
                // not stop the next. The outer catch covers getInstance and anything the inner
                // catches let through.
                FiveDatabaseHelper fiveDatabaseHelper = FiveDatabaseHelper.getInstance(getApplicationContext());
                try {
                    // A positive balance in the legacy helper is moved into a new Denarii row, but
                    // only when the user store has no Denarii yet. A zero or negative balance is
                    // skipped.
                    int denarion = fiveDatabaseHelper.getDenarion();
                    if (denarion > 0) {
                        Box<Denarii> denariiBox = userBoxStore.boxFor(Denarii.class);
                        List<Denarii> denarii = denariiBox.query().build().find();
                        if (denarii.size() == 0) {
                            denariiBox.put(new Denarii(0, denarion));
                            // Subtracting the same amount zeroes the legacy balance, so a later
                            // run cannot move the coins a second time. For example, 30 becomes
                            // Denarii(0, 30) and addDenarion(-30).
                            fiveDatabaseHelper.addDenarion(-denarion);
                        }

                        Logger.debug("denarion: " + denarion + " migration");
                    }
                } catch (Throwable throwable2) {
                    Logger.warn(throwable2, "denarion migration");
                }

                // Converts each legacy note into a FavoriteBundle that records the verse range,
                // plus a Favorite that records the start verse. Both are written only when the
                // note's chapter exists in the bible store.
                try {
                    Box<FavoriteBundle> favoriteBundleBox = userBoxStore.boxFor(FavoriteBundle.class);
                    Box<Favorite> favoriteBox = userBoxStore.boxFor(Favorite.class);

                    List<NoteEntry> noteEntries = fiveDatabaseHelper.getNotes();
                    for (NoteEntry noteEntry : noteEntries) {
                        if (noteEntry.getTranslation().equals("100") || noteEntry.getTranslation().equals("200") || noteEntry.getTranslation().equals("500")) {
                            String translation = noteEntry.getTranslation();
                            String ko_book = noteEntry.getBook();
                            int chapter = noteEntry.getChapter();
                            int start_verse = noteEntry.getStartVerse();
                            StringBuffer sb = new StringBuffer();
                            // Builds the comma-separated verse list. For example, start 3 and end
                            // 5 give "3,4,5,", and the substring below trims this to "3,4,5".
                            for (int i3 = noteEntry.getStartVerse(); i3 <= noteEntry.getEndVerse(); i3++) {
                                sb.append(i3).append(",");
                            }
                            String verse = sb.toString().substring(0, sb.toString().length() - 1);
                            String notes = noteEntry.getNotes();
                            String content = noteEntry.getContent();
                            Date cdtm = noteEntry.getCdtm();
                            Date mdtm = noteEntry.getMdtm();

                            // Looks up the chapter in the content store by translation, book and
                            // chapter, using case-sensitive string matching. The result supplies
                            // abbr, ord and testament for the Favorite.
                            Book book = boxStore.boxFor(Book.class).query().equal(Book_.translation, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .equal(Book_.book, ko_book, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .equal(Book_.chapter, chapter)
                                    .build().findFirst();

                            // A note whose chapter is not in the content store is skipped silently
                            // and is not counted anywhere.
                            if (book != null) {

                                FavoriteBundle favoriteBundle = new FavoriteBundle(0, translation, ko_book, chapter, verse, notes, content,
                                        cdtm, mdtm);
                                favoriteBundleBox.put(favoriteBundle);

                                // Favorite keeps only the start verse. The full range, such as
                                // "3,4,5", survives only in the bundle.
                                Favorite favorite = new Favorite(0, translation, ko_book, book.getAbbr(), chapter, book.getOrd(),
                                        book.getTestament(), start_verse, content, cdtm, mdtm);
                                favoriteBox.put(favorite);
                            }
                        }
                        // "300" and "400" notes are stored under "500". Both the chapter lookup
                        // and the saved records use that code.
                        if (noteEntry.getTranslation().equals("300") || noteEntry.getTranslation().equals("400")) {
                            String ko_book = noteEntry.getBook();
                            int chapter = noteEntry.getChapter();
                            StringBuffer sb = new StringBuffer();
                            for (int i2 = noteEntry.getStartVerse(); i2 <= noteEntry.getEndVerse(); i2++) {
                                sb.append(i2).append(",");
                            }
                            String verse = sb.toString().substring(0, sb.toString().length() - 1);
                            int start_verse = noteEntry.getStartVerse();
                            String notes = noteEntry.getNotes();
                            String content = noteEntry.getContent();
                            Date cdtm = noteEntry.getCdtm();
                            Date mdtm = noteEntry.getMdtm();
                            // The lookup uses "500" instead of the note's own code, so a chapter
                            // missing from "500" drops the note.
                            Book book = boxStore.boxFor(Book.class).query().equal(Book_.translation, "500", QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .equal(Book_.book, ko_book, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .equal(Book_.chapter, chapter)
                                    .build().findFirst();

                            if (book != null) {

                                FavoriteBundle favoriteBundle = new FavoriteBundle(0, "500", ko_book, chapter, verse, notes, content,
                                        cdtm, mdtm);
                                favoriteBundleBox.put(favoriteBundle);

                                Favorite favorite = new Favorite(0, "500", ko_book, book.getAbbr(), chapter, book.getOrd(),
                                        book.getTestament(), start_verse, content, cdtm, mdtm);
                                favoriteBox.put(favorite);
                            }
                        }
                    }
                    // The logged count comes from a second getNotes call, so it shows all legacy
                    // notes, including ones that were skipped.
                    Logger.debug("favorite bundle: " + fiveDatabaseHelper.getNotes().size() + " migration");
                } catch (Throwable throwable2) {
                    Logger.warn(throwable2, "favorite bundle migration");
                }

                try {
                    Box<VerseBundle> verseBundleBox = userBoxStore.boxFor(VerseBundle.class);

                    // Legacy reading records become VerseBundles. Each bundle holds the verse
                    // list, a title such as "book chapter:verse~end", and the verse texts pulled
                    // from the content store.
                    List<ReadingRecord> readingRecords = fiveDatabaseHelper.getNotis();
                    for (ReadingRecord readingRecord : readingRecords) {

                        if (readingRecord.getTranslation().equals("100") ||
                                readingRecord.getTranslation().equals("200") ||
                                readingRecord.getTranslation().equals("500")) {
                            String translation = readingRecord.getTranslation();
                            String ko_book = readingRecord.getBook();
                            int chapter = readingRecord.getChapter();
                            StringBuffer sb = new StringBuffer();
                            for (int verse_i = readingRecord.getVerse(); verse_i <= readingRecord.getEndVerse(); verse_i++) {
                                sb.append(verse_i).append(",");
                            }
                            String verse = sb.toString().substring(0, sb.toString().length() - 1);
                            // The record's start and end dates become the bundle's created and
                            // modified times.
                            Date cdtm = readingRecord.getStartDate();
                            Date mdtm = readingRecord.getEndDate();

                            Book book = boxStore.boxFor(Book.class).query().equal(Book_.translation, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .equal(Book_.book, ko_book, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .equal(Book_.chapter, chapter)
                                    .build().findFirst();
                            // Verse text is available only when the chapter was found, so a record
                            // whose chapter is missing produces no bundle.
                            if (book != null) {
                                StringBuilder sbInside = new StringBuilder();
                                for (int verse_i = readingRecord.getVerse(); verse_i <= readingRecord.getEndVerse(); verse_i++) {
                                    // Verse numbers start at 1, while the verses list index starts
                                    // at 0. A verse number past the chapter's length throws and
                                    // ends the pass.
                                    Verse verseItem = book.verses.get(verse_i - 1);
                                    sbInside.append(verseItem.getContent());
                                    sbInside.append(",");
                                }
                                // Joins the verse texts with commas. For example, verses 2 to 3
                                // give "text2,text3".
                                String content = sbInside.toString().substring(0, sbInside.toString().length() - 1);

                                String objectId;
                                // A single verse gives a title like "book 1:2", and a range gives
                                // "book 1:2~4". The title also serves as the duplicate key below.
                                if (readingRecord.getVerse() == readingRecord.getEndVerse()) {
                                    objectId = book.getBook() + " " + book.getChapter() + ":" + readingRecord.getVerse();
                                } else {
                                    objectId = book.getBook() + " " + book.getChapter() + ":" + readingRecord.getVerse() + "~" + readingRecord.getEndVerse();
                                }

                                // Any existing bundle with the same translation, book, chapter and
                                // title means the record was already migrated, so running the pass
                                // again adds no copies.
                                List<VerseBundle> verseBundles = verseBundleBox.query()
                                        .equal(VerseBundleEntityInfo.translation, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                        .equal(VerseBundleEntityInfo.book, ko_book, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                        .equal(VerseBundleEntityInfo.chapter, chapter)
                                        .equal(VerseBundleEntityInfo.title, objectId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                        .build().find();

                                if (verseBundles.size() == 0) {
                                    VerseBundle verseBundle = new VerseBundle(0, translation, ko_book, chapter, verse, objectId,
                                            content,
                                            cdtm, mdtm);
                                    verseBundleBox.put(verseBundle);
                                }
                            }
                        }

                        if (readingRecord.getTranslation().equals("300") ||
                                readingRecord.getTranslation().equals("400")) {

                            String ko_book = readingRecord.getBook();
                            int chapter = readingRecord.getChapter();
                            StringBuffer sb = new StringBuffer();
                            for (int verse_i = readingRecord.getVerse(); verse_i <= readingRecord.getEndVerse(); verse_i++) {
                                sb.append(verse_i).append(",");
                            }
                            String verse = sb.toString().substring(0, sb.toString().length() - 1);
                            Date cdtm = readingRecord.getStartDate();
                            Date mdtm = readingRecord.getEndDate();

                            // The chapter comes from translation "500", so the verse text and the
                            // book name in the title are both taken from that edition.
                            Book book = boxStore.boxFor(Book.class).query().equal(Book_.translation, "500", QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .equal(Book_.book, ko_book, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .equal(Book_.chapter, chapter)
                                    .build().findFirst();
                            if (book != null) {
                                StringBuilder sbInside = new StringBuilder();
                                for (int verse_i = readingRecord.getVerse(); verse_i <= readingRecord.getEndVerse(); verse_i++) {
                                    Verse verseItem = book.verses.get(verse_i - 1);
                                    sbInside.append(verseItem.getContent());
                                    sbInside.append(",");
                                }
                                String content = sbInside.toString().substring(0, sbInside.toString().length() - 1);

                                String objectId;
                                if (readingRecord.getVerse() == readingRecord.getEndVerse()) {
                                    objectId = book.getBook() + " " + book.getChapter() + ":" + readingRecord.getVerse();
                                } else {
                                    objectId = book.getBook() + " " + book.getChapter() + ":" + readingRecord.getVerse() + "~" + readingRecord.getEndVerse();
                                }

                                // The duplicate check uses "500", matching the translation the
                                // bundle is saved under.
                                List<VerseBundle> verseBundles = verseBundleBox.query()
                                        .equal(VerseBundleEntityInfo.translation, "500", QueryBuilder.StringOrder.CASE_SENSITIVE)
                                        .equal(VerseBundleEntityInfo.book, ko_book, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                        .equal(VerseBundleEntityInfo.chapter, chapter)
                                        .equal(VerseBundleEntityInfo.title, objectId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                        .build().find();

                                if (verseBundles.size() == 0) {
                                    VerseBundle verseBundle = new VerseBundle(0, "500", ko_book, chapter, verse, objectId,
                                            content,
                                            cdtm, mdtm);
                                    verseBundleBox.put(verseBundle);
                                }
                            }
                        }
                    }
                    Logger.debug("today bundle: " + fiveDatabaseHelper.getNotis().size() + " migration");
                } catch (Throwable throwable2) {
                    Logger.warn(throwable2, "today bundle migration");
                }

                // Turns the legacy list of added disciples into Character rows. Only the disciple
                // at the stored selection index is marked selected.
                try {
                    Box<Character> characterBox = userBoxStore.boxFor(Character.class);
                    // Array position d maps to Character ord d+1. For example, "peter" is ord 1
                    // and "judas" is ord 12.
                    String[] names = {"peter", "andrew", "james", "john", "philip", "bartholomew", "thomas", "matthew", "jamesthelesser", "simon", "thaddeus", "judas"};
                    // The stored "character" value is a 0-based index compared against d. When it
                    // is unset, index 11 ("judas") is treated as the selected one.
                    int char_id = store.getInt("character", 11);
                    List<String> addedList = fiveDatabaseHelper.getDisciples();
                    for (String a : addedList) {
                        // Names that are not in the array match no index and are ignored. A name
                        // listed twice just rewrites the same row.
                        for (int d = 0; d < 12; d++) {
                            if (a.equals(names[d])) {
                                // Example: with char_id 0 and an added list of ["peter", "john"],
                                // ord 1 is saved as selected and ord 4 as not selected.
                                if (d == char_id) {

                                    Character character = new Character(0, d+1, true);
                                    Character characterDb = characterBox.query()
                                            .equal(CharacterEntityInfo.ord, d+1)
                                            .build().findFirst();
                                    // An existing row with that ord is updated in place, so
                                    // repeated runs never create a second row for the same
                                    // disciple.
                                    if(characterDb != null) {
                                        characterDb.setSelected(true);
                                        characterBox.put(characterDb);
                                    } else {
                                        characterBox.put(character);
                                    }
                                } else {
                                    Character character = new Character(0, d+1, false);
                                    Character characterDb = characterBox.query()
                                            .equal(CharacterEntityInfo.ord, d+1)
                                            .build().findFirst();
                                    if(characterDb != null) {
                                        characterDb.setSelected(false);
                                        characterBox.put(characterDb);
                                    } else {
                                        characterBox.put(character);
                                    }
                                }
                            }
                        }
                    }
                    Logger.debug("character: " + fiveDatabaseHelper.getDisciples().size() + " migration");
                } catch (Throwable throwable2) {
                    Logger.warn(throwable2, "character migration");
                }
            } catch (Throwable throwable) {
                Logger.error(throwable, "Migration Failed");
            }

            // Pick the default verse notification slot from the device's time zone offset
            try {
                TimeZone timezone = TimeZone.getDefault();
                // Takes the zone's offset at 15 ms past the epoch and divides it as an integer
                // into whole hours. For example, UTC+9 gives 9, UTC+5:30 gives 5 and UTC-5 gives
                // -5.
                int hours = Math.round(timezone.getOffset(15L) / 3600000);
                Logger.debug("hours: " + hours);
                // An offset of 9 selects the noon slot directly.
                if (hours == 9) {
                    Preference preference = getPreference();
                    preference.setNoon(true);
                    savePreference(preference);

                    Configuration configuration = this.getResources().getConfiguration();
                    if (configuration.locale.getLanguage().toUpperCase().startsWith("KO")) {
                        FirebaseMessaging.getInstance().subscribeToTopic("BIBLE_VERSE_KO");
                    } else {
                        FirebaseMessaging.getInstance().subscribeToTopic("BIBLE_VERSE_EN");
                    }
                } else {
                    // Each value shifts a slot hour by the gap between the device offset and 9,
                    // wrapped into 0–23 (+24 keeps negative offsets positive). For UTC+0: morning
                    // 22, noon 3, evening 10.
                    int hours_morning = (hours + 7 - 9 + 24) % 24;
                    int hours_noon = (hours + 12 - 9 + 24) % 24;
                    int hours_evening = (hours + 12 + 7 - 9 + 24) % 24;
                    // Slots are tried in the order morning, noon, evening, and the first one whose
                    // shifted hour falls in 9–18 wins. For example, UTC-5 gives a morning value of
                    // 17, so morning is chosen; UTC+0 only matches evening at 10.
                    if (hours_morning >= 9 && hours_morning <= 18) {
                        Preference preference = getPreference();
                        preference.setMorning(true);
                        savePreference(preference);

                        Configuration configuration = this.getResources().getConfiguration();
                        if (configuration.locale.getLanguage().toUpperCase().startsWith("KO")) {
                            FirebaseMessaging.getInstance().subscribeToTopic("MORNING_BIBLE_VERSE_KO");
                        } else {
                            FirebaseMessaging.getInstance().subscribeToTopic("MORNING_BIBLE_VERSE_EN");
                        }
                    } else if (hours_noon >= 9 && hours_noon <= 18) {
                        Preference preference = getPreference();
                        preference.setNoon(true);
                        savePreference(preference);

                        Configuration configuration = this.getResources().getConfiguration();
                        if (configuration.locale.getLanguage().toUpperCase().startsWith("KO")) {
                            FirebaseMessaging.getInstance().subscribeToTopic("BIBLE_VERSE_KO");
                        } else {
                            FirebaseMessaging.getInstance().subscribeToTopic("BIBLE_VERSE_EN");
                        }
                    } else if (hours_evening >= 9 && hours_evening <= 18) {
                        Preference preference = getPreference();
                        preference.setEvening(true);
                        savePreference(preference);

                        Configuration configuration = this.getResources().getConfiguration();
                        if (configuration.locale.getLanguage().toUpperCase().startsWith("KO")) {
                            FirebaseMessaging.getInstance().subscribeToTopic("EVENING_BIBLE_VERSE_KO");
                        } else {
                            FirebaseMessaging.getInstance().subscribeToTopic("EVENING_BIBLE_VERSE_EN");
                        }
                    }
                }
            } catch (Throwable throwable) {
                Logger.warn(throwable, "notification set default using timezone");
            }

            // The flag is cleared even when a migration threw, so the first-run block never
            // repeats.
            store.putBoolean("FIRST_RUN", false);
        }

        // Rebuilds BibleRead rows from the legacy chart data. The flag is cleared only inside the
        // try, so a failed run is retried on the next launch.
        if (store.getBoolean("BIBLE_READING_MIGRATION", true)) {
            try {
                FiveDatabaseHelper fiveDatabaseHelper = FiveDatabaseHelper.getInstance(getApplicationContext());

                Box<BibleRead> readBox = userBoxStore.boxFor(BibleRead.class);

                // Walks every translation code, then every chart for that code, then every chart
                // detail. Each detail is one read chapter.
                String[] codes = Translation.getAllCodes();
                for (String code : codes) {
                    List<Chart> charts = fiveDatabaseHelper.getCharts(code);
                    for (Chart chart : charts) {
                        List<ChartDetail> chartDetails = fiveDatabaseHelper.getChartDetails(chart);
                        for (ChartDetail chartDetail : chartDetails) {
                            String book = chartDetail.getBook();
                            int chapter = chartDetail.getChapter();
                            Date cdtm = chartDetail.getCdtm();
                            Date mdtm = chartDetail.getMdtm();

                            // The detail's edition decides the target translation: "100", "200"
                            // and "500" are kept, "300" and "400" become "500", and any other
                            // edition is skipped.
                            if (chartDetail.getEdition().equals("100") ||
                                    chartDetail.getEdition().equals("200") ||
                                    chartDetail.getEdition().equals("500")) {
                                String translation = chartDetail.getEdition();
                                // An existing row with the same translation, book and chapter is
                                // left unchanged, so retries after a partial run do not duplicate
                                // it.
                                List<BibleRead> bibleReads = readBox.query()
                                        .equal(BibleReadEntityInfo.translationProperty, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                        .equal(BibleReadEntityInfo.bookProperty, book, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                        .equal(BibleReadEntityInfo.chapterProperty, chapter)
                                        .build().find();
                                if (bibleReads.size() == 0) {
                                    readBox.put(new BibleRead(0, translation, book, chapter, cdtm, mdtm));
                                }
                            }

                            if (chartDetail.getEdition().equals("300") ||
                                    chartDetail.getEdition().equals("400")) {
                                List<BibleRead> bibleReads = readBox.query()
                                        .equal(BibleReadEntityInfo.translationProperty, "500", QueryBuilder.StringOrder.CASE_SENSITIVE)
                                        .equal(BibleReadEntityInfo.bookProperty, book, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                        .equal(BibleReadEntityInfo.chapterProperty, chapter)
                                        .build().find();
                                if (bibleReads.size() == 0) {
                                    readBox.put(new BibleRead(0, "500", book, chapter, cdtm, mdtm));
                                }
                            }
                        }
                    }
                }

                // Reached only when the whole walk finished without throwing. The rows added
                // before a failure stay in place, and the duplicate checks keep a retry from
                // copying them again.
                store.putBoolean("BIBLE_READING_MIGRATION", false);
                Logger.debug("bible read migration success");
            } catch (Throwable throwable) {
                Logger.warn(throwable, "bible read migration failed");
            }
        }

        // Copy data stored under translation "100" to translation "200"
        if (store.getBoolean("K_KA", true)) {
            // The last-read position moves from "100" to "200" first, so the push handling below
            // already looks up chapters in "200".
            LastRead lastRead = getLastRead();
            if (lastRead.getTranslation().equals("100")) {
                lastRead.setTranslation("200");
                saveLastRead(lastRead);
            }

            try {
                Box<FavoriteBundle> favoriteBundleBox = userBoxStore.boxFor(FavoriteBundle.class);
                // Copies every "100" FavoriteBundle to "200" unless a "200" bundle with the same
                // book, chapter and verse list exists. The "100" originals stay untouched.
                List<FavoriteBundle> favoriteBundles = favoriteBundleBox.query().equal(FavoriteBundleEntityInfo.translation, "100", QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
                for (FavoriteBundle f : favoriteBundles) {

                    // Duplicates are matched on the verse-list string, so "3,4" and "3,4,5" count
                    // as different bundles.
                    List<FavoriteBundle> temp = favoriteBundleBox.query()
                            .equal(FavoriteBundleEntityInfo.translation, "200", QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .equal(FavoriteBundleEntityInfo.book, f.getBook(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .equal(FavoriteBundleEntityInfo.chapter, f.getChapter())
                            .equal(FavoriteBundleEntityInfo.verses, f.getVerses(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .build().find();
                    if (temp.size() == 0) {

                        FavoriteBundle favoriteBundleAdd = new FavoriteBundle(0, "200", f.getBook(), f.getChapter(), f.getVerses(),
                                f.getTitle(), f.getContent(), f.getCreated(), f.getModified());

                        favoriteBundleBox.put(favoriteBundleAdd);
                    }
                }

                Box<Favorite> favoriteBox = userBoxStore.boxFor(Favorite.class);
                // Favorites are matched on book, chapter and the single start verse, then copied
                // to "200" with all their other fields unchanged.
                List<Favorite> favorites = favoriteBox.query().equal(FavoriteEntityInfo.translation, "100", QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
                for (Favorite f : favorites) {

                    List<Favorite> temp = favoriteBox.query()
                            .equal(FavoriteEntityInfo.translation, "200", QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .equal(FavoriteEntityInfo.book, f.getBook(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .equal(FavoriteEntityInfo.chapter, f.getChapter())
                            .equal(FavoriteEntityInfo.verse, f.getVerse())
                            .build().find();
                    if (temp.size() == 0) {

                        Favorite favoriteAdd = new Favorite(0, "200", f.getBook(), f.getAbbr(), f.getChapter(),
                                f.getOrd(), f.getTestament(), f.getVerse(), f.getContent(), f.getCreated(), f.getModified());

                        favoriteBox.put(favoriteAdd);
                    }
                }
            } catch (Exception e) {
                Logger.error(e, "FavoriteBundle, Favorite purchase migration failed");
            }


            try {
                Box<VerseBundle> verseBundleBox = userBoxStore.boxFor(VerseBundle.class);
                // Verse bundles are matched by title, the "book chapter:verse" string, rather than
                // by the verse list.
                List<VerseBundle> verseBundles = verseBundleBox.query().equal(VerseBundleEntityInfo.translation, "100", QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
                for (VerseBundle v : verseBundles) {

                    List<VerseBundle> temp = verseBundleBox.query()
                            .equal(VerseBundleEntityInfo.translation, "200", QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .equal(VerseBundleEntityInfo.book, v.getBook(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .equal(VerseBundleEntityInfo.chapter, v.getChapter())
                            .equal(VerseBundleEntityInfo.title, v.getTitle(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .build().find();
                    if (temp.size() == 0) {

                        VerseBundle verseBundle = new VerseBundle(0, "200", v.getBook(), v.getChapter(), v.getVerses(),
                                v.getTitle(), v.getContent(), v.getCreated(), v.getModified());

                        verseBundleBox.put(verseBundle);
                    }
                }
            } catch (Exception e) {
                Logger.error(e, "VerseBundle purchase migration failed");
            }

            try {
                Box<BibleRead> bibleReadBox = userBoxStore.boxFor(BibleRead.class);
                // Read marks are matched on book and chapter only, so each read chapter gets
                // exactly one "200" row.
                List<BibleRead> bibleReads = bibleReadBox.query().equal(BibleReadEntityInfo.translationProperty, "100", QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
                for (BibleRead v : bibleReads) {

                    List<BibleRead> temp = bibleReadBox.query()
                            .equal(BibleReadEntityInfo.translationProperty, "200", QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .equal(BibleReadEntityInfo.bookProperty, v.getBook(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .equal(BibleReadEntityInfo.chapterProperty, v.getChapter())
                            .build().find();
                    if (temp.size() == 0) {

                        BibleRead bibleRead = new BibleRead(0, "200", v.getBook(), v.getChapter(), v.getCreated(), v.getModified());

                        bibleReadBox.put(bibleRead);
                    }
                }
            } catch (Throwable throwable) {
                Logger.warn(throwable, "BibleRead purchase migration failed");
            }

            // Set outside the try blocks, so the copy runs only once even when one of its passes
            // failed.
            store.putBoolean("K_KA", false);
        }

        try {
            // setListener(this) routes purchase updates to onPurchasesUpdated. The Play Billing
            // library requires enablePendingPurchases before build().
            BillingClient billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // The purchase query runs only when setup succeeds. On any other response code
                    // the flags keep their stored values.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready. You can query purchases here.
                        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult1, list) -> {

                            // A failed query, a null list or an empty list all lead to the else
                            // branch, which clears "no_ad".
                            if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && list.size() > 0) {
                                boolean ordered = false;
                                for (Object obj : list) {
                                    Purchase purchase = (Purchase) obj;
                                    Logger.debug("purchase: " + purchase);
                                    // Any purchase carrying the "three_thousand_donate" SKU sets
                                    // ordered and "no_ad". A later purchase whose SKU matches can
                                    // set them again even after an earlier purchase cleared them.
                                    for (String sku : purchase.getSkus()) {
                                        if (sku.equals("three_thousand_donate")) {
                                            ordered = true;
                                            store.putBoolean("no_ad", true);
                                            store.putBoolean("FIRST_RUN", false);
                                            Logger.debug("ordered: " + ordered);
                                        }

                                        // A purchase whose order id equals either listed value
                                        // cancels ordered and clears "no_ad". The break exits only
                                        // that purchase's SKU loop, and the outer loop moves on to
                                        // the next purchase.
                                        if (purchase.getOrderId().equals("GPA.3393-4385-3383-85873") ||
                                                purchase.getOrderId().equals("GPA.3311-1489-0902-47720")) {
                                            ordered = false;
                                            store.putBoolean("no_ad", false);
                                            store.putBoolean("FIRST_RUN", false);
                                            break;
                                        }
                                    }
                                }
                                // When no qualifying purchase remains, "no_ad" is written false,
                                // so a donation that disappears from the query turns ads back on.
                                if (!ordered) {
                                    store.putBoolean("no_ad", false);
                                    store.putBoolean("FIRST_RUN", false);
                                    Logger.debug("ads feeds");
                                } else {
                                    Logger.debug("no ads feeds");
                                }
                            } else {
                                Logger.debug("no ads feeds ...");
                                store.putBoolean("no_ad", false);
                                store.putBoolean("FIRST_RUN", false);
                            }

                        });
                    }
                }

                // Nothing reconnects after a disconnect, so the flags keep whatever they held
                // before.
                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        } catch (Throwable throwable) {
            Logger.warn(throwable, "onBillingService Process");
        }

        // Opened from a verse push notification: store the verse and pass the selection on
        if (b != null) {
            // The message id is present only when the extras came from a push message, so ordinary
            // launches skip the verse handling.
            String messageId = b.getString("google.message_id");
            if (messageId != null) {

                try {
                    Logger.debug("translation: " + b.getString("edition") );
                    Logger.debug("book: " + b.getString("book"));
                    Logger.debug("chapter: " + b.getString("chapter"));
                    Logger.debug("verse: " + b.getString("verse"));
                    Logger.debug("end_verse: " + b.getString("end_verse"));

                    String edition = b.getString("edition") ;
                    String book = b.getString("book");
                    int chapter = Integer.parseInt(b.getString("chapter"));
                    int verse = Integer.parseInt(b.getString("verse"));
                    // A missing end_verse makes the push a single-verse selection, with endVerse
                    // equal to verse.
                    int endVerse = 0;
                    if (b.getString("end_verse") == null) {
                        endVerse = verse;
                    } else {
                        endVerse = Integer.parseInt(b.getString("end_verse"));
                    }
                    Selection selection = null;
                    List<Integer> select = new ArrayList<>();
                    String selectString = "";
                    // Example: verse 3 and end 5 give select [3, 4, 5] and selectString "3,4,5".
                    // An end below the start leaves both empty.
                    for (int i2 = verse; i2 <= endVerse; i2++) {
                        if (verse <= endVerse) {
                            select.add(i2);
                            selectString += String.valueOf(i2);
                            if (i2 < endVerse) {
                                selectString += ",";
                            }
                        }
                    }


                    // Same title format as the migrated bundles: "book 2:3" for one verse and
                    // "book 2:3~5" for a range.
                    String title = "";
                    if (verse == endVerse) {
                        title = book + " " + chapter + ":" + verse;
                    } else {
                        title = book + " " + chapter + ":" + verse + "~" + endVerse;
                    }

                    // Opening a push adds 10 to the first Denarii row. When no row exists yet,
                    // none is created and nothing is added.
                    Box<Denarii> denariiBox = userBoxStore.boxFor(Denarii.class);
                    Denarii denarii = denariiBox.query().build().findFirst();
                    if (denarii != null) {
                        denarii.setAmount(denarii.getAmount() + 10);
                        denariiBox.put(denarii);
                    }

                    LastRead lastRead = getLastRead();
                    Box<Book> bookBox = boxStore.boxFor(Book.class);
                    // Finds the pushed chapter in the edition named by the message. If the chapter
                    // is missing, nothing is saved and no selection is made.
                    Book pushedChapter = bookBox.query().equal(Book_.translation, edition, QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .equal(Book_.book, book, QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .equal(Book_.chapter, chapter)
                            .build().findFirst();

                    if (pushedChapter != null) {

                        // Matching on idx moves the pushed chapter into the reader's last-read
                        // translation, so the saved text and the selection both use the
                        // translation the user reads.
                        Book lastReadChapter = bookBox.query().equal(Book_.translation, lastRead.getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                                .equal(Book_.idx, pushedChapter.getIdx())
                                .build().findFirst();

                        if (lastReadChapter != null) {

                            Box<VerseBundle> verseBundleBox = userBoxStore.boxFor(VerseBundle.class);

                            StringBuilder sb = new StringBuilder();
                            for (int v : select) {
                                // Verse numbers start at 1 and the list index at 0. A verse beyond
                                // the chapter length throws, and the bundle and selection are then
                                // skipped.
                                Verse verseItem = lastReadChapter.verses.get(v - 1);
                                sb.append(verseItem.getContent());
                                sb.append(" ");
                            }

                            String content = sb.toString();

                            // Unlike the migrated bundles, the texts here are joined with spaces
                            // and keep a trailing space. Both timestamps are the current time.
                            VerseBundle verseBundle = new VerseBundle(0, lastReadChapter.getTranslation(), lastReadChapter.getBook(), lastReadChapter.getChapter(), selectString, title, content, new Date(), new Date());
                            verseBundleBox.put(verseBundle);

                            // The selection carries the last-read primary and second translations
                            // plus the resolved book and chapter. It is Parceler-wrapped into b
                            // under "SELECTION" so HomeActivity can unwrap it.
                            selection = new Selection(lastRead.getTranslation(), lastRead.getSecondTranslation(), lastReadChapter.getBook(), lastReadChapter.getChapter(), select);

                            Logger.debug("selection: " + selection);
                            b.putParcelable("SELECTION", Parcels.wrap(selection));
                            i.putExtras(b);
                        }
                    }

                } catch (Exception e) {
                    Logger.warn(e, "google notification proccessing");
                }
            }
        }

        // Copies the extras when they hold a SELECTION, whether it was set just above or arrived
        // with the launching intent.
        if(b != null && b.getParcelable("SELECTION") != null) {
            i.putExtras(b);
        }

        // "DIALOG" is always set to true. The existing extras are reused when present, and a new
        // Bundle is made when the intent has none.
        Bundle dialogExtra = i.getExtras();
        if ( dialogExtra != null ) {
            dialogExtra.putBoolean("DIALOG", true);
            i.putExtras(dialogExtra);
        } else {
            Bundle bundleDialog = new Bundle();
            bundleDialog.putBoolean("DIALOG", true);
            i.putExtras(bundleDialog);
        }

        // Starts HomeActivity only after all the synchronous migrations above have finished.
        startActivity(i);

        // Closing Splash keeps Back from returning to it. The Rx subscriptions and the billing
        // callbacks keep running after this point.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Called by the billing client for purchases made through it. It applies the same SKU and
     * order-id rules as the startup query, but never touches FIRST_RUN and never clears "no_ad"
     * when no SKU matches.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // Purchases arrive as a raw List, so each element is cast to Purchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Object obj : purchases) {
                Purchase purchase = (Purchase) obj;
                Logger.debug("purchase: " + purchase);
                for (String sku : purchase.getSkus()) {
                    if (sku.equals("three_thousand_donate")) {
                        store.putBoolean("no_ad", true);
                    }

                    // Either listed order id clears "no_ad" and ends that purchase's SKU loop. The
                    // outer loop still checks the remaining purchases.
                    if (purchase.getOrderId().equals("GPA.3393-4385-3383-85873") ||
                            purchase.getOrderId().equals("GPA.3311-1489-0902-47720") ) {
                        store.putBoolean("no_ad", false);
                        break;
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Logger.debug("User canceled");
        } else {
            Logger.debug("response code: " + billingResult.getResponseCode() + "," + billingResult.getDebugMessage() + ", Something happened");
        }
    }

    /**
     * Copies the remote feature and ad toggles into the store, where other screens read them. It
     * runs on the main thread through observeOn, and a versionCode above 118 shows the update
     * prompt.
     */
    private void handleVersion(Version version) {
        Logger.debug("version: " + version);
        int versionCode = version.getVersion();
        // Hymn support is on if either hymn flag from the server is true.
        store.putBoolean("FIVE_HYMN", version.isHymn() || version.isHymn21());
        store.putBoolean("FIVE_AUDIO", version.isAudio());
        store.putBoolean("FIVE_READ_AD", version.isReadAd());
        store.putBoolean("FIVE_AUDIO_AD", version.isAudioAd());
        store.putBoolean("FIVE_HOME_AD", version.isHomeAd());
        store.putBoolean("FIVE_HOME_MIDDLE_AD", version.isHomeMiddleAd());
        store.putBoolean("FIVE_HOME_BOTTOM_AD", version.isHomeBottomAd());
        store.putBoolean("FIVE_HYMN_AD", version.isHymnAd());
        store.putBoolean("FIVE_READ_CONTENT_AD", version.isReadContentAd());
        // The negative button does nothing and closes the dialog. The positive button opens the
        // store page through UpdateClickListener.
        if (versionCode > 118) {
            new MaterialAlertDialogBuilder(SplashActivity.this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.five_update_question)
                    .setPositiveButton(R.string.five_confirm, new UpdateClickListener())
                    .setNegativeButton(R.string.five_no, null)
                    .show();
        }
    }

    /**
     * Static, so the error callback holds no reference to the activity.
     */
    private static void logVersionError(Throwable throwable) {
        Logger.error(throwable);
    }

    /**
     * Writes each chapter with its own put call. Because the box was emptied before the request,
     * the stored count afterwards equals the size of the response.
     */
    private static void saveAudioChapters(Box<BibleAudioChapter> dramaBox,
                                          BibleAudioChapterResponse bibleAudioChapterResponse) {
        for(BibleAudioChapter b: bibleAudioChapterResponse.getBibleAudioChapters()) {
            dramaBox.put(b);
        }
    }

    /**
     * Only logs the error. The box stays empty, which makes the next launch request the chapter
     * list again.
     */
    private static void logAudioChapterError(Throwable throwable) {
        Logger.error(throwable, "200_chapter_drama.json failed");
    }

    /**
     * Inner class, so getPackageName and startActivity run on the enclosing SplashActivity.
     */
    public class UpdateClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                dialog.dismiss();
                // Builds the store listing address from this app's package name and opens it
                // through ACTION_VIEW. Any failure, such as no app able to handle the link, is
                // logged instead of crashing.
                String link = "https://play.google.com/store/apps/details?id=" + getPackageName();

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(link));
                startActivity(i);
            } catch (Throwable throwable) {
                Logger.error(throwable, "error: " + throwable.getMessage());
            }
        }
    }
}
