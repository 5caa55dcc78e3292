/*
 * Wraps a non-null object as a Glide Key. The disk cache key comes from the bytes of its toString,
 * while equals and hashCode use the wrapped object's own equals and hashCode.
 */
package android.support.v7.app.ActionBarDrawerToggle.signature;

import android.support.annotation.NonNull;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(@NonNull Object obj) {
        // Null is rejected here, so the later methods can call the object without null checks.
        Preconditions.checkNotNull(obj);
        this.object = obj;
    }

    @Override // android.support.v7.app.ActionBarDrawerToggle.key.Key
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Encodes with Key.CHARSET; two objects with the same toString text give the same digest
        // even when equals says they differ.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (!(obj instanceof ObjectKey)) {
            return false;
        }
        return this.object.equals(((ObjectKey) obj).object);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
