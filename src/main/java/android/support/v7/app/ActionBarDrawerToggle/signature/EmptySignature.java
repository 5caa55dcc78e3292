/*
 * A Glide Key that writes no bytes into the disk cache key, shared as a single instance, with a
 * fixed name from toString.
 */
package android.support.v7.app.ActionBarDrawerToggle.signature;

import android.support.annotation.NonNull;
import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @NonNull
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override // android.support.v7.app.ActionBarDrawerToggle.key.Key
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public String toString() {
        return "EmptySignature";
    }
}
