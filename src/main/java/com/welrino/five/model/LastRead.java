/*
 * Remembers a reading position as translation, second translation, book, chapter and verse, with a
 * getter and setter for each. @Parcel ties it to LastRead$$Parcelable, which creates it through
 * the no-argument constructor and assigns the package-private fields by name. Renaming a field
 * therefore means changing that class too.
 */
package com.welrino.five.model;

import org.parceler.Parcel;

@Parcel
public class LastRead {
    String translation;
    String secondTranslation;
    String book;
    int chapter;
    int verse;

    public LastRead(String translation, String secondTranslation, String book, int chapter, int verse) {
        this.translation = translation;
        this.secondTranslation = secondTranslation;
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
    }

    /**
     * Empty strings with chapter and verse 0. The parcel reader replaces every field afterwards.
     */
    public LastRead(){
        this("","","",0,0);
    }

    public String getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public String getSecondTranslation() {
        return secondTranslation;
    }

    public String getTranslation() {
        return translation;
    }

    public int getVerse() {
        return verse;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setSecondTranslation(String secondTranslation) {
        this.secondTranslation = secondTranslation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setVerse(int verse) {
        this.verse = verse;
    }

    @Override
    public String toString() {
        return "LastRead{" +
                "translation='" + translation + '\'' +
                ", secondTranslation='" + secondTranslation + '\'' +
                ", book='" + book + '\'' +
                ", chapter=" + chapter +
                ", verse=" + verse +
                '}';
    }
}
