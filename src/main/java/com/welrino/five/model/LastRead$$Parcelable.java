/*
 * Carries a LastRead through an Android Parcel by way of the Parceler ParcelWrapper interface.
 * Both entry points, writeToParcel and CREATOR.createFromParcel, create a new IdentityCollection,
 * so ids are only shared within one write or one read. The static write and read keep a table from
 * instance to integer id: a repeated instance is sent as its id alone and comes back as the same
 * object. Each new instance is encoded as its id, then chapter, book, translation,
 * secondTranslation and verse, and read has to follow that order.
 */
package com.welrino.five.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LastRead$$Parcelable implements Parcelable, ParcelWrapper<com.welrino.five.model.LastRead> {

    private com.welrino.five.model.LastRead lastRead$$0;

    public LastRead$$Parcelable(com.welrino.five.model.LastRead lastRead$$2) {
        lastRead$$0 = lastRead$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(lastRead$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * getKey returning -1 means this instance has not been written in the current pass. In that
     * case put assigns the id that goes out before the fields.
     */
    public static void write(com.welrino.five.model.LastRead lastRead$$2, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$1 = identityMap$$0.getKey(lastRead$$2);
        if (identity$$1 != -1) {
            parcel$$2.writeInt(identity$$1);
        } else {
            parcel$$2.writeInt(identityMap$$0.put(lastRead$$2));
            parcel$$2.writeInt(lastRead$$2.chapter);
            parcel$$2.writeString(lastRead$$2.book);
            parcel$$2.writeString(lastRead$$2.translation);
            parcel$$2.writeString(lastRead$$2.secondTranslation);
            parcel$$2.writeInt(lastRead$$2.verse);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<com.welrino.five.model.LastRead$$Parcelable> CREATOR = new Parcelable.Creator<com.welrino.five.model.LastRead$$Parcelable>() {
        @Override
        public LastRead$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new LastRead$$Parcelable(read((parcel$$1), new IdentityCollection()));
        }

        @Override
        public LastRead$$Parcelable[] newArray(int size) {
            return new LastRead$$Parcelable[size];
        }
    };

    /**
     * Reads the leading id first. An id that is mapped but still reserved points back to an object
     * under construction, so it throws. A mapped, finished id returns the earlier object.
     */
    public static com.welrino.five.model.LastRead read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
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
            com.welrino.five.model.LastRead lastRead$$3 = new com.welrino.five.model.LastRead();
            // The fresh object is tied to a reserved id before its fields are read, so any
            // self-reference met while reading can be recognised as a loop.
            identityMap$$1.put(reserveId$$1, lastRead$$3);
            // Chapter, book, translation, secondTranslation, verse: the write order. Keep both
            // sides in step when adding or moving a field.
            lastRead$$3.chapter = parcel$$3.readInt();
            lastRead$$3.book = parcel$$3.readString();
            lastRead$$3.translation = parcel$$3.readString();
            lastRead$$3.secondTranslation = parcel$$3.readString();
            lastRead$$3.verse = parcel$$3.readInt();
            // Registers the finished object under the stream's id, so a later repeat of that id
            // returns it rather than reading more fields.
            identityMap$$1.put(identity$$3, lastRead$$3);
            return lastRead$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.welrino.five.model.LastRead getParcel() {
        return lastRead$$0;
    }
}
