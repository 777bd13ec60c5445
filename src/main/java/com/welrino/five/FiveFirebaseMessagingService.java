/*
 * Shows each incoming push message as a notification, then uses the message's data payload to
 * credit the user and save a verse for later. The chapter is found in the payload's edition, and
 * the matching chapter in the user's last-read translation is then found through the shared idx.
 * The verse range taken from the payload sets the saved bundle's verse list, title and text.
 * Everything runs inside one try block, so a failure part-way is logged and leaves earlier steps
 * in place, such as a notification already shown or denarii already credited.
 */
package com.welrino.five;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import bible.Translation;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.welrino.five.data.db.model.Book;
import com.welrino.five.data.db.model.Book_;
import com.welrino.five.data.db.model.Verse;
import com.welrino.five.data.user.model.Denarii;
import com.welrino.five.data.user.model.VerseBundle;
import com.welrino.five.model.LastRead;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import logging.Logger;
import preferences.SharedPrefsStore;

public class FiveFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Null until the inject call at the start of onMessageReceived; it is read only when choosing
     * the last-read translation.
     */
    @Inject
    protected SharedPrefsStore preferences;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        try {
            FiveApp app = ((FiveApp) getApplication());
            // Injection runs on every message, before preferences is read further down.
            app.getAppComponent().inject(this);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26 on, so older devices skip this and the
            // builder's channel id is ignored there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id = "BIBLE_MESSAGE_01";
                CharSequence name = getResources().getString(R.string.app_name);
                String description = getResources().getString(R.string.home_pager_adapter_today);
                int importance = NotificationManager.IMPORTANCE_LOW;

                NotificationChannel channel = new NotificationChannel(id, name, importance);
                channel.setDescription(description);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setVibrationPattern(new long[]{0});
                channel.enableVibration(true);
                manager.createNotificationChannel(channel);
            }
            // The channel id must match the one created above. getNotification() is null for
            // data-only messages, which throws here and skips all data handling below.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "BIBLE_MESSAGE_01")
                    .setContentTitle(message.getNotification().getTitle())
                    .setContentText(message.getNotification().getBody())
                    .setSmallIcon(R.drawable.ic_appicon_36dp);

            // A fixed notification id means each new message replaces the previous notification
            // instead of stacking.
            NotificationManagerCompat.from(getApplicationContext()).notify(0x7B, builder.build());

            Map<String, String> data = message.getData();
            Logger.debug("data: " + data);
            String translation = data.get("edition");
            String book = data.get("book");
            String chapter = data.get("chapter");
            String verse = data.get("verse");
            String endVerse = data.get("end_verse");

            // chapter and verse are required: a missing or non-numeric value throws and ends the
            // handler. end_verse is optional and falls back to verse, giving a one-verse range.
            int chapterId = Integer.parseInt(chapter);
            int verseId = Integer.parseInt(verse);
            int endVerseId = endVerse != null ? Integer.parseInt(endVerse) : verseId;

            BoxStore userBoxStore = ((FiveApp) getApplication()).getUserBoxStore();
            BoxStore boxStore = ((FiveApp) getApplication()).getBoxStore();
            Box<Denarii> denariiBox = userBoxStore.boxFor(Denarii.class);
            // Only the first Denarii record is credited, by 10 per message; nothing is created
            // when the box is empty.
            Denarii denarii = denariiBox.query().build().findFirst();
            if (denarii != null) {
                denarii.setAmount(denarii.getAmount() + 10);
                denariiBox.put(denarii);
            }

            Book verseData = null;
            LastRead read;

            // The locale only picks the default used when no LAST_READ JSON is stored; a stored
            // value always wins.
            if (getResources().getConfiguration().locale.getLanguage().toLowerCase().startsWith("ko")) {
                Gson gson = new Gson();
                String defaultValue = gson.toJson(new LastRead("200", "500", Translation.findBook("John").getTranslation(), 1, 0));
                read = gson.fromJson(preferences.getString("LAST_READ", defaultValue), LastRead.class);
            } else {
                Gson gson = new Gson();
                String defaultValue = new Gson().toJson(new LastRead("500", "200", Translation.findBook("John").getBook(), 1, 0));
                read = gson.fromJson(preferences.getString("LAST_READ", defaultValue), LastRead.class);
            }

            List<Integer> verses = new ArrayList<>();
            String verseList = "";
            // Builds the comma-joined verse list, e.g. verse 3 to end_verse 5 gives "3,4,5".
            for (int i = verseId; i <= endVerseId; i++) {
                if (verseId > endVerseId) {
                    break;
                }
                verses.add(i);
                verseList += String.valueOf(i);
                if (i < endVerseId) {
                    verseList += ",";
                }
            }

            String title = "";
            // E.g. book John, chapter 3, verses 16 to 18 gives "John 3:16~18"; a single verse
            // gives "John 3:16".
            if (verseId == endVerseId) {
                title = book + " " + chapterId + ":" + verseId;
            } else {
                title = book + " " + chapterId + ":" + verseId + "~" + endVerseId;
            }
            Logger.debug("title: " + title);
            Box<Book> bookBox = boxStore.boxFor(Book.class);
            // All string matches are case-sensitive, so edition and book must match the stored
            // values exactly.
            Book bookData = bookBox.query().equal(Book_.translation, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(Book_.book, book, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(Book_.chapter, chapterId)
                    .build().findFirst();
            Logger.debug("translation: " + translation + ",book: " + book + ",chapter: " + chapterId);
            if (bookData != null) {
                // Look up the same chapter in the translation the user last read
                verseData = bookBox.query().equal(Book_.translation, read.getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(Book_.idx, bookData.getIdx())
                        .build().findFirst();
                if (verseData != null) {
                    Box<VerseBundle> verseBox = userBoxStore.boxFor(VerseBundle.class);
                    StringBuffer texts = new StringBuffer();
                    for (int i = verseId; i <= endVerseId; i++) {
                        // Verse numbers are 1-based and the list is 0-based; a verse past the
                        // chapter's end throws, and no bundle is saved.
                        Verse verseItem = verseData.verses.get(i - 1);
                        texts.append(verseItem.getContent());
                        texts.append(" ");
                    }

                    // The text keeps a trailing space after the last verse.
                    String verseContent = texts.toString();
                    // An id of 0 makes ObjectBox assign a new id on put, so each message adds a
                    // new bundle. Created and modified both get the current time.
                    VerseBundle bundle = new VerseBundle(0, verseData.getTranslation(), verseData.getBook(), verseData.getChapter(),
                            verseList, title, verseContent, new Date(), new Date());
                    verseBox.put(bundle);
                }
            }
        } catch (Exception e) {
            Logger.error(e, "onMessageReceived");
        }
    }
}
