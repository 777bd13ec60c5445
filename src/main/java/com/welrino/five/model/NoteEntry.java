/*
 * Holder for one note row, set once through the constructor. The getters rename the stored
 * columns, so edition is read as the translation, section as the book, verse as the start verse
 * and note as the notes.
 */
package com.welrino.five.model;

import java.util.Date;

/**
 * One row of the old NOTES table: a note on verses verse..endVerse of a chapter. edition is the
 * translation code and section the book name.
 */
public class NoteEntry {
    String title;
    String content;
    String note;
    String edition;
    String section;
    /**
     * Example: a note on verses 16 to 18 of chapter 3 has chapter 3, verse 16 and endVerse 18.
     */
    int chapter;
    int verse;
    int endVerse;
    /**
     * The constructor stores these Date objects and the getters return the same objects, not
     * copies.
     */
    Date cdtm;
    Date mdtm;

    public NoteEntry(String title, String content, String note, String edition, String section, int chapter, int verse, int endVerse, Date cdtm, Date mdtm) {
        this.title = title;
        this.content = content;
        this.note = note;
        this.edition = edition;
        this.section = section;
        this.chapter = chapter;
        this.verse = verse;
        this.endVerse = endVerse;
        this.cdtm = cdtm;
        this.mdtm = mdtm;
    }

    public String getTranslation() {
        return edition;
    }

    public String getBook() {
        return section;
    }

    public int getChapter() {
        return chapter;
    }

    public int getStartVerse() {
        return verse;
    }

    public int getEndVerse() {
        return endVerse;
    }

    public String getNotes() {
        return note;
    }

    public String getContent() {
        return content;
    }

    public Date getCdtm() {
        return cdtm;
    }

    public Date getMdtm() {
        return mdtm;
    }
}
