/*
 * Value type for one verse result, parsed from a tab-separated search row or built from its five
 * values.
 */
package com.welrino.five.data.network.model;

/**
 * One verse found. A server row is "book TAB chapter TAB verse TAB abbr TAB content"; a row that
 * does not parse leaves chapter 0.
 */
public class Search {
    String book;
    int chapter;
    int verse;
    String abbr;
    String content;

    public Search(String row) {
        // Limit 5 keeps any tabs inside the content; a row with fewer than five parts leaves every
        // field at its default.
        String[] parts = row.split("\t", 5);
        if (parts.length == 5) {
            try {
                // Both numbers are parsed before any string is set, so a row that fails leaves
                // book, abbr and content null.
                this.chapter = Integer.parseInt(parts[1]);
                this.verse = Integer.parseInt(parts[2]);
                this.book = parts[0];
                this.abbr = parts[3];
                this.content = parts[4];
            } catch (NumberFormatException e) {
                // Needed because chapter may already be set: "John\t3\tx\tJn\ttext" parses chapter
                // 3, then fails on the verse, and ends with chapter 0 and verse 0.
                this.chapter = 0;
            }
        }
    }

    public Search(String book, int chapter, int verse, String abbr, String content) {
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
        this.abbr = abbr;
        this.content = content;
    }

    public String getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public int getVerse() {
        return verse;
    }

    public String getAbbr() {
        return abbr;
    }

    public String getContent() {
        return content;
    }
}
