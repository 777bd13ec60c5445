/*
 * Wraps a LastHymn so Android can pass it through a Parcel, following the Parceler library's
 * ParcelWrapper contract. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * hand off to the static write and read. Those record each instance under an integer id, so an
 * instance met twice is written once and read back as one shared object. The format is that id
 * followed by chapter, kind, title and version. read must consume the fields in exactly the order
 * write emits them.
 */
package com.welrino.five.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LastHymn$$Parcelable implements Parcelable, ParcelWrapper<com.welrino.five.model.LastHymn> {

    private com.welrino.five.model.LastHymn lastHymn$$0;

    public LastHymn$$Parcelable(com.welrino.five.model.LastHymn lastHymn$$2) {
        lastHymn$$0 = lastHymn$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(lastHymn$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * When getKey finds the instance already recorded (anything but -1), only its id is written.
     * Otherwise put records it and returns a new id, which precedes the fields so read can
     * register the object under the same number.
     */
    public static void write(com.welrino.five.model.LastHymn lastHymn$$2, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$1 = identityMap$$0.getKey(lastHymn$$2);
        if (identity$$1 != -1) {
            parcel$$2.writeInt(identity$$1);
        } else {
            parcel$$2.writeInt(identityMap$$0.put(lastHymn$$2));
            parcel$$2.writeInt(lastHymn$$2.chapter);
            parcel$$2.writeInt(lastHymn$$2.kind);
            parcel$$2.writeString(lastHymn$$2.title);
            parcel$$2.writeString(lastHymn$$2.version);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<com.welrino.five.model.LastHymn$$Parcelable> CREATOR = new Parcelable.Creator<com.welrino.five.model.LastHymn$$Parcelable>() {
        @Override
        public LastHymn$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new LastHymn$$Parcelable(read((parcel$$1), new IdentityCollection()));
        }

        @Override
        public LastHymn$$Parcelable[] newArray(int size) {
            return new LastHymn$$Parcelable[size];
        }
    };

    /**
     * Mirrors write. An id already mapped to a finished object returns that object. An id that is
     * only reserved means the object is still being built, so the reference loops back to it and
     * reading cannot go on.
     */
    public static com.welrino.five.model.LastHymn read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$3 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$3)) {
            if (identityMap$$1.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return identityMap$$1.get(identity$$3);
            }
        } else {
            // reserve an id first so a reference back to this instance is detected as a loop
            int reserveId$$1 = identityMap$$1.reserve();
            // The no-argument constructor supplies the instance, and the package-private fields
            // are then assigned directly from the parcel.
            com.welrino.five.model.LastHymn lastHymn$$3 = new com.welrino.five.model.LastHymn();
            identityMap$$1.put(reserveId$$1, lastHymn$$3);
            // Chapter, kind, title, version: the same order as write. Swapping any two on one side
            // would misread every field that follows.
            lastHymn$$3.chapter = parcel$$3.readInt();
            lastHymn$$3.kind = parcel$$3.readInt();
            lastHymn$$3.title = parcel$$3.readString();
            lastHymn$$3.version = parcel$$3.readString();
            // Records the object under the id taken from the stream, so a later occurrence of that
            // id returns this same instance.
            identityMap$$1.put(identity$$3, lastHymn$$3);
            return lastHymn$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.welrino.five.model.LastHymn getParcel() {
        return lastHymn$$0;
    }
}
