/*
 * Plain entity for an audio chapter: Gson fills it by field name through the no-argument
 * constructor and ObjectBox stores it, while the full constructor serves code that builds rows
 * itself, as the tests do.
 */
package com.welrino.five.data.network.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One chapter of the audio Bible: where its sound file is, how long and how large it is. Read
 * from the server's JSON (keys = field names) and kept in the Bible store.
 */
@Entity
public class BibleAudioChapter {

    /**
     * Both constructors leave this at 0, so ObjectBox assigns a new id on put.
     */
    @Id
    public long   id;

    public String book;

    public int    chapter;

    public String url;

    public long   duration;

    public long   size;

    public BibleAudioChapter() {
    }

    public BibleAudioChapter(String book, int chapter, String url, long duration, long size) {
        this.book = book;
        this.chapter = chapter;
        this.url = url;
        this.duration = duration;
        this.size = size;
    }

    public String getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public String getUrl() {
        return url;
    }
}
