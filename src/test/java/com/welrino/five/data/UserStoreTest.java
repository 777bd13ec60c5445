package com.welrino.five.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrino.five.data.user.model.BibleRead;
import com.welrino.five.data.user.model.BibleReadEntityInfo;
import com.welrino.five.data.user.model.Character;
import com.welrino.five.data.user.model.CharacterEntityInfo;
import com.welrino.five.data.user.model.FavoriteBundle;
import com.welrino.five.data.user.model.FavoriteBundleEntityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

import fenvefen.FenveFen;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

/**
 * The user store, built as FiveApp builds it (no initial file); opening it again is what an app
 * restart does.
 * A plain Application hosts it: these tests need the store alone, not the app's start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserStoreTest {

    private static BoxStore openUserStore() {
        Application app = RuntimeEnvironment.getApplication();
        return FenveFen.builder().name("five-user-db").androidContext(app).build();
    }

    @Test
    public void characterFavoriteBundleAndBibleReadAreFoundAfterReopening() {
        BoxStore store = openUserStore();
        Character character = new Character(0, 3, true);
        store.boxFor(Character.class).put(character);
        store.boxFor(FavoriteBundle.class).put(new FavoriteBundle(0, "200", "요한복음", 1, "1,2,3", "태초에", "말씀",
                new Date(1000L), new Date(2000L)));
        store.boxFor(BibleRead.class).put(new BibleRead(0, "500", "John", 1, new Date(3000L), new Date(4000L)));

        BoxStore reopened = openUserStore();

        Character foundCharacter = reopened.boxFor(Character.class).query()
                .equal(CharacterEntityInfo.ord, 3).build().findFirst();
        assertTrue(foundCharacter.isSelected());
        assertEquals(character.toString(), foundCharacter.toString());

        FavoriteBundle bundle = reopened.boxFor(FavoriteBundle.class).query()
                .equal(FavoriteBundleEntityInfo.translation, "200", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(FavoriteBundleEntityInfo.verses, "1,2,3", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findFirst();
        assertEquals("요한복음", bundle.getBook());
        assertEquals("태초에", bundle.getTitle());
        assertEquals(new Date(2000L), bundle.getModified());

        BibleRead read = reopened.boxFor(BibleRead.class).query()
                .equal(BibleReadEntityInfo.translationProperty, "500", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BibleReadEntityInfo.bookProperty, "John", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BibleReadEntityInfo.chapterProperty, 1)
                .build().findFirst();
        assertEquals(new Date(3000L), read.getCreated());
    }

    /**
     * The lists (newest first, paged), the selected character (put again under its id) and the
     * removal of one translation's rows.
     */
    @Test
    public void queriesOrderNewestFirstUpdateByIdAndRemoveOnlyMatches() {
        BoxStore store = openUserStore();
        Box<FavoriteBundle> bundles = store.boxFor(FavoriteBundle.class);
        for (int day = 1; day <= 3; day++) {
            bundles.put(new FavoriteBundle(0, "500", "John", day, "1", "t" + day, "c", new Date(day), new Date(day * 1000L)));
        }
        bundles.put(new FavoriteBundle(0, "200", "요한복음", 9, "1", "t9", "c", new Date(9), new Date(9000L)));

        List<FavoriteBundle> newest = bundles.query()
                .equal(FavoriteBundleEntityInfo.translation, "500", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .order(FavoriteBundleEntityInfo.modified, 1)
                .build().find(1, 2);
        assertEquals(2, newest.size());
        assertEquals(2, newest.get(0).getChapter());
        assertEquals(1, newest.get(1).getChapter());

        Box<Character> characters = store.boxFor(Character.class);
        Character character = new Character(0, 5, false);
        characters.put(character);
        long before = characters.query().build().count();
        character.setSelected(true);
        characters.put(character);
        assertEquals(before, characters.query().build().count());
        assertTrue(characters.query().equal(CharacterEntityInfo.ord, 5).build().findFirst().isSelected());

        assertEquals(3, bundles.query()
                .equal(FavoriteBundleEntityInfo.translation, "500", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().remove());
        assertEquals(1, bundles.query().build().count());
        assertEquals("t9", bundles.query().build().findFirst().getTitle());
    }
}
