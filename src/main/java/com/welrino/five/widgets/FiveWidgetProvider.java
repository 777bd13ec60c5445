/*
 * Builds the home-screen widget that shows a randomly picked verse, the selected character's art
 * and a themed background. On each update it reads the last-read translation and the theme from
 * the Settings shared preferences. It picks one StartingVerse row from the content database, finds
 * the same chapter in the reader's translation and reads the verse text. It then fills a
 * widget_today layout for each widget instance of this provider and sets a tap to open
 * SplashActivity with that verse as a selection. Any failure along the way is logged and ends the
 * update.
 */
package com.welrino.five.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import bible.CharacterArt;
import bible.Translation;

import com.google.gson.Gson;
import com.welrino.five.FiveApp;
import com.welrino.five.R;
import com.welrino.five.SplashActivity;
import com.welrino.five.data.db.model.Book;
import com.welrino.five.data.db.model.Book_;
import com.welrino.five.data.db.model.StartingVerse;
import com.welrino.five.data.user.model.CharacterEntityInfo;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.Preference;
import com.welrino.five.model.Selection;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.parceler.Parcels;

import preferences.SharedPrefsStore;

import logging.Logger;

/**
 * Implementation of App Widget functionality.
 */
public class FiveWidgetProvider extends AppWidgetProvider {

