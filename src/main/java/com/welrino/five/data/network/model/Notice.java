/*
 * Holds one notice record: id, language, title, content, url, an important flag, and created and
 * modified dates, exposed through getters and setters. The fields are package-private so the
 * Notice$$Parcelable wrapper in this package can read and write them directly when a Notice is
 * passed through a Parcel.
 */
package com.welrino.five.data.network.model;

import java.util.Date;

import org.parceler.Parcel;

/**
 * This is the Parceler annotation; the Notice$$Parcelable wrapper in this package handles the
 * parcel form.
 */
@Parcel
public class Notice {
    int id;
    String lang;
    String title;
    String content;
    String url;
    boolean important;
    Date created;
    Date modified;

    public Notice(int id, String lang, String title, String content, String url, boolean important, Date created, Date modified) {
        this.id = id;
        this.lang = lang;
        this.title = title;
        this.content = content;
        this.url = url;
        this.important = important;
        this.created = created;
        this.modified = modified;
    }

    public String getContent() {
        return content;
    }

    public Date getCreated() {
        return created;
    }

    public int getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public Date getModified() {
        return modified;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isImportant() {
        return important;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The int id is quoted like the strings, so an id of 7 prints as id='7'.
        return "Notice{" +
                "id='" + id + '\'' +
                ", lang='" + lang + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", important=" + important +
                ", created=" + created +
                ", modified=" + modified +
                '}';
    }

    /**
     * Defaults are id -1, empty strings, not important, and both dates set to the moment of
     * construction; the parcel reader uses this constructor and then overwrites every field.
     */
    public Notice() {
        this(-1, "", "", "", "", false, new Date(), new Date());
    }
}
