/*
 * Holds one Book record for ObjectBox: an id, four text fields, three ints and two indexed
 * columns. The verses list is a backlink filled from the Verse side. BookCursor sets __boxStore on
 * each put so that this list can load from the store.
 */
package com.welrino.five.data.db.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.relation.ToMany;

@Entity
public class Book {

    /**
     * A value of 0 marks an unsaved book. BookCursor.put replaces it with the id the store
     * assigns.
     */
    @Id public long       id;

    public String         book;
    public String         abbr;
    public int            chapter;
    public int            ord;
    public String            testament;
    /**
     * Indexed, as is translation below, to speed up queries that filter on these columns.
     */
    @Index
    public int            idx;
    @Index
    public String            translation;

    /**
     * Not a column of Book. The links are the bookId values held by each Verse, and building the
     * list with this tells it which Book owns it.
     */
    @Backlink
    public ToMany<Verse>  verses = new ToMany<>(this, Book_.verses);

    /**
     * The transient keyword keeps this field out of the stored record. BookCursor.attachEntity
     * fills it after a put.
     */
    transient BoxStore     __boxStore;

    public String getAbbr() {
        return abbr;
    }

    public String getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public long getId() {
        return id;
    }

    public int getIdx() {
        return idx;
    }

    public int getOrd() {
        return ord;
    }

    public String getTestament() {
        return testament;
    }

    public String getTranslation() {
        return translation;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public void setTestament(String testament) {
        this.testament = testament;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    @Override
    public String toString() {
        return "Book [id=" + id +
                      ", translation=" + translation +
                      ", book=" + book +
                      ", abbr=" + abbr +
                      ", chapter=" + chapter +
                      ", ord=" + ord +
                      ", testament=" + testament +
                      ", idx=" + idx +
                      ", verses=" + verses + "]";
    }

    /**
     * Uses empty strings rather than null, so a put of a default Book writes all four string
     * columns instead of skipping them.
     */
    public Book() {
        this(0L, "", "", "", 0, 0, "", 0);
    }

    /**
     * The parameter order differs from the field order: translation comes second, before book and
     * abbr.
     */
    public Book(long id, String translation, String book, String abbr, int chapter, int ord, String testament, int idx) {
        super();
        this.id = id;
        this.translation = translation;
        this.book = book;
        this.abbr = abbr;
        this.chapter = chapter;
        this.ord = ord;
        this.testament = testament;
        this.idx = idx;
    }

}
