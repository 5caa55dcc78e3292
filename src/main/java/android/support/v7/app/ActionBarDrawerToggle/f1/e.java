package android.support.v7.app.ActionBarDrawerToggle.f1;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class e {
    public final List<String> a = new ArrayList();
    public final Map<String, List<a<?, ?>>> b = new HashMap();

    public static class a<T, R> {
        public final Class<R> b;
        public final com.bumptech.glide.load.ResourceDecoder<T, R> c;
        public final Class<T> a;

        public a(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass, com.bumptech.glide.load.ResourceDecoder<T, R> transcoder) {
            this.a = dataClass;
            this.b = resourceClass;
            this.c = transcoder;
        }

        /**
         * Matches when the query's data class is a subtype of a, and the requested resource class
         * is a supertype of b.
         */
        public boolean a(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            return this.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.b);
        }
    }

    // Puts the given buckets first, keeping the remaining ones after them.
    public synchronized void a(@NonNull List<String> list) {
        // Example: buckets [x, y, z] with list [z, w] become [z, w, x, y]. Names in list are added
        // even if they were unknown before.
        List arrayList = new ArrayList(this.a);
        this.a.clear();
        this.a.addAll(list);
        for (String str : (List<String>) arrayList) {
            if (!list.contains(str)) {
                this.a.add(str);
            }
        }
    }

    @NonNull
    public synchronized <T, R> List<Class<R>> b(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> arrayList;
        arrayList = new ArrayList();
        // Buckets are walked in priority order, and each resource class appears only once.
        for (String str : this.a) {
            List list = (List) this.b.get(str);
            if (list != null) {
                for (a bucketEntry : (List<a>) list) {
                    if (bucketEntry.a(dataClass, resourceClass) && !arrayList.contains(bucketEntry.b)) {
                        arrayList.add(bucketEntry.b);
                    }
                }
            }
        }
        return arrayList;
    }

    @NonNull
    public synchronized <T, R> List<com.bumptech.glide.load.ResourceDecoder<T, R>> a(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<com.bumptech.glide.load.ResourceDecoder<T, R>> arrayList = new ArrayList();
        // Unlike the method above, duplicates are kept, in bucket order then registration order.
        for (String str : this.a) {
            List list = (List) this.b.get(str);
            if (list != null) {
                for (a bucketEntry : (List<a>) list) {
                    if (bucketEntry.a(dataClass, resourceClass)) {
                        arrayList.add(bucketEntry.c);
                    }
                }
            }
        }
        return arrayList;
    }

    public synchronized <T, R> void a(@NonNull String str, @NonNull com.bumptech.glide.load.ResourceDecoder<T, R> transcoder, @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        a(str).add(new a(dataClass, resourceClass, transcoder));
    }

    @NonNull
    public final synchronized List<a<?, ?>> a(@NonNull String str) {
        List arrayList;
        // An unknown bucket is appended at the lowest priority and given an empty list.
        if (!this.a.contains(str)) {
            this.a.add(str);
        }
        arrayList = (List) this.b.get(str);
        if (arrayList == null) {
            arrayList = new ArrayList();
            this.b.put(str, arrayList);
        }
        return arrayList;
    }
}
