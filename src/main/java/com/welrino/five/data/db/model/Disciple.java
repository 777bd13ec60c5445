/*
 * Holds one Disciple record for ObjectBox: an id, three strings and two ints. It has no relations
 * and no store reference, so DiscipleCursor writes it in a single call.
 */
package com.welrino.five.data.db.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Disciple {

    /**
     * A value of 0 marks an unsaved record. DiscipleCursor.put writes the assigned id back here.
     */
    @Id
    public long   id;

    public String lang;

    public String name;

    public String content;

    public int    denarion;

    public int    ord;

    public String getContent() {
        return content;
    }

    public int getDenarion() {
        return denarion;
    }

    public long getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public int getOrd() {
        return ord;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDenarion(int denarion) {
        this.denarion = denarion;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    @Override
    public String toString() {
        return "Disciple [id=" + id + ", lang=" + lang + ", name=" + name + ", content=" + content + ", ord=" + ord
                + "]";
    }

    /**
     * Fills the strings with empty values, not null, so a put writes every string column.
     */
    public Disciple() {
        this(0L, "", "", "", 0, 0);
    }

    /**
     * The arguments follow the field order. The no-argument constructor delegates here.
     */
    public Disciple(long id, String lang, String name, String content, int denarion, int ord) {
        this.id = id;
        this.lang = lang;
        this.name = name;
        this.content = content;
        this.denarion = denarion;
        this.ord = ord;
    }

}
