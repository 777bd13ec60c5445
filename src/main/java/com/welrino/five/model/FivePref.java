/*
 * Groups one LastRead and one LastHymn value. The no-argument form fills both with fresh default
 * objects.
 */
package com.welrino.five.model;

import org.parceler.Parcel;

@Parcel public class FivePref {

  LastRead read;
  LastHymn hymn;

  public FivePref(LastRead read, LastHymn hymn) {
    this.read = read;
    this.hymn = hymn;
  }

  public FivePref() {
    this(new LastRead(), new LastHymn());
  }

  public LastHymn getHymn() {
    return hymn;
  }

  public LastRead getRead() {
    return read;
  }

  public void setHymn(LastHymn hymn) {
    this.hymn = hymn;
  }

  public void setRead(LastRead read) {
    this.read = read;
  }

  @Override public String toString() {
    // Prints both nested values through their own toString.
    return "FivePref{" +
        "read=" + read +
        ", hymn=" + hymn +
        '}';
  }
}
