/*
 * ObjectBox entity for a bookmark: translation, book, chapter, content text, and created and
 * modified dates, with getters for book, chapter, modified and translation.
 */
package com.welrino.five.data.user.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

@Entity
public class Bookmark {
    /**
     * An id of 0 makes ObjectBox insert and assign a new id on put.
     */
    @Id
    long id;
    String translation;
    String book;
    int chapter;
    /**
     * Content is stored like the other strings, but it has no getter, so it is reached only
     * through the field or toString.
     */
    String content;
    Date created;
    Date modified;

    public Bookmark(long id, String translation, String book, int chapter, String content, Date created, Date modified) {
        this.id = id;
        this.translation = translation;
        this.book = book;
        this.chapter = chapter;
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

    public Date getModified() {
        return modified;
    }

    public String getTranslation() {
        return translation;
    }

    @Override
    public String toString() {
        return "Bookmark{" +
                "id=" + id +
                ", translation='" + translation + '\'' +
                ", book='" + book + '\'' +
                ", chapter=" + chapter +
                ", content='" + content + '\'' +
                ", created=" + created +
                ", modified=" + modified +
                '}';
    }

    /**
     * Defaults are id 0, empty strings, chapter 0, and both dates set to now.
     */
    public Bookmark() {
        this(0, "", "", 0, "", new Date(), new Date());
    }
}
