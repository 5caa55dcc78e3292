package android.support.v7.app.ActionBarDrawerToggle.f1;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class d {
    public final ArrayMap<MultiClassKey, List<Class<?>>> b = new ArrayMap();
    public final AtomicReference<MultiClassKey> a = new AtomicReference();

    public d() {
    }

    @Nullable
    public List<Class<?>> a(@NonNull Class<?> firstClass, @NonNull Class<?> secondClass, @NonNull Class<?> thirdClass) {
        // Borrows the cached key, or builds a new one when another thread has taken it.
        MultiClassKey multiClassKey = (MultiClassKey) this.a.getAndSet(null);
        if (multiClassKey == null) {
            multiClassKey = new MultiClassKey(firstClass, secondClass, thirdClass);
        } else {
            multiClassKey.set(firstClass, secondClass, thirdClass);
        }
        List<Class<?>> list;
        synchronized (this.b) {
            list = (List) this.b.get(multiClassKey);
        }
        // The key is put back only after the read. The stored entry below uses its own key because
        // the map keeps it.
        this.a.set(multiClassKey);
        return list;
    }

    public void a(@NonNull Class<?> firstClass, @NonNull Class<?> secondClass, @NonNull Class<?> thirdClass, @NonNull List<Class<?>> list) {
        synchronized (this.b) {
            this.b.put(new MultiClassKey(firstClass, secondClass, thirdClass), list);
        }
    }
}
