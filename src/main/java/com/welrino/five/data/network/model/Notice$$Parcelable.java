/*
 * Wraps a Notice so it can travel inside an Android Parcel, writing and reading its fields by hand
 * in one fixed order. Writing and reading each share an IdentityCollection across one pass. The
 * first time a Notice is met, a fresh id is written and its full fields follow. Any later meeting
 * of the same Notice writes only that id, so one instance comes back as one instance. read must
 * consume exactly what write produced, so changing the order in only one of them shifts every
 * field after the change.
 */
package com.welrino.five.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Notice$$Parcelable implements Parcelable, ParcelWrapper<com.welrino.five.data.network.model.Notice> {

    /**
     * Rebuilds the wrapper from a parcel with a fresh identity map, so ids seen in one parcel
     * never carry over into another.
     */
    public static final Parcelable.Creator<Notice$$Parcelable> CREATOR = new Parcelable.Creator<Notice$$Parcelable>() {
        @Override
        public Notice$$Parcelable createFromParcel(Parcel parcel) {
            return new Notice$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Notice$$Parcelable[] newArray(int size) {
            return new Notice$$Parcelable[size];
        }
    };
    private Notice notice;

    public Notice$$Parcelable(Notice notice) {
        this.notice = notice;
    }

    @Override
    public com.welrino.five.data.network.model.Notice getParcel() {
        return notice;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(notice, parcel, flags, new IdentityCollection());
    }

    public static void write(Notice notice, Parcel parcel, int flags, IdentityCollection identityMap) {
        int existingId = identityMap.getKey(notice);

        // A Notice already written in this pass is sent as its id only: the first write emits nine
        // values, and a second write of the same object emits one int.
        if (existingId != -1) {
            parcel.writeInt(existingId);
        }
        else {
            parcel.writeInt(identityMap.put(notice));
            // Booleans go out as 1 or 0 and the two Dates as serializable objects; read mirrors
            // this exact sequence.
            parcel.writeInt(notice.important ? 1 : 0);
            parcel.writeSerializable(notice.created);
            parcel.writeSerializable(notice.modified);
            parcel.writeInt(notice.id);
            parcel.writeString(notice.lang);
            parcel.writeString(notice.title);
            parcel.writeString(notice.content);
            parcel.writeString(notice.url);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Notice read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();

        if (identityMap.containsKey(id)) {
            // An id that is known but still reserved belongs to a Notice that is only half built,
            // so reading stops with an exception instead of returning it.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return identityMap.get(id);
        } else {
            // A slot is reserved and filled before the fields are read, so a reference back to
            // this Notice met while reading resolves to this object.
            int assignedId = identityMap.reserve();

            Notice notice = new Notice();
            identityMap.put(assignedId, notice);

            notice.important = parcel.readInt()==1;
            notice.created = (java.util.Date)parcel.readSerializable();
            notice.modified = (java.util.Date)parcel.readSerializable();
            notice.id = parcel.readInt();
            notice.lang = parcel.readString();
            notice.title = parcel.readString();
            notice.content = parcel.readString();
            notice.url = parcel.readString();
            // The Notice is also stored under the id read from the parcel, so a later bare id in
            // the same stream returns this instance.
            identityMap.put(id, notice);

           return notice;
        }
    }

}
