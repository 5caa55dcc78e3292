package android.support.v7.app.ActionBarDrawerToggle.f1;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class a {
    /**
     * Entries are checked in insertion order, so the first registered class that is a supertype of
     * the query wins.
     */
    public final List<a_2<?>> a = new ArrayList();

    public static final class a_2<T> {
        public final Class<T> a;
        public final com.bumptech.glide.load.Encoder<T> b;

        public a_2(@NonNull Class<T> cls, @NonNull com.bumptech.glide.load.Encoder<T> encoder) {
            this.a = cls;
            this.b = encoder;
        }

        public boolean a(@NonNull Class<?> cls) {
            return this.a.isAssignableFrom(cls);
        }
    }

    @Nullable
    public synchronized <T> com.bumptech.glide.load.Encoder<T> a(@NonNull Class<T> cls) {
        // Returns the first match; null when no entry covers the class.
        for (a_2 typedEntry : this.a) {
            if (typedEntry.a(cls)) {
                return (com.bumptech.glide.load.Encoder) typedEntry.b;
            }
        }
        return null;
    }

    public synchronized <T> void a(@NonNull Class<T> cls, @NonNull com.bumptech.glide.load.Encoder<T> encoder) {
        this.a.add(new a_2(cls, encoder));
    }
}
