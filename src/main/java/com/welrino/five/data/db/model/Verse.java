/*
 * Holds one verse number and its text, linked to a Book through a ToOne relation. VerseCursor
 * writes the verse, the content and the relation target id. compareTo orders verses by number
 * alone.
 */
package com.welrino.five.data.db.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

@Entity
public class Verse implements Comparable<Verse> {
    @Id
    public long id;
    public int verse;
    public String content;

    /**
     * Set in a field initializer, so both constructors get the relation holder before their body
     * runs.
     */
    public ToOne<Book> book = new ToOne<>(this, Verse_.book);

    // needed by ObjectBox to resolve the relation to Book
    transient BoxStore __boxStore;

    public Verse(long id, int verse, String content) {
        this.id = id;
        this.verse = verse;
        this.content = content;
    }
    public Verse()
    {
        // Empty content is non-null, so VerseCursor writes it, and id 0 is later replaced by the
        // id that put returns.
        this(0, 0, "");
    }


    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public int getVerse() {
        return verse;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setVerse(int verse) {
        this.verse = verse;
    }

    @Override
    public String toString() {
        return "Verse{" +
                "id=" + id +
                ", verse=" + verse +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * Compares only the verse numbers, so verses from different books with the same number compare
     * as 0. For example, 3 against 5 gives -1 and 5 against 3 gives 1. The explicit comparisons
     * avoid the int overflow a subtraction could hit, and a null argument throws
     * NullPointerException.
     */
    @Override
    public int compareTo(Verse o) {
        if (this.getVerse() > o.getVerse()) {
            return 1;
        }

        return this.getVerse() == o.getVerse() ? 0 : -1;
    }
}
