/*
 * Models a note as an ObjectBox entity keyed by a long id. It holds a translation, book and
 * chapter, free text content, and created and modified dates. NoteCursor.put reads these fields
 * and writes the store's id back into the object. setContent, setId and setModified are the only
 * setters, so edits to a note go through them.
 */
package com.welrino.five.data.user.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

@Entity
public class Note {
    @Id
    long id;
    String translation;
    String book;
    int chapter;
    String content;
    Date created;
    Date modified;

    public Note() {
        // The defaults are id 0, empty strings, chapter 0, and two Date objects taken at
        // construction. With no nulls, a put of a default note stores all six values.
        this(0, "", "", 0, "", new Date(), new Date());
    }

    /**
     * No argument is checked. Null strings or dates pass through and are later omitted by the
     * cursor.
     */
    public Note(long id, String translation, String book, int chapter, String content, Date created, Date modified) {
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

    public String getContent() {
        return content;
    }

    public Date getModified() {
        return modified;
    }

    public String getTranslation() {
        return translation;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    @Override
    public String toString() {
        return "Favorite{" +
                "id=" + id +
                ", translation='" + translation + '\'' +
                ", book='" + book + '\'' +
                ", chapter=" + chapter +
                ", created=" + created +
                ", modified=" + modified +
                '}';
    }
}
