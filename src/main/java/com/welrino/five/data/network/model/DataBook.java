/*
 * Holds one text entry addressed by edition, section, chapter number and verse number, together
 * with its content.
 */
package com.welrino.five.data.network.model;

public class DataBook {
    String edition;
    String section;
    int chapter;
    int verse;
    String content;

    /**
     * Defaults to empty strings and zero numbers, so an unset chapter or verse reads as 0 rather
     * than null.
     */
    public DataBook() {
        this("", "", 0, 0, "");
    }

    /**
     * Parameters follow field declaration order.
     */
    public DataBook(final String edition, final String section, final int chapter, final int verse,
                    final String content) {
        this.edition = edition;
        this.section = section;
        this.chapter = chapter;
        this.verse = verse;
        this.content = content;
    }

    public int getChapter() {
        return chapter;
    }

    public String getContent() {
        return content;
    }

    public String getEdition() {
        return edition;
    }

    public String getSection() {
        return section;
    }

    public int getVerse() {
        return verse;
    }

    public void setChapter(final int chapter) {
        this.chapter = chapter;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setEdition(final String edition) {
        this.edition = edition;
    }

    public void setSection(final String section) {
        this.section = section;
    }

    public void setVerse(final int verse) {
        this.verse = verse;
    }

    /**
     * Includes the full content text, which can make log lines long.
     */
    @Override
    public String toString() {
        return "DataBook{" +
                "edition='" + edition + '\'' +
                ", section='" + section + '\'' +
                ", chapter=" + chapter +
                ", verse=" + verse +
                ", content='" + content + '\'' +
                '}';
    }
}
