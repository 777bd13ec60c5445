/*
 * Robolectric tests for the two widget providers and the push service. The widget test registers
 * one widget of each provider with the shadow AppWidgetManager, runs onUpdate twice, and for each
 * widget compares the verse reference it shows with the Selection carried by the intent its tap
 * starts. The push test hands a RemoteMessage built from a Bundle of notification and data keys
 * straight to onMessageReceived and checks the posted notification, the Denarii reward and the
 * stored VerseBundle.
 */
package com.welrino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.welrino.five.data.user.model.Denarii;
import com.welrino.five.data.user.model.VerseBundle;
import com.welrino.five.model.Selection;
import com.welrino.five.widgets.FiveWidgetProvider;
import com.welrino.five.widgets.FiveWidgetSquareProvider;

import io.objectbox.Box;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home-screen widget and the push message. */
@RunWith(RobolectricTestRunner.class)
public class WidgetAndPushTest {

    private final FiveApp app = (FiveApp) RuntimeEnvironment.getApplication();

    @Test
    public void eachWidgetShowsARandomVerseAndItsTapOpensThatVerse() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // createWidget allocates a widget id bound to the given provider and layout, so getViewFor
        // can later inflate what the provider set on it.
        int wide = shadowOf(manager).createWidget(FiveWidgetProvider.class, R.layout.widget_today);
        int square = shadowOf(manager).createWidget(FiveWidgetSquareProvider.class, R.layout.widget_today_square);
        for (int update = 0; update < 2; update++) { // a later update's tap opens its own verse
        // onUpdate is called directly with each id, not through a broadcast.
        new FiveWidgetProvider().onUpdate(app, manager, new int[] {wide});
        new FiveWidgetSquareProvider().onUpdate(app, manager, new int[] {square});
        for (int id : new int[] {wide, square}) {
            View view = shadowOf(manager).getViewFor(id);
            // The shown reference, in the form "John 3:16", is compared below with the book,
            // chapter and first verse of the tap's Selection.
            String shown = ((TextView) view.findViewById(R.id.widget_verse)).getText().toString();
            assertFalse(((TextView) view.findViewById(R.id.widget_text)).getText().toString().isEmpty());

            // The click fires the widget's pending intent, which Robolectric records as the
            // application's next started activity.
            view.findViewById(R.id.widget_today).performClick();
            Intent tap = shadowOf(app).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
            Selection selection = Parcels.unwrap(tap.getParcelableExtra("SELECTION"));
            // with both widgets placed, each one's tap opens the verse it shows
            assertEquals(shown, selection.getBook() + " " + selection.getChapter() + ":" + selection.getVerses().get(0));
        }
        }
    }

    @Test
    public void pushMessageNotifiesRewardsAndBundlesThePushedVerses() throws Exception {
        Box<Denarii> denarii = app.getUserBoxStore().boxFor(Denarii.class);
        // Balance 5 before the message; 15 afterwards means the push added 10.
        denarii.put(new Denarii(0, 5));
        Bundle bundle = new Bundle();
        bundle.putString("gcm.notification.title", "Verse of the day");
        bundle.putString("gcm.notification.body", "John 3:16");
        bundle.putString("edition", "500");
        bundle.putString("book", "John");
        bundle.putString("chapter", "3");
        bundle.putString("verse", "16");
        // end_verse 17 after verse 16 yields the range title "John 3:16~17" and the verse list
        // "16,17" checked below.
        bundle.putString("end_verse", "17");

        // setupService creates the service, and the message is delivered by calling
        // onMessageReceived directly.
        Robolectric.setupService(FiveFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Verse of the day", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(15, denarii.query().build().findFirst().getAmount());
        VerseBundle pushed = app.getUserBoxStore().boxFor(VerseBundle.class).query().build().findFirst();
        assertEquals("John 3:16~17", pushed.getTitle());
        assertEquals("16,17", pushed.getVerses());
        assertEquals("500", pushed.getTranslation());
        // Only checks that some verse text was filled in, not which text.
        assertFalse(pushed.getContent().isEmpty());
    }
}
