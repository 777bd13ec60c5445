/*
 * Describes a selection of verses within one chapter: translation, secondary translation, book,
 * chapter and a list of verse numbers, with a getter and setter for each. @Parcel links it to
 * Selection$$Parcelable, which calls the no-argument constructor and then fills the
 * package-private fields directly, replacing the default list.
 */
package com.welrino.five.model;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Selection {
    String translation;
    String secondaryTranslation;
    String book;
    int chapter;
    /**
     * Kept by reference: the constructor, setter and getter all share the caller's list object, so
     * changes on either side are visible to the other. A null list is accepted and survives
     * parceling as null.
     */
    List<Integer> verses;

    public Selection(String translation, String secondaryTranslation, String book, int chapter, List<Integer> verses) {
        this.translation = translation;
        this.secondaryTranslation = secondaryTranslation;
        this.book = book;
        this.chapter = chapter;
        this.verses = verses;
    }

    /**
     * Empty strings, chapter 0 and a new empty ArrayList, so getVerses returns a non-null list
     * until it is replaced.
     */
    public Selection() {
        this("", "", "", 0, new ArrayList<Integer>());
    }

    public String getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public String getSecondaryTranslation() {
        return secondaryTranslation;
    }

    public String getTranslation() {
        return translation;
    }

    public List<Integer> getVerses() {
        return verses;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setSecondaryTranslation(String secondaryTranslation) {
        this.secondaryTranslation = secondaryTranslation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setVerses(List<Integer> verses) {
        this.verses = verses;
    }

    @Override
    public String toString() {
        return "Selection{" +
                "translation='" + translation + '\'' +
                ", secondaryTranslation='" + secondaryTranslation + '\'' +
                ", book='" + book + '\'' +
                ", chapter=" + chapter +
                ", verses=" + verses +
                '}';
    }
}
