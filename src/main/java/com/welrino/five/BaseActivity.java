/*
 * Base for the app's screens. onCreate injects the preference store and the network services from
 * the application's component, takes the two object stores from the application, and then reads
 * the saved Preference to set the keep-screen-on flag and the theme. The get and save methods keep
 * the last hymn, the last reading position and the preferences as Gson JSON strings under fixed
 * keys in the injected store, so they work only after injection has run. The options menu forces
 * item icons visible through reflection and sends each item to another activity, a share or email
 * intent, or a rating dialog. onDestroy disposes the subscriptions that subclasses collect in
 * disposables.
 */
package com.welrino.five;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import bible.Translation;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.kakao.sdk.share.ShareClient;
import com.kakao.sdk.share.model.SharingResult;
import com.welrino.five.data.network.ApiService;
import com.welrino.five.data.network.SearchService;
import com.welrino.five.data.network.SoundService;
import com.welrino.five.di.app.component.AppComponent;
import com.welrino.five.model.LastHymn;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.Preference;

import io.objectbox.BoxStore;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import logging.Logger;

import preferences.SharedPrefsStore;

/**
 * Abstract, so each screen subclasses it and inherits the theme setup and the shared menu
 * handling; a subclass must call super.onCreate before it reads any field assigned there.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Copy of the stored Preference taken in onCreate; savePreference does not update this field,
     * so a fresh value needs another getPreference call.
     */
    protected Preference preference;

    /**
     * Both object stores come from the application in onCreate and are null until it runs.
     */
    protected BoxStore boxStore;

    protected BoxStore userBoxStore;

    /**
     * Subclasses add their subscriptions here; once onDestroy disposes the container, RxJava also
     * disposes at once anything added to it later.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Reads the JSON under LAST_HYMN; when the key is absent, the default built here is serialized
     * and then parsed back, so a missing key still yields a LastHymn object.
     */
    public LastHymn getLastHymn() {
        Gson gson = new Gson();
        String defaultStr = gson.toJson(new LastHymn("basic", "내 주는 강한 성이요", 585, LastHymn.PAPER));
        return gson.fromJson(store.getString("LAST_HYMN", defaultStr), LastHymn.class);
    }

    /**
     * Chooses the default and the form of the book name by device language: a language code
     * starting with "ko" takes the first branch, and every other language takes the second. A
     * stored value always replaces the default, and its book name is rewritten only when its
     * script does not match the language. That test reads the first character without a length
     * check, so the stored book must be a non-empty string.
     */
    public LastRead getLastRead() {
        Locale current = getResources().getConfiguration().locale;
        Logger.debug("current: "+ current);
        if (current.getLanguage().toLowerCase().startsWith("ko")) {
            Gson gson = new Gson();
            // Used only when LAST_READ is absent, with John's name in the form that getTranslation
            // returns.
            String defaultStr = gson.toJson(new LastRead("200", "500", Translation.findBook("John").getTranslation(), 1, 0));
            LastRead read = gson.fromJson(store.getString("LAST_READ", defaultStr), LastRead.class);
            Logger.debug("read: "+ read);
            // Convert a stored English book name to its Korean form
            if ((read.getTranslation().equals("200") || read.getTranslation().equals("100")) && isAlphanumeric(read.getBook().charAt(0))) {
                read.setBook(Translation.findBook(read.getBook()).getTranslation());
            }
            Logger.debug("read: "+ read);
            return read;
        } else {
            Gson gson = new Gson();
            // The default for other languages takes John's name from getBook instead.
            String defaultStr = gson.toJson(new LastRead("500", "200", Translation.findBook("John").getBook(), 1, 0));
            LastRead read = gson.fromJson(store.getString("LAST_READ", defaultStr), LastRead.class);
            Logger.debug("read: "+ read);
            // Convert a stored non-ASCII book name to its English form
            if (read.getTranslation().equals("500") && !isAlphanumeric(read.getBook().charAt(0))) {
                read.setBook(Translation.findBook(read.getBook()).getBook());
            }
            Logger.debug("read: "+ read);
            return read;
        }
    }

    /**
     * Tests ASCII only: 'J' and '7' pass, while Hangul characters or accented letters such as 'é'
     * fail, and getLastRead relies on this to tell the two name forms apart.
     */
    private static boolean isAlphanumeric(char ch) {
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9');
    }

    /**
     * Follows the same pattern as getLastHymn: the default is a serialized new Preference, so
     * before anything is saved the caller gets the default-constructed settings.
     */
    public Preference getPreference() {
        Gson gson = new Gson();
        String defaultStr = gson.toJson(new Preference());
        return gson.fromJson(store.getString("PREF", defaultStr), Preference.class);
    }

    /**
     * Replaces the whole LAST_HYMN value; this key must match the one getLastHymn reads, or saved
     * hymns are never found.
     */
    public void saveLastHymn(LastHymn hymn) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(hymn);
        store.putString("LAST_HYMN", jsonString);
    }

    /**
     * Replaces the whole LAST_READ value, which getLastRead may later rewrite to fit the device
     * language.
     */
    public void saveLastRead(LastRead read) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(read);
        store.putString("LAST_READ", jsonString);
    }

    /**
     * Writes only to the store; the cached preference field stays as onCreate read it.
     */
    public void savePreference(Preference preference) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(preference);
        store.putString("PREF", jsonString);
    }

    /**
     * Assigned through injectStore during component.inject in onCreate; every get and save method
     * above reads or writes through it, so none of them may run before that call.
     */
    @Inject
    protected SharedPrefsStore store;

    @Inject
    protected SoundService soundService;

    @Inject
    protected ApiService apiService;

    @Inject
    protected SearchService searchService;

    protected FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setTheme below affects only views inflated after it, so a subclass must call
        // super.onCreate before its setContentView.
        super.onCreate(savedInstanceState);

        AppComponent component = ((FiveApp) getApplication()).getAppComponent();
        // Injection must come before getPreference, which reads through the injected store.
        component.inject(this);

        boxStore = ((FiveApp) getApplication()).getBoxStore();
        userBoxStore = ((FiveApp) getApplication()).getUserBoxStore();

        preference = getPreference();

        // The keep-screen-on flag is set on this activity's window only, so each screen applies
        // the saved setting again when it is created.
        if (preference.isScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Night mode overrides the chosen theme; otherwise theme numbers 1 to 12 each select a
        // style, and any other value falls back to AppTheme.
        if (preference.isNight()) {
            setTheme(R.style.night);
        } else {
            switch (preference.getTheme()) {
                case 1:
                    setTheme(R.style.peter);
                    break;
                case 2:
                    setTheme(R.style.andrew);
                    break;
                case 3:
                    setTheme(R.style.james);
                    break;
                case 4:
                    setTheme(R.style.john);
                    break;
                case 5:
                    setTheme(R.style.philip);
                    break;
                case 6:
                    setTheme(R.style.bartholomew);
                    break;
                case 7:
                    setTheme(R.style.thomas);
                    break;
                case 8:
                    setTheme(R.style.matthew);
                    break;
                case 9:
                    setTheme(R.style.jamesthelesser);
                    break;
                case 10:
                    setTheme(R.style.simon);
                    break;
                case 11:
                    setTheme(R.style.thaddeus);
                    break;
                case 12:
                    setTheme(R.style.judas);
                    break;
                default:
                    setTheme(R.style.AppTheme);
                    break;
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_base, menu);

        // Make icons visible in the overflow menu
        if (menu.getClass().getSimpleName().equals("MenuBuilder")){
            // Runs only when the menu's runtime class is named MenuBuilder. A missing
            // setOptionalIconsVisible method is only logged, but any other reflective failure is
            // rethrown unchecked and propagates out of menu creation.
            try {
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (NoSuchMethodException e) {
                Logger.error(e, "onMenuOpened");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {

        Logger.debug("onDestroy Called");

        // Disposing cancels every subscription that subclasses added, so their callbacks do not
        // run after the activity is destroyed.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        super.onDestroy();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Applies only to the action bar's menu; each time the menu opens, the MenuBuilder's icon
        // field is set directly, and any failure is logged so the menu still opens.
        if(featureId == Window.FEATURE_ACTION_BAR && menu != null){
            if(   menu.getClass().getSimpleName().equals("MenuBuilder")){
                try{
                    Field m = menu.getClass().getDeclaredField("mOptionalIconsVisible");
                    m.setAccessible(true);
                    m.setBoolean(menu, true);
                }
                catch(Exception e){
                    Logger.error(e, "onMenuOpened("+featureId+", "+menu+")");
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item returns true to mark the event as consumed; any unknown id goes to the
        // superclass.
        switch (item.getItemId()) {

            case R.id.menu_share: {

                try {
                    Map<String, String> serverCallbackArgs = new HashMap<>();
                    Map<String, String> templateArgs = new HashMap<>();

                    // Called with either a sharing result or an error: the result's intent is
                    // started to carry out the share, and an error is only logged. Returning null
                    // satisfies the Unit return type.
                    Function2<? super SharingResult, ? super Throwable, ? extends Unit> callback = new Function2<SharingResult, Throwable, Unit>() {
                        @Override
                        public Unit invoke(SharingResult sharingResult, Throwable error) {
                            if (sharingResult != null) {
                                Logger.debug("sharingResult: "+ sharingResult.getWarningMsg());
                                startActivity(sharingResult.getIntent());
                            }

                            if (error != null) {
                                Logger.error(error);
                            }
                            return null;
                        }
                    };
                    // Starts the share with the numeric template id and two empty argument maps;
                    // an exception thrown here is logged, and the item still counts as handled.
                    ShareClient.getInstance().shareCustom(BaseActivity.this, 12276L, templateArgs, serverCallbackArgs, callback);

                } catch (Exception e) {
                    Logger.error(e, "onTwitter");
                }

                return true;
            }

            case R.id.menu_email: {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "");

                // If no installed app can handle the send intent, nothing happens instead of
                // startActivity throwing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, ""));
                }

                return true;
            }

            case R.id.menu_rate: {

                // The positive button dismisses the dialog and opens the store listing through a
                // market URI; the negative button only dismisses.
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(BaseActivity.this);
                alertDialogBuilder
                        .setIcon(ContextCompat.getDrawable(BaseActivity.this, R.drawable.ic_appicon_36dp))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.five_rate))
                        .setPositiveButton(R.string.five_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=com.welrino.five"));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(R.string.five_no, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

                return true;
            }

            case R.id.menu_audio: {

                // The audio and hymn screens open only when their flag is true, and an absent flag
                // counts as enabled; a disabled item is still reported as handled.
                if (store.getBoolean("FIVE_AUDIO", true)) {
                    Intent intent = new Intent(BaseActivity.this, AudioListActivity.class);
                    startActivity(intent);
                }

                return true;
            }

            case R.id.menu_read_another: {

                // Opens the same ReadActivity as menu_read, with no extras.
                Intent intent = new Intent(BaseActivity.this, ReadActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_hymn: {

                if (store.getBoolean("FIVE_HYMN", true)) {
                    Intent intent = new Intent(BaseActivity.this, HymnActivity.class);
                    startActivity(intent);
                }

                return true;
            }

            case R.id.menu_read: {

                Intent intent = new Intent(BaseActivity.this, ReadActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_disciple: {

                Intent intent = new Intent(BaseActivity.this, DiscipleActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_note_list: {

                Intent intent = new Intent(BaseActivity.this, NoteListActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_bookmark_list: {

                Intent intent = new Intent(BaseActivity.this, BookmarkActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_highlight: {

                Intent intent = new Intent(BaseActivity.this, HighlightActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_reading_table: {

                Intent intent = new Intent(BaseActivity.this, ReadingTableActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_ten_commandment: {

                Intent intent = new Intent(BaseActivity.this, TenCommandmentActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_apostles_creed: {

                Intent intent = new Intent(BaseActivity.this, ApostlesCreedActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_lord_prayer: {

                Intent intent = new Intent(BaseActivity.this, LordPrayerActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_denarion: {

                Intent intent = new Intent(BaseActivity.this, DenarionActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_search: {

                Intent intent = new Intent(BaseActivity.this, SearchActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_verse_bundle: {

                Intent intent = new Intent(BaseActivity.this, VerseBundleActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_favorite_bundle: {

                Intent intent = new Intent(BaseActivity.this, FavoriteBundleActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_responsive_reading: {

                // As with menu_hymn, an absent FIVE_HYMN counts as enabled here.
                if (store.getBoolean("FIVE_HYMN", true)) {
                    Intent intent = new Intent(BaseActivity.this, ResponsiveReadingActivity.class);
                    startActivity(intent);
                }

                return true;
            }

            case R.id.menu_privacy_policy: {
                Intent intent = new Intent(BaseActivity.this, WebViewActivity.class);
                // Uses the same "ko" language test as getLastRead to choose between the Korean and
                // English policy pages, which are passed to WebViewActivity under the WEB_VIEW
                // extra.
                Locale current = getResources().getConfiguration().locale;

                if (current.getLanguage().toLowerCase().startsWith("ko")) {
                    intent.putExtra("WEB_VIEW", "http://policy.example/privacy_policy_ko.html");
                    startActivity(intent);
                } else {
                    intent.putExtra("WEB_VIEW", "http://policy.example/privacy_policy_en.html");
                    startActivity(intent);
                }

                return true;
            }

            case R.id.menu_usage: {

                Intent intent = new Intent(BaseActivity.this, UsageActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_notice: {

                Intent intent = new Intent(BaseActivity.this, NoticeActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_setting: {

                Intent intent = new Intent(BaseActivity.this, SettingActivity.class);
                startActivity(intent);

                return true;
            }

            case R.id.menu_home: {

                Intent intent = new Intent(BaseActivity.this, HomeActivity.class);
                startActivity(intent);

                return true;
            }


            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
