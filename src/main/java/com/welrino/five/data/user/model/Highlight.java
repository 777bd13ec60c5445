/*
 * Represents one ObjectBox entity for a highlighted verse. It holds the verse location as
 * translation, book, abbr, chapter, ord, testament and verse, plus content, an int color, and
 * created and modified dates. HighlightCursor.put reads the fields directly and writes the
 * assigned id back into the id field. The mutators setColor, setId and setModified are the only
 * ways to change an object from outside this package after construction.
 */
package com.welrino.five.data.user.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

@Entity
public class Highlight {
    @Id
    long id;
    int color;
    String translation;
    String book;
    String abbr;
    int chapter;
    int ord;
    String testament;
    int verse;
    String content;
    Date created;
    Date modified;

    public Highlight() {
        // The defaults are id 0, color 0, empty strings and zero numbers, and two new Date objects
        // made at construction. No field starts as null, so a put of a default highlight writes
        // every property.
        this(0, 0, "", "", "", 0, 0, "", 0, "", new Date(), new Date());
    }

    /**
     * Assigns the arguments unchanged. A null string or date stays null and is later left out of
     * the stored record.
     */
    public Highlight(long id, int color, String translation, String book, String abbr,
            int chapter, int ord, String testament, int verse, String content, Date created,
            Date modified) {
        this.id = id;
        this.color = color;
        this.translation = translation;
        this.book = book;
        this.abbr = abbr;
        this.chapter = chapter;
        this.ord = ord;
        this.testament = testament;
        this.verse = verse;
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

    public int getColor() {
        return color;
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

    public int getVerse() {
        return verse;
    }

    public void setColor(int color) {
        this.color = color;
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
                ", color=" + color +
                ", translation='" + translation + '\'' +
                ", book='" + book + '\'' +
                ", abbr='" + abbr + '\'' +
                ", chapter=" + chapter +
                ", ord=" + ord +
                ", testament='" + testament + '\'' +
                ", created=" + created +
                ", modified=" + modified +
                '}';
    }
}
