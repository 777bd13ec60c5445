/*
 * Moves a ChartDetail through an Android Parcel. After an identity int, a first-seen instance is
 * written as chapter, read flag, mdtm, cdtm, book and edition, and read consumes them in that same
 * order. The shared IdentityCollection lets a repeated reference be written as just its id and
 * rebuilt as the same object. Changing the order on one side only shifts every later field.
 */
package com.welrino.five.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChartDetail$$Parcelable implements Parcelable,
    ParcelWrapper<com.welrino.five.model.ChartDetail> {

  private com.welrino.five.model.ChartDetail chartDetail;

  public ChartDetail$$Parcelable(com.welrino.five.model.ChartDetail chartDetail) {
    this.chartDetail = chartDetail;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(chartDetail, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.welrino.five.model.ChartDetail chartDetail,
      android.os.Parcel parcel, int flags,
      org.parceler.IdentityCollection identityMap) {
    // -1 means this instance has not been written yet in this pass, so its fields follow.
    int identity = identityMap.getKey(chartDetail);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(chartDetail));
      parcel.writeInt(chartDetail.chapter);
      // The boolean travels as an int: 1 for true, 0 for false.
      parcel.writeInt(chartDetail.read ? 1 : 0);
      parcel.writeSerializable(chartDetail.mdtm);
      parcel.writeSerializable(chartDetail.cdtm);
      parcel.writeString(chartDetail.book);
      parcel.writeString(chartDetail.edition);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.welrino.five.model.ChartDetail getParcel() {
    return chartDetail;
  }

  public static final Parcelable.Creator<ChartDetail$$Parcelable> CREATOR = new Creator<ChartDetail$$Parcelable>() {
    @Override
    public ChartDetail$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new ChartDetail$$Parcelable(
          read(parcel, new org.parceler.IdentityCollection()));
    }

    @Override
    public ChartDetail$$Parcelable[] newArray(int size) {
      return new ChartDetail$$Parcelable[size];
    }
  };

  public static com.welrino.five.model.ChartDetail read(android.os.Parcel parcel,
      org.parceler.IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return identityMap.get(identity);
    } else {
      // Reserve an id first so that nested references to this instance can be detected
      int reservedId = identityMap.reserve();
      com.welrino.five.model.ChartDetail chartDetail = new com.welrino.five.model.ChartDetail();
      identityMap.put(reservedId, chartDetail);
      chartDetail.chapter = parcel.readInt();
      // Only the value 1 becomes true, so 0 or any other int gives false.
      chartDetail.read = parcel.readInt() == 1;
      chartDetail.mdtm = (Date)parcel.readSerializable();
      chartDetail.cdtm = (Date)parcel.readSerializable();
      chartDetail.book = parcel.readString();
      chartDetail.edition = parcel.readString();
      // Maps the parcel's own id to the object so later references with that id return it.
      identityMap.put(identity, chartDetail);
      return chartDetail;
    }
  }
}
