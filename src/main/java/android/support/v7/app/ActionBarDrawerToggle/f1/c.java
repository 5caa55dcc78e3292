package android.support.v7.app.ActionBarDrawerToggle.f1;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class c {
    // Placeholder stored for class combinations that have no path.
    public static final LoadPath<?, ?, ?> c = new LoadPath((Class) Object.class, (Class) Object.class, (Class) Object.class, Collections
            .singletonList(new com.bumptech.glide.load.engine.DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> a = new ArrayMap();
    public final AtomicReference<MultiClassKey> b = new AtomicReference();

    /**
     * Reuses the single cached key to avoid allocating. getAndSet(null) stops two threads from
     * holding the same mutable key.
     */
    public final MultiClassKey b(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        MultiClassKey multiClassKey = (MultiClassKey) this.b.getAndSet(null);
        if (multiClassKey == null) {
            multiClassKey = new MultiClassKey();
        }
        multiClassKey.set(dataClass, resourceClass, transcodeClass);
        return multiClassKey;
    }

    /**
     * True only for the placeholder stored for a known miss. False for null, which means the
     * combination was never recorded.
     */
    public boolean a(@Nullable LoadPath<?, ?, ?> loadPath) {
        return c.equals(loadPath);
    }

    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> a(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        MultiClassKey key = b(dataClass, resourceClass, transcodeClass);
        LoadPath<Data, TResource, Transcode> loadPath;
        synchronized (this.a) {
            loadPath = (LoadPath) this.a.get(key);
        }
        // The key goes back to the cache only after the map read, because it is mutable and a
        // concurrent reuse would change it.
        this.b.set(key);
        return loadPath;
    }

    public void a(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, @Nullable LoadPath<?, ?, ?> loadPath) {
        synchronized (this.a) {
            ArrayMap arrayMap = this.a;
            // Stored entries get a fresh key, since the map keeps it and the cached key is reused.
            MultiClassKey multiClassKey = new MultiClassKey(dataClass, resourceClass, transcodeClass);
            // A null path is stored as the placeholder, so a cached miss can be told apart from an
            // absent entry.
            if (loadPath == null) {
                loadPath = c;
            }
            arrayMap.put(multiClassKey, loadPath);
        }
    }
}
