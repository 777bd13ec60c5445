/*
 * Lets a HymnSearch travel inside an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read, which keep one instance per
 * identity key. An object that was already written goes out as its key alone, and reading a key
 * that is already known returns the instance built earlier. The order of fields that write emits
 * must match the order read expects.
 */
package com.welrino.five.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for HymnSearch; getParcel returns the wrapped instance.
 */
public class HymnSearch$$Parcelable implements Parcelable, ParcelWrapper<com.welrino.five.data.network.model.HymnSearch> {

    private com.welrino.five.data.network.model.HymnSearch hymnSearch$$0;

    public HymnSearch$$Parcelable(com.welrino.five.data.network.model.HymnSearch hymnSearch$$2) {
        hymnSearch$$0 = hymnSearch$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(hymnSearch$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * After the identity key come chapter and title; read follows the same order.
     */
    public static void write(com.welrino.five.data.network.model.HymnSearch hymnSearch$$2, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet in this map; for any other result only the
        // back-reference key is written and the fields are not repeated.
        int identity$$1 = identityMap$$0.getKey(hymnSearch$$2);
        if (identity$$1 != -1) {
            parcel$$2.writeInt(identity$$1);
        } else {
            // put records the instance and returns its new key, which goes before the fields so
            // that read can register the rebuilt object under the same key.
            parcel$$2.writeInt(identityMap$$0.put(hymnSearch$$2));
            parcel$$2.writeInt(hymnSearch$$2.chapter);
            parcel$$2.writeString(hymnSearch$$2.title);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<com.welrino.five.data.network.model.HymnSearch$$Parcelable> CREATOR = new Parcelable.Creator<com.welrino.five.data.network.model.HymnSearch$$Parcelable>() {
        @Override
        public HymnSearch$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new HymnSearch$$Parcelable(read((parcel$$1), new IdentityCollection()));
        }

        @Override
        public HymnSearch$$Parcelable[] newArray(int size) {
            return new HymnSearch$$Parcelable[size];
        }
    };

    public static com.welrino.five.data.network.model.HymnSearch read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$3 = parcel$$3.readInt();
        // A key that is still reserved belongs to an object whose read has not finished, which the
        // exception reports as an instance loop.
        if (identityMap$$1.containsKey(identity$$3)) {
            if (identityMap$$1.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return identityMap$$1.get(identity$$3);
            }
        } else {
            // The new instance is entered under a reserved key before its fields are read. It is
            // then stored under the identity read from the parcel, so later back-references find
            // it.
            int reserveId$$1 = identityMap$$1.reserve();
            com.welrino.five.data.network.model.HymnSearch hymnSearch$$3 = new com.welrino.five.data.network.model.HymnSearch();
            identityMap$$1.put(reserveId$$1, hymnSearch$$3);
            hymnSearch$$3.chapter = parcel$$3.readInt();
            hymnSearch$$3.title = parcel$$3.readString();
            identityMap$$1.put(identity$$3, hymnSearch$$3);
            return hymnSearch$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.welrino.five.data.network.model.HymnSearch getParcel() {
        return hymnSearch$$0;
    }
}
