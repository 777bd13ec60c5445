/*
 * Moves a Chart through an Android Parcel. write emits an identity int and then, only for an
 * instance not yet seen in this pass, its six fields. read consumes the same sequence in the same
 * order, rebuilding the object or returning the one already built for that id. The
 * IdentityCollection is shared across one pass, so repeated references to one Chart are written
 * once and come back as a single object. The field order in write and read must stay identical, or
 * every later value is read into the wrong field.
 */
package com.welrino.five.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Chart$$Parcelable implements Parcelable, ParcelWrapper<com.welrino.five.model.Chart> {

  private com.welrino.five.model.Chart chart;

  public Chart$$Parcelable(com.welrino.five.model.Chart chart) {
    this.chart = chart;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(chart, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.welrino.five.model.Chart chart, android.os.Parcel parcel,
      int flags, org.parceler.IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet written in this pass. For example, writing the
    // same Chart twice emits the id plus six fields the first time and only the id the second
    // time.
    int identity = identityMap.getKey(chart);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(chart));
      // Order: mdtm, cdtm, max, book, edition, done. read must follow exactly this order.
      parcel.writeSerializable(chart.mdtm);
      parcel.writeSerializable(chart.cdtm);
      parcel.writeInt(chart.max);
      parcel.writeString(chart.book);
      parcel.writeString(chart.edition);
      parcel.writeInt(chart.done);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.welrino.five.model.Chart getParcel() {
    return chart;
  }

  public static final Parcelable.Creator<Chart$$Parcelable> CREATOR = new Parcelable.Creator<Chart$$Parcelable>() {
    @Override
    public Chart$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new Chart$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }

    @Override
    public Chart$$Parcelable[] newArray(int size) {
      return new Chart$$Parcelable[size];
    }
  };

  public static com.welrino.five.model.Chart read(android.os.Parcel parcel,
      org.parceler.IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known id refers to an object already read in this parcel, so that same instance is
    // returned. A still reserved id means construction looped back on itself, and reading stops.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return identityMap.get(identity);
    } else {
      // Reserve an id first so that nested references to this instance can be detected
      int reservedId = identityMap.reserve();
      com.welrino.five.model.Chart chart = new com.welrino.five.model.Chart();
      identityMap.put(reservedId, chart);
      chart.mdtm = (Date)parcel.readSerializable();
      chart.cdtm = (Date)parcel.readSerializable();
      chart.max = parcel.readInt();
      chart.book = parcel.readString();
      chart.edition = parcel.readString();
      chart.done = parcel.readInt();
      // Registers the object under the id found in the parcel, so later back-references to that id
      // resolve to this instance.
      identityMap.put(identity, chart);
      return chart;
    }
  }
}
