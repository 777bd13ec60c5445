/*
 * Robolectric tests of the denarii screen and the disciples pager, driven through the shared
 * application's user store. open() replaces the stored balance with one record and only then
 * builds DenarionActivity, so the activity reads that balance when it starts. sheet() and click()
 * tap a view and drain the main looper, so dialogs and store writes have happened before a test
 * asserts. Owned characters are never cleared by open(), so a test that calls it again keeps
 * whatever it bought earlier. Expected prices come from the English Disciple rows in the content
 * store rather than from fixed numbers.
 */
package com.welrino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrino.five.data.db.model.Disciple;
import com.welrino.five.data.db.model.Disciple_;
import com.welrino.five.data.user.model.Character;
import com.welrino.five.data.user.model.CharacterEntityInfo;
import com.welrino.five.data.user.model.Denarii;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Denarii and disciples: the balance, exchanging for a disciple, choosing one's character. */
@RunWith(RobolectricTestRunner.class)
public class DenarionTest {

    /**
     * The boxes come from the same application the activities use, so whatever the tests put here
     * is what the screens read.
     */
    private final FiveApp app = (FiveApp) RuntimeEnvironment.getApplication();
    private final Box<Denarii> denarii = app.getUserBoxStore().boxFor(Denarii.class);
    private final Box<Character> characters = app.getUserBoxStore().boxFor(Character.class);

