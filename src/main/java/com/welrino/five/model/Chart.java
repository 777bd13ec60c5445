/*
 * Holds one record of book, edition and two counters, done and max, with created and modified
 * dates. All fields are package-private so the parcel wrapper in this package can read and write
 * them directly. Accessors expose them one by one.
 */
package com.welrino.five.model;

import java.util.Date;

import org.parceler.Parcel;

@Parcel public class Chart {

  int max;
  int done;

  Date mdtm;
  Date cdtm;

  String edition;
  String book;

  public Chart(String edition, String book, int done, int max, Date cdtm, Date mdtm) {
    this.edition = edition;
    this.book = book;
    this.done = done;
    this.max = max;
    this.cdtm = cdtm;
    this.mdtm = mdtm;
  }

  public Chart() {
    // The no-argument form gives empty strings, zero counts and both dates set to the current
    // time. The parcel reader relies on it before overwriting every field.
    this("", "", 0, 0, new Date(), new Date());
  }

  public int getIcon() {
    // Always returns 0, whatever the record holds.
    return 0;
  }

  public String getBook() {
    return book;
  }

  public Date getCdtm() {
    return cdtm;
  }

  public int getDone() {
    return done;
  }

  public String getEdition() {
    return edition;
  }

  public int getMax() {
    return max;
  }

  public Date getMdtm() {
    return mdtm;
  }

  public void setBook(String book) {
    this.book = book;
  }

  public void setCdtm(Date cdtm) {
    this.cdtm = cdtm;
  }

  public void setDone(int done) {
    this.done = done;
  }

  public void setEdition(String edition) {
    this.edition = edition;
  }

  public void setMax(int max) {
    this.max = max;
  }

  public void setMdtm(Date mdtm) {
    this.mdtm = mdtm;
  }
}
