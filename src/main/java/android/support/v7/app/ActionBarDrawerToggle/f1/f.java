package android.support.v7.app.ActionBarDrawerToggle.f1;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class f {
    public final List<a<?>> a = new ArrayList();

    public static final class a<T> {
        public final Class<T> a;
        public final ResourceEncoder<T> b;

        public a(@NonNull Class<T> cls, @NonNull ResourceEncoder<T> encoder) {
            this.a = cls;
            this.b = encoder;
        }

        public boolean a(@NonNull Class<?> cls) {
            return this.a.isAssignableFrom(cls);
        }
    }

    public f() {
    }

    public synchronized <Z> void a(@NonNull Class<Z> cls,  @NonNull ResourceEncoder<Z> encoder) {
        this.a.add(new a(cls, encoder));
    }

    @Nullable
    public synchronized <Z> ResourceEncoder<Z> a(@NonNull Class<Z> cls) {
        int size = this.a.size();
        for (int i = 0; i < size; i++) {
            a encoderEntry = (a) this.a.get(i);
            if (encoderEntry.a(cls)) {
                return encoderEntry.b;
            }
        }
        return null;
    }
}
