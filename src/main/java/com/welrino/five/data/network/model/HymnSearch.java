/*
 * Value type for one hymn result, built from a search row or given directly, and parcelled field
 * by field through HymnSearch$$Parcelable.
 */
package com.welrino.five.data.network.model;

import org.parceler.Parcel;

/**
 * One hymn found. A server row is "chapter TAB title"; a row that does not parse leaves chapter 0.
 * HymnSearch$$Parcelable reads and writes the fields directly.
 */
@Parcel
public class HymnSearch {
    int chapter;
    String title;

    public HymnSearch() {
        this(0, "");
    }

    public HymnSearch(String row) {
        // Limit 2 keeps any further tabs inside the title. Example: "7\tA title" gives chapter 7.
        // "x\tA title" fails to parse, so chapter stays 0 and title stays null, not the empty
        // string the no-argument constructor uses.
        String[] parts = row.split("\t", 2);
        if (parts.length == 2) {
            try {
                this.chapter = Integer.parseInt(parts[0]);
                this.title = parts[1];
            } catch (NumberFormatException e) {
                // a bad row keeps chapter 0
            }
        }
    }

    public HymnSearch(int chapter, String title) {
        this.chapter = chapter;
        this.title = title;
    }

    public int getChapter() {
        return chapter;
    }

    public String getTitle() {
        return title;
    }
}
