package com.welrino.five.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrino.five.data.db.model.Book;
import com.welrino.five.data.db.model.Book_;
import com.welrino.five.data.db.model.Verse;
import com.welrino.five.data.db.model.Verse_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import fenvefen.FenveFen;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

/**
 * The bundled Bible store, opened as FiveApp opens it: copied from the asset on first use.
 * A plain Application hosts it: these tests need the store alone, not the app's start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BibleStoreTest {

    private BoxStore store;

    @Before
    public void openBundledStore() {
        Application app = RuntimeEnvironment.getApplication();
        store = FenveFen.builder()
                .initialDbFile(() -> app.getAssets().open("five-bible-db/data.mdb"))
                .name("five-bible-db")
                .androidContext(app)
                .build();
    }

    @Test
    public void johnOneOfTheKjvIsReadInVerseOrderWithItsBook() {
        Book john = store.boxFor(Book.class).query()
                .equal(Book_.translation, "500", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Book_.book, "John", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Book_.chapter, 1)
                .build().findFirst();

        assertEquals(997, john.getIdx());
        assertEquals(43, john.getOrd());
        assertEquals(51, john.verses.size());
        for (int i = 0; i < john.verses.size(); i++) {
            assertEquals(i + 1, john.verses.get(i).getVerse());
        }
        assertEquals("In the beginning was the Word, and the Word was with God, and the Word was God.",
                john.verses.get(0).getContent());
        Verse verse = john.verses.get(28);
        assertTrue(verse.getContent().startsWith("The next day John seeth Jesus"));
        assertEquals("John", verse.book.getTarget().getBook());
        assertEquals("500", verse.book.getTarget().getTranslation());
    }

    /** SearchActivity's offline search: every word contained, in the linked book's translation. */
    @Test
    public void searchKeepsVersesContainingEveryWordInTheLinkedTranslation() {
        QueryBuilder<Verse> builder = store.boxFor(Verse.class).query();
        for (String word : "Word God".split(" ")) {
            builder.contains(Verse_.content, word, QueryBuilder.StringOrder.CASE_SENSITIVE);
        }
        builder.link(Verse_.book).equal(Book_.translation, "500", QueryBuilder.StringOrder.CASE_SENSITIVE);
        List<Verse> found = builder.build().find();

        assertEquals(1, found.size());
        assertEquals(1, found.get(0).getVerse());

        QueryBuilder<Verse> korean = store.boxFor(Verse.class).query()
                .contains(Verse_.content, "말씀", QueryBuilder.StringOrder.CASE_SENSITIVE);
        korean.link(Verse_.book).equal(Book_.translation, "200", QueryBuilder.StringOrder.CASE_SENSITIVE);
        List<Verse> koreanFound = korean.build().find();
        assertEquals(4, koreanFound.size());
        for (Verse verse : koreanFound) {
            assertEquals("200", verse.book.getTarget().getTranslation());
        }
        assertEquals(0, store.boxFor(Verse.class).query()
                .contains(Verse_.content, "lord", QueryBuilder.StringOrder.CASE_SENSITIVE).build().count());
    }
}
