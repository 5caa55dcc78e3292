// Stand-in for Umeng Push's com.umeng.message.PushAgent: one agent per app; onAppStart only notes the start time locally (no network).
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private long lastAppStart;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        lastAppStart = System.currentTimeMillis();
    }
}
