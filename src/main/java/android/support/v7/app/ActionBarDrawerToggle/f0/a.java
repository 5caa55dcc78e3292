package android.support.v7.app.ActionBarDrawerToggle.f0;

import org.greenrobot.eventbus.EventBus;

public class a {
    /**
     * Only forwards the message to c.d().b, with no checks of its own.
     */
    public static void a(b message2){
        EventBus.getDefault().post(message2);
    }
}
