package android.support.v7.app.ActionBarDrawerToggle.mmkv;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

/**
 * To use MMKV from another process, you need get a MMKV object in process A,
 * then pass the object to process B through intent or other foundations,
 * finally get the object in Process B and use it.
 */
public final class MMKVHandle implements Parcelable {

    /** the object is valid if and only if both ashmemFd and ashmemMetaFd are valid */
    public String mmapId;
    /**
     * -1 means no descriptor; toMMKV returns null unless both fields are zero or greater.
     */
    public int ashmemFd = -1;
    public int ashmemMetaFd = -1;
    // crypt
    public String cryptKey = null;

    /**
     * Copies the id, both ashmem descriptors and the crypt key from kv; the descriptors are not
     * duplicated here.
     */
    public MMKVHandle(MMKV kv) {
        mmapId = kv.mmapID();
        ashmemFd = kv.ashmemFD();
        ashmemMetaFd = kv.ashmemMetaFD();
        cryptKey = kv.cryptKey();
    }

    /**
     * get back a MMKV object from the MMKVHandle object
     * @return a valid MMKV if the MMKVHandle object is valid, else return null;
     */
    public MMKV toMMKV() {
        // Both descriptors must be non-negative; the default -1 in either gives null.
        if (ashmemFd >= 0 && ashmemMetaFd >= 0) {
            return MMKV.mmkvWithAshmemFD(mmapId, ashmemFd, ashmemMetaFd, cryptKey);
        }
        return null;
    }

    @Override
    public int describeContents() {
        // Tells the framework that the parcel carries file descriptors.
        return CONTENTS_FILE_DESCRIPTOR;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        try {
            // The write order is id, fd, metaFd, cryptKey; createFromParcel reads in exactly this
            // order.
            parcel.writeString(mmapId);

            // fromFd wraps a duplicate, so this handle keeps its own descriptors.
            final ParcelFileDescriptor fd = ParcelFileDescriptor.fromFd(ashmemFd);
            final ParcelFileDescriptor metaFd = ParcelFileDescriptor.fromFd(ashmemMetaFd);

            // PARCELABLE_WRITE_RETURN_VALUE closes each duplicate once it has been written.
            fd.writeToParcel(parcel, flags | PARCELABLE_WRITE_RETURN_VALUE);
            metaFd.writeToParcel(parcel, flags | PARCELABLE_WRITE_RETURN_VALUE);

            // always written, since createFromParcel always reads it back
            parcel.writeString(cryptKey);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<MMKVHandle> CREATOR = new Parcelable.Creator<MMKVHandle>() {
        @Override
        public MMKVHandle createFromParcel(Parcel in) {
            String id = in.readString();

            // These reads must follow the same order that writeToParcel wrote in.
            final ParcelFileDescriptor fd = ParcelFileDescriptor.CREATOR.createFromParcel(in);
            final ParcelFileDescriptor metaFd = ParcelFileDescriptor.CREATOR.createFromParcel(in);

            String cryptKey = in.readString();

            if (fd != null && metaFd != null) {
                // detachFd hands the raw descriptor to the handle, so closing the wrapper will not
                // close it.
                return new MMKVHandle(id, fd.detachFd(), metaFd.detachFd(), cryptKey);
            } else {
                return null;
            }
        }

        @Override
        public MMKVHandle[] newArray(int size) {
            return new MMKVHandle[size];
        }
    };

    /**
     * The values are stored as given; they are only checked in toMMKV.
     */
    public MMKVHandle(String id, int ashmemFd, int ashmemMetaFd, String cryptKey) {
        mmapId = id;
        this.ashmemFd = ashmemFd;
        this.ashmemMetaFd = ashmemMetaFd;
        this.cryptKey = cryptKey;
    }
}
