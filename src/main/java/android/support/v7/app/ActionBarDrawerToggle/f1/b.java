package android.support.v7.app.ActionBarDrawerToggle.f1;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class b {
    public final List<ImageHeaderParser> a = new ArrayList();

    @NonNull
    public synchronized List<ImageHeaderParser> a() {
        return this.a;
    }

    public synchronized void a(@NonNull ImageHeaderParser imageHeaderParser) {
        this.a.add(imageHeaderParser);
    }
}
