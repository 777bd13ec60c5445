/*
 * ObjectBox entity for a favorite entry: translation, book, abbreviation, chapter, ord, testament,
 * verse number, content, and created and modified dates. Most fields have getters, but only id and
 * modified can be changed after construction.
 */
package com.welrino.five.data.user.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

@Entity
public class Favorite {
    /**
     * ObjectBox assigns an id on put while this is 0; setId points the object at an existing
     * record.
     */
    @Id
    long id;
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

    public Favorite(long id, String translation, String book, String abbr, int chapter, int ord, String testament, int verse, String content, Date created, Date modified) {
        this.id = id;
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

    public String getAbbr() {
        return abbr;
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

    public int getOrd() {
        return ord;
    }

    public String getTestament() {
        return testament;
    }

    public int getVerse() {
        return verse;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * This is the only date setter, so an update can refresh modified while created keeps its
     * first value.
     */
    public void setModified(Date modified) {
        this.modified = modified;
    }

    @Override
    public String toString() {
        // Verse and content are left out of the printed form.
        return "Favorite{" +
                "id=" + id +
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

    /**
     * Defaults are id 0, empty strings, chapter, ord and verse 0, and both dates set to the moment
     * of construction.
     */
    public Favorite() {
        this(0, "", "", "", 0, 0, "", 0, "", new Date(), new Date());
    }
}
