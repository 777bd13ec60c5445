/*
 * Records a hymn as version, title, chapter and kind, where kind holds PAPER or LYRIC. @Parcel
 * pairs it with LastHymn$$Parcelable, which builds it with the no-argument constructor and then
 * sets the package-private fields directly.
 */
package com.welrino.five.model;

import org.parceler.Parcel;

@Parcel
public class LastHymn {
    /**
     * Values for kind. setKind and the full constructor store any int without checking it against
     * these two.
     */
    public static final int PAPER = 0;
    public static final int LYRIC = 1;

    String version;
    String title;
    int chapter;
    int kind;

    public LastHymn(String version, String title, int chapter, int kind) {
        this.version = version;
        this.title = title;
        this.chapter = chapter;
        this.kind = kind;
    }

    /**
     * Empty version and title, chapter 0 and kind PAPER. The parcel reader then overwrites all
     * four fields.
     */
    public LastHymn(){
        this("","",0,PAPER);
    }

    public int getChapter() {
        return chapter;
    }

    public int getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "LastHymn{" +
                "version='" + version + '\'' +
                ", title='" + title + '\'' +
                ", chapter=" + chapter +
                ", kind='" + kind + '\'' +
                '}';
    }
}