    /**
     * Works out the verse, label, selection and character once, then applies them to every widget
     * id registered for this provider. Those ids come from getAppWidgetIds rather than from the
     * appWidgetIds argument, so all instances show the same verse.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // These stay empty, and selection stays null, when no StartingVerse row is found, so the
        // widget then shows blank text and a tap carries no selection.
        String text = "";
        String verse = "";
        Selection selection = null;

        try {
            // There may be multiple widgets active, so update all of them
            super.onUpdate(context, appWidgetManager, appWidgetIds);
            Logger.debug("onUpdate");

            // The same Settings preferences supply both the LAST_READ and the PREF JSON strings
            // read below.
            SharedPrefsStore prefs = new SharedPrefsStore(context.getSharedPreferences("Settings", Context.MODE_PRIVATE));
            Logger.debug("prefs");

            LastRead lastRead;
            // LAST_READ JSON stored in prefs wins, and the default built here is used only when
            // that key is absent. Under a Korean locale the default lists the two translation
            // codes in the other order and takes its third field from getTranslation() instead of
            // getBook().
            if (Locale.getDefault().getLanguage().toLowerCase().startsWith("ko")) {
                // Korean
                Gson gson = new Gson();
                lastRead = gson.fromJson(prefs.getString("LAST_READ", gson.toJson(new LastRead("200", "500", Translation.findBook("John").getTranslation(), 1, 0))), LastRead.class);
            } else {
                Gson gson = new Gson();
                lastRead = gson.fromJson(prefs.getString("LAST_READ", gson.toJson(new LastRead("500", "200", Translation.findBook("John").getBook(), 1, 0))), LastRead.class);
            }

            // The app singleton provides both the content store used for verses and the user store
            // used for the character.
            FiveApp app = FiveApp.getInstance();

            // random verse
            BoxStore dbBoxStore = app.getBoxStore();
            // find(offset, 1) skips a random 0 to 1033 rows and returns at most one; if the offset
            // reaches past the last row the list is empty and the verse block is skipped.
            List<StartingVerse> verses = dbBoxStore.boxFor(StartingVerse.class).query().build().find(new Random().nextInt(1034), 1);
            if (verses.size() > 0) {
                StartingVerse verseItem = verses.get(0);
                Box<Book> bookBox = dbBoxStore.boxFor(Book.class);
                // The StartingVerse book name and chapter are matched against Book rows of
                // translation 500 to get the chapter's idx, which links the same chapter across
                // translations.
                Book book = bookBox.query().equal(Book_.translation, "500", QueryBuilder.StringOrder.CASE_SENSITIVE).equal(Book_.book, verseItem.getBook(), QueryBuilder.StringOrder.CASE_SENSITIVE).equal(Book_.chapter, verseItem.getChapter()).build().findFirst();

                // Looks up the chapter with that idx in the reader's translation, so the text and
                // the book name come out in that translation.
                Book chapter = bookBox.query().equal(Book_.translation, lastRead.getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE).equal(Book_.idx, book.getIdx()).build().findFirst();
                // Verse numbers are 1-based while the verses list is 0-based, so verse 16 reads
                // index 15.
                text = chapter.verses.get(verseItem.getVerse() - 1).getContent();
                // Builds the label from the translated book name, chapter and verse; for example,
                // book John, chapter 3, verse 16 gives "John 3:16".
                verse = chapter.getBook() + " " + verseItem.getChapter() + ":" + verseItem.getVerse();

                List<Integer> verseNumberList = new ArrayList<>();
                verseNumberList.add(verseItem.getVerse());
                // The selection holds the reader's translation pair, this chapter and a
                // one-element verse list, and is later parcelled into the tap intent.
                selection = new Selection(lastRead.getTranslation(), lastRead.getSecondTranslation(), chapter.getBook(), chapter.getChapter(), verseNumberList);
            }

            // active character
            com.welrino.five.data.user.model.Character character = app.getUserBoxStore().boxFor(com.welrino.five.data.user.model.Character.class).query().equal(CharacterEntityInfo.selected, true).build().findFirst();
            Logger.debug("character : " + character);

            // Perform this loop procedure for each App Widget that belongs to this provider
            for (int appWidgetId : appWidgetManager.getAppWidgetIds(new ComponentName(context, FiveWidgetProvider.class))) {
                // Get the layout for the App Widget
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_today);
                // The icon comes from the selected character's ord; when no character is selected,
                // art index 12 is used.
                if (character != null) {
                    views.setImageViewResource(R.id.widget_icon, CharacterArt.getArt(character.getOrd()));
                } else {
                    views.setImageViewResource(R.id.widget_icon, CharacterArt.getArt(12));
                }
                views.setTextViewText(R.id.widget_text, text);
                views.setTextViewText(R.id.widget_verse, verse);
                views.setTextColor(R.id.widget_text, ContextCompat.getColor(context, R.color.white));
                views.setTextColor(R.id.widget_verse, ContextCompat.getColor(context, R.color.white));
                Gson gson = new Gson();
                // PREF is parsed again for every widget, with a default Preference when the key is
                // absent; any theme outside 1 to 12 falls to the five_line background.
                Preference preference = gson.fromJson(prefs.getString("PREF", gson.toJson(new Preference())), Preference.class);
                switch (preference.getTheme()) {
                    case 1: // peter
                        views.setInt(R.id.widget_today, "setBackgroundResource", R.drawable.peter_line);
                        break;
                    case 2: // andrew
                        views.setInt(R.id.widget_today, "setBackgroundResource", R.drawable.andrew_line);
                        break;
                    case 3: // james
                        views.setInt(R.id.widget_today, "setBackgroundResource", R.drawable.james_line);
                        break;
                    case 4: // john
                        views.setInt(R.id.widget_today, "setBackgroundResource", R.drawable.john_line);
                        break;
                    case 5: // philip
                        views.setInt(R.id.widget_today, "setBackgroundResource", R.drawable.philip_line);
                        break;
                    case 6: // bartholomew
                        views.setInt(R.id.widget_today, "setBackgroundResource", R.drawable.bartholomew_line);
                        break;
                    case 7: // thomas
                        views.setInt(R.id.widget_today, "setBackgroundResource", R.drawable.thomas_line);
                        break;
                    case 8: // matthew
                        views.setInt(R.id.widget_today, "setBackgroundResource", R.drawable.matthew_line);
                        break;
                    case 9: // jamesthelesser
                        views.setInt(R.id.widget_today, "setBackgroundResource", R.drawable.jamesthelesser_line);
                        break;
                    case 10: // simon
                        views.setInt(R.id.widget_today, "setBackgroundResource", R.drawable.simon_line);
                        break;
                    case 11: // thaddeus
                        views.setInt(R.id.widget_today, "setBackgroundResource", R.drawable.thaddeus_line);
                        break;
                    case 12: // judas
                        views.setInt(R.id.widget_today, "setBackgroundResource", R.drawable.judas_line);
                        break;
                    default:
                        views.setInt(R.id.widget_today, "setBackgroundResource", R.drawable.five_line);
                        break;
                }

                // The SELECTION extra is attached only when a verse was found; otherwise a tap
                // just opens SplashActivity.
                Intent i = new Intent(context, SplashActivity.class);
                if (selection != null) {
                    Bundle b = new Bundle();
                    b.putParcelable("SELECTION", Parcels.wrap(selection));
                    i.putExtras(b);
                }
                // Each widget's id is its request code; FLAG_UPDATE_CURRENT puts this update's verse
                // into that widget's PendingIntent. FLAG_IMMUTABLE is required when targeting
                // Android 12 or later.
                views.setOnClickPendingIntent(R.id.widget_today, PendingIntent.getActivity(context, appWidgetId, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

                // Signals a data change on the widget_today view, then pushes the newly built
                // views to this widget id.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_today);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        } catch (Throwable tr) {
            // Catching Throwable stops any failure in prefs, queries or view building from
            // escaping onUpdate; widgets the loop has not reached keep what they showed before.
            Logger.error(tr, FiveWidgetProvider.class.getSimpleName());
        }
    }
}
