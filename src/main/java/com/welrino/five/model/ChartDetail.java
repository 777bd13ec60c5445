/*
 * Records whether one chapter of a given book and edition has been read, with created and modified
 * dates. Fields are package-private for direct use by the parcel wrapper. toString prints every
 * field for logging.
 */
package com.welrino.five.model;

import java.util.Date;

import org.parceler.Parcel;

@Parcel public class ChartDetail {

  int chapter;
  boolean read;

  Date mdtm;
  Date cdtm;

  String edition;
  String book;

  public ChartDetail(String edition, String book, int chapter, boolean read, Date cdtm,
      Date mdtm) {
    this.edition = edition;
    this.book = book;
    this.chapter = chapter;
    this.read = read;
    this.cdtm = cdtm;
    this.mdtm = mdtm;
  }

  public ChartDetail() {
    // Defaults are empty strings, chapter 0, unread and both dates set to now. The parcel reader
    // calls this before overwriting each field.
    this("", "", 0, false, new Date(), new Date());
  }

  public int getIcon() {
    // Always returns 0.
    return 0;
  }

  public String getBook() {
    return book;
  }

  public Date getCdtm() {
    return cdtm;
  }

  public int getChapter() {
    return chapter;
  }

  public String getEdition() {
    return edition;
  }

  public Date getMdtm() {
    return mdtm;
  }

  public boolean isRead() {
    return read;
  }

  public void setBook(String book) {
    this.book = book;
  }

  public void setCdtm(Date cdtm) {
    this.cdtm = cdtm;
  }

  public void setChapter(int chapter) {
    this.chapter = chapter;
  }

  public void setEdition(String edition) {
    this.edition = edition;
  }

  public void setMdtm(Date mdtm) {
    this.mdtm = mdtm;
  }

  public void setRead(boolean read) {
    this.read = read;
  }

  @Override public String toString() {
    return "ChartDetail{" +
        "edition='" + edition + '\'' +
        ", book='" + book + '\'' +
        ", chapter=" + chapter +
        ", read=" + read +
        ", cdtm=" + cdtm +
        ", mdtm=" + mdtm +
        '}';
  }
}
