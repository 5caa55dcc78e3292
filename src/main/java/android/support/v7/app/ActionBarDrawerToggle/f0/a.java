package android.support.v7.app.ActionBarDrawerToggle.f0;

import android.support.v7.app.ActionBarDrawerToggle.n7.c;

public class a {
    /**
     * Only forwards the message to c.d().b, with no checks of its own.
     */
    public static void a(b message2){
        c.d().b(message2);
    }
}
