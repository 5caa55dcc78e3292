package android.support.v7.app.ActionBarDrawerToggle.f1;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.ActionBarDrawerToggle.c1.g;
import android.support.v7.app.ActionBarDrawerToggle.k1.i;
import android.support.v7.app.ActionBarDrawerToggle.p0.q;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class c {
    // Placeholder stored for class combinations that have no path.
    public static final q<?, ?, ?> c = new q((Class) Object.class, (Class) Object.class, (Class) Object.class, Collections
            .singletonList(new android.support.v7.app.ActionBarDrawerToggle.p0.g(Object.class, Object.class, Object.class, Collections.emptyList(), new g(), null)), null);
    public final ArrayMap<i, q<?, ?, ?>> a = new ArrayMap();
    public final AtomicReference<i> b = new AtomicReference();

    /**
     * Reuses the single cached key to avoid allocating. getAndSet(null) stops two threads from
     * holding the same mutable key.
     */
    public final i b(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        i multiClassKey = (i) this.b.getAndSet(null);
        if (multiClassKey == null) {
            multiClassKey = new i();
        }
        multiClassKey.a(dataClass, resourceClass, transcodeClass);
        return multiClassKey;
    }

    /**
     * True only for the placeholder stored for a known miss. False for null, which means the
     * combination was never recorded.
     */
    public boolean a(@Nullable q<?, ?, ?> loadPath) {
        return c.equals(loadPath);
    }

    @Nullable
    public <Data, TResource, Transcode> q<Data, TResource, Transcode> a(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        i key = b(dataClass, resourceClass, transcodeClass);
        q<Data, TResource, Transcode> loadPath;
        synchronized (this.a) {
            loadPath = (q) this.a.get(key);
        }
        // The key goes back to the cache only after the map read, because it is mutable and a
        // concurrent reuse would change it.
        this.b.set(key);
        return loadPath;
    }

    public void a(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, @Nullable q<?, ?, ?> loadPath) {
        synchronized (this.a) {
            ArrayMap arrayMap = this.a;
            // Stored entries get a fresh key, since the map keeps it and the cached key is reused.
            i multiClassKey = new i(dataClass, resourceClass, transcodeClass);
            // A null path is stored as the placeholder, so a cached miss can be told apart from an
            // absent entry.
            if (loadPath == null) {
                loadPath = c;
            }
            arrayMap.put(multiClassKey, loadPath);
        }
    }
}
