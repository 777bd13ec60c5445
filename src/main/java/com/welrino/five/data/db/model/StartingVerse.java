/*
 * ObjectBox entity holding one verse reference; the getters expose book, chapter and verse, while
 * theme is stored without a getter.
 */
package com.welrino.five.data.db.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A verse shown on start and in the widgets: book, chapter and 1-based verse number.
 */
@Entity
public class StartingVerse {

    /**
     * ObjectBox assigns the id when a row still holding id 0 is put.
     */
    @Id
    public long   id;

    public String book;

    public int    chapter;

    public int    verse;

    public String theme;

    public String getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public int getVerse() {
        return verse;
    }
}
