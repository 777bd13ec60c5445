/*
 * ObjectBox entity recording one chapter read: translation, book, chapter number, and created and
 * modified dates; only the id can be changed after construction.
 */
package com.welrino.five.data.user.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

@Entity
public class BibleRead {
    /**
     * While this is 0, the store assigns a fresh id on put; setId lets a caller target an existing
     * record.
     */
    @Id
    long id;
    String translation;
    String book;
    int chapter;
    Date created;
    Date modified;

    public BibleRead(long id, String translation, String book, int chapter, Date created, Date modified) {
        this.id = id;
        this.translation = translation;
        this.book = book;
        this.chapter = chapter;
        this.created = created;
        this.modified = modified;
    }

    public String getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public Date getCreated() {
        return created;
    }

    public Date getModified() {
        return modified;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "BibleRead{" +
                "id=" + id +
                ", translation='" + translation + '\'' +
                ", book='" + book + '\'' +
                ", chapter=" + chapter +
                ", created=" + created +
                ", modified=" + modified +
                '}';
    }

    /**
     * Defaults are id 0, empty translation and book, chapter 0, and both dates set to the moment
     * of construction.
     */
    public BibleRead() {
        this(0, "", "", 0, new Date(), new Date());
    }
}
