/*
 * Records one reading span: book, translation, chapter, a verse range from verse to endVerse, and
 * start and end dates. It implements Parcelable by hand. writeToParcel and the private Parcel
 * constructor must list the fields in the same order: two strings, three ints, then both dates as
 * millisecond longs. toString renders a single comma-separated, newline-ended line without the
 * dates.
 */
package com.welrino.five.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ReadingRecord implements Parcelable {
    private String book;
    private String translation;
    private int chapter;
    private int verse;
    private int endVerse;
    private Date startDate;
    private Date endDate;

    public String getTranslation() {
        return translation;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getChapter() {
        return chapter;
    }

    public String getBook() {
        return book;
    }

    public int getEndVerse() {
        return endVerse;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getVerse() {
        return verse;
    }

    @Override
    public String toString() {
        // Comma-separated and newline-terminated, with the dates left out. Book "A", translation
        // "B", chapter 1, verse 2 and end verse 3 give "A,B,1,2,3\n", and a null string field prints
        // as "null".
        String str = "";
        str += book + ",";
        str += translation + ",";
        str += chapter + ",";
        str += verse + ",";
        str += endVerse + "\n";
        return str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(book);
        dest.writeString(translation);
        dest.writeInt(chapter);
        dest.writeInt(verse);
        dest.writeInt(endVerse);
        // Both dates must be non-null when writing, because getTime is called on each; a null date
        // throws NullPointerException here.
        dest.writeLong(startDate.getTime());
        dest.writeLong(endDate.getTime());
    }

    public ReadingRecord(String book, String translation, int chapter, int verse, int endVerse, Date startDate, Date endDate) {
        this.book = book;
        this.translation = translation;
        this.chapter = chapter;
        this.verse = verse;
        this.endVerse = endVerse;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Private, so decoding goes through CREATOR. Each read must match the order of the writes in
     * writeToParcel.
     */
    private ReadingRecord(Parcel parcel){
        this.book = parcel.readString();
        this.translation = parcel.readString();
        this.chapter = parcel.readInt();
        this.verse = parcel.readInt();
        this.endVerse = parcel.readInt();
        // The reader gets new Date objects built from the stored milliseconds: equal in time to
        // the written dates, but distinct instances.
        this.startDate = new Date(parcel.readLong());
        this.endDate = new Date(parcel.readLong());
    }
    public static final Creator<ReadingRecord> CREATOR = new Creator<ReadingRecord>() {
        @Override
        public ReadingRecord createFromParcel(Parcel in) {
            return new ReadingRecord(in);
        }

        @Override
        public ReadingRecord[] newArray(int size) {
            return new ReadingRecord[size];
        }
    };
}