    private int price(int ord) {
        // Takes the first Disciple row with this ord and the exact language "en". If no row
        // matches, findFirst returns null and the test fails with a NullPointerException.
        return app.getBoxStore().boxFor(Disciple.class).query()
                .equal(Disciple_.ord, ord).equal(Disciple_.lang, "en", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findFirst().getDenarion();
    }

    private DenarionActivity open(int balance) {
        // Clearing first leaves exactly one Denarii record, which is the one the tests later read
        // back with findFirst.
        denarii.removeAll();
        denarii.put(new Denarii(0, balance));
        return Robolectric.buildActivity(DenarionActivity.class).setup().get();
    }

    /** Taps the grid cell of disciple ord and returns its sheet. */
    private Dialog sheet(DenarionActivity activity, int ord) {
        // Grid cells are in ord order starting at 1, so disciple ord sits at adapter position ord
        // - 1. The holder is null if that cell has not been laid out.
        activity.binding.list.findViewHolderForAdapterPosition(ord - 1).itemView.performClick();
        // The sheet is shown through the main looper, so it is only visible to getLatestDialog
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Handlers posted by the click have to run before the caller checks the dialog or the
        // stores.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    private Character owned(int ord) {
        // Returns null when the user store has no Character with this ord, and the tests read that
        // as "not owned".
        return characters.query().equal(CharacterEntityInfo.ord, ord).build().findFirst();
    }

    @Test
    public void showsBalanceAndDisciplesAndOpensASheet() {
        DenarionActivity activity = open(13500);
        // The expected text splits 13,500 into 2 talents and 1,500 denarii.
        assertEquals("2 talent 1,500 denarii", activity.binding.danarii.getText().toString());
        assertEquals(12, activity.binding.list.getAdapter().getItemCount());

        Dialog dialog = sheet(activity, 3);
        assertTrue(dialog.isShowing());
        assertEquals(price(3) + " denarii", ((TextView) dialog.findViewById(R.id.character_denarii)).getText().toString());
    }

    @Test
    public void exchangeAsksThenBuysTheDiscipleAndSelectsIt() {
        // Paying the price leaves exactly 7, which is what both the store and the label must show
        // afterwards.
        DenarionActivity activity = open(price(3) + 7);
        Dialog dialog = sheet(activity, 3);
        click(dialog, R.id.character_exchange);
        // Exchange only opens the confirm panel and buys nothing yet.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.denarion_exchange_confirm).getVisibility());

        click(dialog, R.id.denarion_character_yes);
        assertTrue(owned(3).isSelected());
        // Ord 12 is the default character created at startup, and selecting the new disciple
        // clears its selection.
        assertFalse(owned(12).isSelected());
        assertEquals(7, denarii.query().build().findFirst().getAmount());
        assertEquals("7 denarii", activity.binding.danarii.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exchangeAnsweredNoChangesNothing() {
        // The balance would cover the price, so the unchanged store shows that "no" alone stopped
        // the purchase.
        DenarionActivity activity = open(price(3));
        Dialog dialog = sheet(activity, 3);
        click(dialog, R.id.character_exchange);
        click(dialog, R.id.denarion_character_no);
        assertFalse(dialog.isShowing());
        assertNull(owned(3));
        assertEquals(price(3), denarii.query().build().findFirst().getAmount());
    }

    @Test
    public void exchangeNeedsThePriceAndADiscipleNotOwned() {
        // exactly the price is enough
        DenarionActivity activity = open(price(4));
        Dialog dialog = sheet(activity, 4);
        click(dialog, R.id.character_exchange);
        // A balance equal to the price is accepted, and the purchase brings it down to 0.
        click(dialog, R.id.denarion_character_yes);
        assertTrue(owned(4).isSelected());
        assertEquals(0, denarii.query().build().findFirst().getAmount());

        // one short: the message says so and nothing is bought
        activity = open(price(5) - 1);
        // One denarius short of the price.
        dialog = sheet(activity, 5);
        click(dialog, R.id.character_exchange);
        assertEquals(app.getString(R.string.denarion_not_enough_denarii), message(dialog));
        // Checked as "not VISIBLE" because the panel may be either GONE or INVISIBLE.
        assertTrue(dialog.findViewById(R.id.denarion_exchange_confirm).getVisibility() != View.VISIBLE);
        assertNull(owned(5));

        // one already owned is not bought again
        activity = open(price(4) + 100);
        dialog = sheet(activity, 4);
        click(dialog, R.id.character_exchange);
        assertEquals(app.getString(R.string.denarion_already_have_it), message(dialog));
        assertEquals(price(4) + 100, denarii.query().build().findFirst().getAmount());
    }

    @Test
    public void setAsMyCharacterSelectsOnlyAnOwnedDisciple() {
        // Stored before the activity starts, so disciple 6 counts as owned but is not yet
        // selected.
        characters.put(new Character(0, 6, false));
        DenarionActivity activity = open(0);
        Dialog dialog = sheet(activity, 6);
        click(dialog, R.id.set_as_my_character);
        assertTrue(owned(6).isSelected());
        assertFalse(owned(12).isSelected());

        dialog = sheet(activity, 7);
        click(dialog, R.id.set_as_my_character);
        assertEquals(app.getString(R.string.denarion_exchange_character_first), message(dialog));
        // The refusal writes no Character record for disciple 7.
        assertNull(owned(7));
    }

    @Test
    public void disciplesPagerHasADotPerPageAndSelectsAnOwnedOne() {
        characters.put(new Character(0, 2, false));
        DiscipleActivity activity = Robolectric.buildActivity(DiscipleActivity.class).setup().get();
        ViewPager pager = activity.binding.pager;
        // One page per disciple, and one dot view per page.
        assertEquals(12, pager.getAdapter().getCount());
        assertEquals(12, activity.binding.dots.getChildCount());

        // Page position 1 is ord 2, the disciple stored above as owned.
        View owned = (View) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals(View.VISIBLE, owned.findViewById(R.id.set_as_my_character).getVisibility());
        owned.findViewById(R.id.set_as_my_character).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(owned(2).isSelected());
        assertFalse(owned(12).isSelected());
        // After selecting, a dialog is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        View notOwned = (View) pager.getAdapter().instantiateItem(pager, 4);
        // Position 4 is ord 5, which is not owned. INVISIBLE hides the button but keeps its space.
        assertEquals(View.INVISIBLE, notOwned.findViewById(R.id.set_as_my_character).getVisibility());
        notOwned.findViewById(R.id.character_exchange).performClick();
        // The exchange button starts DenarionActivity directly, so no looper idle is needed before
        // reading the started intent.
        assertEquals(DenarionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inviteAFriendSharesTheTemplate() {
        DenarionActivity activity = open(0);
        activity.binding.inviteFriend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share intent carries the template in its data URI's template_id query parameter.
        assertEquals("12276", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("template_id"));
    }
}
