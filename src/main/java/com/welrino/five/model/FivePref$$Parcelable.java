/*
 * Moves a FivePref through an Android Parcel by writing its identity int and then handing its read
 * and hymn fields to the LastRead and LastHymn parcel wrappers. Those wrappers receive the same
 * parcel, flags and IdentityCollection, so objects shared across the nested values stay shared
 * after a round trip. read mirrors write: it takes the id, creates an empty FivePref, registers
 * it, and fills read and then hymn in the order they were written. If the two nested calls were
 * swapped on one side only, the parcel would be read out of step.
 */
package com.welrino.five.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FivePref$$Parcelable implements Parcelable, ParcelWrapper<com.welrino.five.model.FivePref> {

  private com.welrino.five.model.FivePref fivePref;

  public FivePref$$Parcelable(com.welrino.five.model.FivePref fivePref) {
    this.fivePref = fivePref;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(fivePref, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.welrino.five.model.FivePref fivePref, android.os.Parcel parcel,
      int flags, org.parceler.IdentityCollection identityMap) {
    // -1 means this FivePref is new in this pass. Otherwise only its id is written and the nested
    // values are not repeated.
    int identity = identityMap.getKey(fivePref);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(fivePref));
      // Passing the same identityMap lets the nested writers reuse ids already issued in this
      // pass.
      com.welrino.five.model.LastRead$$Parcelable.write(fivePref.read, parcel, flags, identityMap);
      com.welrino.five.model.LastHymn$$Parcelable.write(fivePref.hymn, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.welrino.five.model.FivePref getParcel() {
    return fivePref;
  }

  public static final Parcelable.Creator<FivePref$$Parcelable> CREATOR = new Parcelable.Creator<FivePref$$Parcelable>() {
    @Override
    public FivePref$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new FivePref$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }

    @Override
    public FivePref$$Parcelable[] newArray(int size) {
      return new FivePref$$Parcelable[size];
    }
  };

  public static com.welrino.five.model.FivePref read(android.os.Parcel parcel,
      org.parceler.IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // An id still reserved means this FivePref is being built further up the same read, which is
      // a loop that cannot be resolved.
      if (identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return identityMap.get(identity);
    } else {
      // Reserve an id first so that nested references to this instance can be detected
      int reservedId = identityMap.reserve();
      com.welrino.five.model.FivePref fivePref = new com.welrino.five.model.FivePref();
      // Registered before its fields are read, so a nested back-reference to this id is detected.
      identityMap.put(reservedId, fivePref);
      fivePref.read = com.welrino.five.model.LastRead$$Parcelable.read(parcel, identityMap);
      fivePref.hymn = com.welrino.five.model.LastHymn$$Parcelable.read(parcel, identityMap);
      // Also stored under the parcel's id so later references to that id return this instance.
      identityMap.put(identity, fivePref);
      return fivePref;
    }
  }
}
