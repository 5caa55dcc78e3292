package android.support.v7.app.ActionBarDrawerToggle.r3;

public class e {

    public static void a(String tag, String msg) {
        b.a(tag, msg);
    }
}
