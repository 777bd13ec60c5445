/*
 * Defines an ObjectBox entity for a titled group of verses. It holds translation, book and
 * chapter, a verses string, title and content, plus created and modified dates. The public long id
 * is the store key, which VerseBundleCursor.put sets after saving. setId is the only setter, so
 * every other field keeps its constructor value unless code in this package assigns it directly.
 */
package com.welrino.five.data.user.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

@Entity
public class VerseBundle {
    @Id
    public long id;
    String translation;
    String book;
    int chapter;
    String verses;
    String title;
    String content;

    Date created;
    Date modified;

    public VerseBundle() {
        // The defaults are id 0, empty strings, chapter 0 and two fresh Date objects. No field is
        // null, so a put of a default bundle writes every property.
        this(0, "", "", 0, "", "", "", new Date(), new Date());
    }

    /**
     * Stores the arguments unchanged. A null value here becomes an omitted property when the
     * bundle is put.
     */
    public VerseBundle(long id, String translation, String book, int chapter, String verses, String title, String content, Date created, Date modified) {
        this.id = id;
        this.translation = translation;
        this.book = book;
        this.chapter = chapter;
        this.verses = verses;
        this.title = title;
        this.content = content;
        this.created = created;
        this.modified = modified;
    }

    public String getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public String getContent() {
        return content;
    }

    public Date getCreated() {
        return created;
    }

    public Date getModified() {
        return modified;
    }

    public String getTitle() {
        return title;
    }

    public String getTranslation() {
        return translation;
    }

    public String getVerses() {
        return verses;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "FavoriteBundle{" +
                "id=" + id +
                ", translation='" + translation + '\'' +
                ", book='" + book + '\'' +
                ", chapter=" + chapter +
                ", verses=" + verses +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", created=" + created +
                ", modified=" + modified +
                '}';
    }
}
