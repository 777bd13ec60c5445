/*
 * Holds one numbered piece of lyric text and links it to its Hymn through a ToOne relation that
 * uses Lyric_.hymn. LyricCursor writes number, content and the target id of that relation, then
 * sets __boxStore.
 */
package com.welrino.five.data.db.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

@Entity
public class Lyric {
    @Id
    public long id;
    public int number;
    public String content;

    /**
     * A field initializer runs before any constructor body, so every Lyric gets its relation
     * holder from either constructor.
     */
    public ToOne<Hymn> hymn = new ToOne<>(this, Lyric_.hymn);

    // needed by ObjectBox to resolve the relation to Hymn
    transient BoxStore __boxStore;

    public Lyric(long id, int number, String content) {
        this.id = id;
        this.number = number;
        this.content = content;
    }

    public Lyric() {
        // Content defaults to an empty string rather than null, so LyricCursor passes the content
        // property id and writes the value.
        this(0, 0, "");
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "Verse{" +
                "id=" + id +
                ", number=" + number +
                ", content='" + content + '\'' +
                '}';
    }
}
