/*
 * Gets the push agent instance for the activity and tells it the app has started.
 */
package android.support.v7.app.ActionBarDrawerToggle.umeng;

import android.app.Activity;

import com.umeng.message.PushAgent;

public class PushStarter {

    public static void startPushAgent(Activity activity) {
        PushAgent myPush = PushAgent.getInstance(activity);
        myPush.onAppStart();
    }

}
