/*
 * Serialises a Selection into an Android Parcel through the Parceler ParcelWrapper interface,
 * including its verses list. Each instance starts with an integer identity from an
 * IdentityCollection, so one object written twice is encoded once and rebuilt as one shared
 * reference. New instances carry secondaryTranslation, chapter, book and translation, then the
 * list. The list is a count, or -1 for null, followed by one presence marker per element and the
 * value when present. read mirrors write step for step, and any change to the field or list layout
 * must be made on both sides.
 */
package com.welrino.five.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Selection$$Parcelable implements Parcelable, ParcelWrapper<com.welrino.five.model.Selection> {

    private com.welrino.five.model.Selection selection$$0;

    public Selection$$Parcelable(com.welrino.five.model.Selection selection$$2) {
        selection$$0 = selection$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(selection$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * A repeat instance writes only its id. A first appearance writes a new id from put and then
     * the fields.
     */
    public static void write(com.welrino.five.model.Selection selection$$2, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$1 = identityMap$$0.getKey(selection$$2);
        if (identity$$1 != -1) {
            parcel$$2.writeInt(identity$$1);
        } else {
            parcel$$2.writeInt(identityMap$$0.put(selection$$2));
            // Order: secondaryTranslation, chapter, book, translation, then verses.
            parcel$$2.writeString(selection$$2.secondaryTranslation);
            parcel$$2.writeInt(selection$$2.chapter);
            parcel$$2.writeString(selection$$2.book);
            parcel$$2.writeString(selection$$2.translation);
            // A null list is a single -1. Otherwise the size is written, then each element as -1
            // for null, or 1 followed by its value. Example: [3, null] becomes 2, 1, 3, -1, and an
            // empty list is just 0.
            if (selection$$2.verses == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(selection$$2.verses.size());
                for (java.lang.Integer integer$$0 : selection$$2.verses) {
                    if (integer$$0 == null) {
                        parcel$$2.writeInt(-1);
                    } else {
                        parcel$$2.writeInt(1);
                        parcel$$2.writeInt(integer$$0.intValue());
                    }
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<com.welrino.five.model.Selection$$Parcelable> CREATOR = new Parcelable.Creator<com.welrino.five.model.Selection$$Parcelable>() {
        @Override
        public Selection$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new Selection$$Parcelable(read((parcel$$1), new IdentityCollection()));
        }

        @Override
        public Selection$$Parcelable[] newArray(int size) {
            return new Selection$$Parcelable[size];
        }
    };

    /**
     * A reserved id means a loop back to an unfinished object and throws. A finished id returns
     * the stored object. Otherwise the object is built and registered.
     */
    public static com.welrino.five.model.Selection read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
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
            com.welrino.five.model.Selection selection$$3 = new com.welrino.five.model.Selection();
            identityMap$$1.put(reserveId$$1, selection$$3);
            selection$$3.secondaryTranslation = parcel$$3.readString();
            selection$$3.chapter = parcel$$3.readInt();
            selection$$3.book = parcel$$3.readString();
            selection$$3.translation = parcel$$3.readString();
            java.util.ArrayList<java.lang.Integer> list$$0;
            int count$$0 = parcel$$3.readInt();
            // A negative count restores a null list. Zero gives an empty list, and a positive
            // count presizes the ArrayList.
            if (count$$0 >= 0) {
                list$$0 = new java.util.ArrayList<java.lang.Integer>(count$$0);
                for (int i$$0 = 0; i$$0 < count$$0; ++i$$0) {
                    java.lang.Integer integer$$1;
                    // A negative marker means the element was null and no value follows. Any other
                    // marker means the next int is the verse number.
                    if (parcel$$3.readInt() < 0) {
                        integer$$1 = null;
                    } else {
                        integer$$1 = parcel$$3.readInt();
                    }
                    list$$0.add(integer$$1);
                }
            } else {
                list$$0 = null;
            }
            // The restored list is always an ArrayList, whatever List implementation was written.
            selection$$3.verses = list$$0;
            identityMap$$1.put(identity$$3, selection$$3);
            return selection$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.welrino.five.model.Selection getParcel() {
        return selection$$0;
    }
}
