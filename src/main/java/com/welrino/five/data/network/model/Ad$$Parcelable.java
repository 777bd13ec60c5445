/*
 * Lets an Ad travel through an Android Parcel using Parceler's identity tracking. write always
 * emits an integer key, and it writes the ten string fields only the first time that Ad is seen in
 * the current pass. read mirrors this and returns the Ad it already built when it meets a known
 * key. Field order in write and read must stay identical, because a Parcel stores values by
 * position and carries no names.
 */
package com.welrino.five.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Ad$$Parcelable implements Parcelable, ParcelWrapper<Ad> {

    private Ad ad;

    /**
     * Every top-level parcel is rebuilt with a fresh IdentityCollection, so keys are only
     * meaningful within one parcel.
     */
    public final static Parcelable.Creator<Ad$$Parcelable> CREATOR = new Parcelable.Creator<Ad$$Parcelable>() {
        @Override
        public Ad$$Parcelable createFromParcel(Parcel parcel) {
            return new Ad$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Ad$$Parcelable[] newArray(int size) {
            return new Ad$$Parcelable[size];
        }
    };

    public Ad$$Parcelable(Ad ad) {
        this.ad = ad;
    }

    @Override
    public Ad getParcel() {
        return ad;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(ad, parcel, flags, new IdentityCollection());
    }

    public static void write(Ad object, Parcel parcel, int flags, IdentityCollection identity) {
        // A result of -1 means this Ad has not been written earlier in this pass, so the full
        // field set follows; otherwise only the key is written, which keeps shared references
        // shared after reading.
        int _id = identity.getKey(object);
        if (_id != -1) {
            parcel.writeInt(_id);
        } else {
            parcel.writeInt(identity.put(object));
            parcel.writeString(object.image);
            parcel.writeString(object.subtitle);
            parcel.writeString(object.link);
            parcel.writeString(object.caption);
            parcel.writeString(object.description);
            parcel.writeString(object.sponsored);
            parcel.writeString(object.theme);
            parcel.writeString(object.media);
            parcel.writeString(object.title);
            parcel.writeString(object.tp);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Ad read(Parcel parcel, IdentityCollection identity) {
        int identityId = parcel.readInt();
        if (identity.containsKey(identityId)) {
            if (identity.isReserved(identityId)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization " +
                                "cannot continue.  This error is most likely due to using @ParcelConstructor " +
                                "or @ParcelFactory.");
            } else {
                return identity.get(identityId);
            }
        } else {
            // A slot is reserved and filled with the new Ad before its fields are read. The Ad is
            // then also recorded under the key read from the parcel, so any later occurrence of
            // that key returns this same object.
            int id = identity.reserve();

            Ad object = new Ad();
            identity.put(id, object);
            object.image = parcel.readString();
            object.subtitle = parcel.readString();
            object.link = parcel.readString();
            object.caption = parcel.readString();
            object.description = parcel.readString();
            object.sponsored = parcel.readString();
            object.theme = parcel.readString();
            object.media = parcel.readString();
            object.title = parcel.readString();
            object.tp = parcel.readString();
            identity.put(identityId, object);
            return object;
        }
    }
}
