/*
 * Pairs a chapter number with a url and is filled by Gson from the "urls" array of
 * HymnUrlResponse; the no-argument constructor supplies 0 and an empty string for missing keys.
 */
package com.welrino.five.data.network.model;

public class HymnUrl {

    int chapter;
    String url;

    public HymnUrl() {
        this(0, "");
    }

    public HymnUrl(final int chapter, final String url) {
        this.chapter = chapter;
        this.url = url;
    }

    public int getChapter() {
        return chapter;
    }

    public String getUrl() {
        return url;
    }

    public void setChapter(final int chapter) {
        this.chapter = chapter;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "HymnUrl{" +
                "chapter=" + chapter +
                ", url='" + url + '\'' +
                '}';
    }
}
