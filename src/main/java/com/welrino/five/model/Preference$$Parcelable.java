/*
 * Moves a Preference across an Android Parcel under the Parceler ParcelWrapper contract. Every
 * instance is written as an integer identity, followed on its first appearance by six booleans and
 * two ints in a fixed order. The booleans go out as 1 or 0; theme sits fourth and font seventh.
 * read rebuilds the object through the no-argument constructor, then overwrites each field in that
 * same sequence. The shared IdentityCollection maps ids to objects, so a repeated instance comes
 * back as the same reference, and a reference to one still being built is rejected.
 */
package com.welrino.five.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Preference$$Parcelable implements Parcelable, ParcelWrapper<com.welrino.five.model.Preference> {

    private com.welrino.five.model.Preference preference$$0;

    public Preference$$Parcelable(com.welrino.five.model.Preference preference$$2) {
        preference$$0 = preference$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(preference$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * A known instance writes just its id. A new one gets an id from put, and that id goes first,
     * then verseOnStart, noon, night, theme, screenOn, evening, font and morning.
     */
    public static void write(com.welrino.five.model.Preference preference$$2, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$1 = identityMap$$0.getKey(preference$$2);
        if (identity$$1 != -1) {
            parcel$$2.writeInt(identity$$1);
        } else {
            parcel$$2.writeInt(identityMap$$0.put(preference$$2));
            // Booleans travel as ints: 1 for true and 0 for false.
            parcel$$2.writeInt(preference$$2.verseOnStart ? 1 : 0);
            parcel$$2.writeInt(preference$$2.noon ? 1 : 0);
            parcel$$2.writeInt(preference$$2.night ? 1 : 0);
            // theme and font are plain ints placed between the flags. Their positions must match
            // the reads in read.
            parcel$$2.writeInt(preference$$2.theme);
            parcel$$2.writeInt(preference$$2.screenOn ? 1 : 0);
            parcel$$2.writeInt(preference$$2.evening ? 1 : 0);
            parcel$$2.writeInt(preference$$2.font);
            parcel$$2.writeInt(preference$$2.morning ? 1 : 0);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<com.welrino.five.model.Preference$$Parcelable> CREATOR = new Parcelable.Creator<com.welrino.five.model.Preference$$Parcelable>() {
        @Override
        public Preference$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new Preference$$Parcelable(read((parcel$$1), new IdentityCollection()));
        }

        @Override
        public Preference$$Parcelable[] newArray(int size) {
            return new Preference$$Parcelable[size];
        }
    };

    /**
     * Returns the earlier object for a finished id and throws for a reserved one. Otherwise it
     * reserves a slot, reads every field and registers the result.
     */
    public static com.welrino.five.model.Preference read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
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
            com.welrino.five.model.Preference preference$$3 = new com.welrino.five.model.Preference();
            identityMap$$1.put(reserveId$$1, preference$$3);
            // Only an exact 1 gives true. Any other int, such as 0 or 2, reads as false.
            preference$$3.verseOnStart = parcel$$3.readInt() == 1;
            preference$$3.noon = parcel$$3.readInt() == 1;
            preference$$3.night = parcel$$3.readInt() == 1;
            preference$$3.theme = parcel$$3.readInt();
            preference$$3.screenOn = parcel$$3.readInt() == 1;
            preference$$3.evening = parcel$$3.readInt() == 1;
            preference$$3.font = parcel$$3.readInt();
            preference$$3.morning = parcel$$3.readInt() == 1;
            // Once every field is set, the object is stored under the stream's id so later
            // references to it resolve here.
            identityMap$$1.put(identity$$3, preference$$3);
            return preference$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.welrino.five.model.Preference getParcel() {
        return preference$$0;
    }
}
