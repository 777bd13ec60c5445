/*
 * A plain ResponsiveReading entity with an id, a chapter number, a title, an ord value, a kind and
 * content, each with a getter and setter. ResponsiveReadingCursor reads the public fields directly
 * and writes the assigned id back into id.
 */
package com.welrino.five.data.db.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ResponsiveReading {
    @Id
    public long id;
    public int chapter;
    public String title;
    public int ord;
    public String kind;
    public String content;

    /**
     * Parameters follow the field order, and strings are stored as given, null included.
     */
    public ResponsiveReading(long id, int chapter, String title, int ord, String kind, String content) {
        this.id = id;
        this.chapter = chapter;
        this.title = title;
        this.ord = ord;
        this.kind = kind;
        this.content = content;
    }

    public ResponsiveReading() {
        // Starts with id 0 and empty, non-null strings, so a put writes all three string fields.
        // The id is then replaced with the one that put returns.
        this(0, 0, "", 0, "", "");
    }

    public int getChapter() {
        return chapter;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public int getOrd() {
        return ord;
    }

    public String getTitle() {
        return title;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints every field, and string concatenation shows null strings as "null".
        return "ResponsiveReading [id=" + id + ", chapter=" + chapter + ", title=" + title
                + ", ord=" + ord + ", kind=" + kind + ", content=" + content + "]";
    }
}
