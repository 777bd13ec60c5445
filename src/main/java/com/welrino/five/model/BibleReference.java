/*
 * Holds a Bible reference as translation, second translation, book, version and chapter, all set
 * once in the constructor. There are no setters, and the fields are package-private, so only code
 * in this package can change them later.
 */
package com.welrino.five.model;

public class BibleReference {
    String translation;
    String secondTranslation;
    String book;
    String version;
    int chapter;

    public BibleReference(String translation, String secondTranslation, String book, String version, int chapter) {
        this.translation = translation;
        this.secondTranslation = secondTranslation;
        this.book = book;
        this.version = version;
        this.chapter = chapter;
    }


    public String getVersion() {
        return version;
    }

    public String getBook() {
        return book;
    }

    public String getSecondTranslation() {
        return secondTranslation;
    }

    public String getTranslation() {
        return translation;
    }
}
