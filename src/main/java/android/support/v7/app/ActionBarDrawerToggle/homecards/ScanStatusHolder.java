/*
 * Shows a tip explaining what blocks WiFi scanning and reacts to taps according to the current
 * blocking code. getBlockingState works out the code from location permission, location service
 * and WLAN. updateState stores that code and sets the matching text, and the click listener uses
 * the stored code to pick an action.
 */
package android.support.v7.app.ActionBarDrawerToggle.homecards;

import android.support.annotation.NonNull;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.event.ScanStateEvent;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.wifi.WifiSupportManager;

public class ScanStatusHolder extends MvpViewHolder {
    // 0: no location permission, 1: location service off, 2: WLAN off, 3: mobile network off, -1: nothing blocking
    public int scanState = -1;
    public final TextView statusText;

    public ScanStatusHolder(@NonNull View itemView, BaseMvpFragment fragment) {
        super(itemView, fragment);
        statusText = (TextView) itemView.findViewById(R.id.x5);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // For codes 0 and 1, a ScanStateEvent carrying the code is posted on the default
                // EventBus for a subscriber to handle. Code 2 opens the WLAN settings. Code 3,
                // code -1 and any other value do nothing on tap.
                switch (scanState) {
                    case 0:
                    case 1:
                        EventBus.getDefault().post(new ScanStateEvent(scanState));
                        break;
                    case 2:
                        WifiSupportManager.openWlanSettings(fragment.getContext());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void bind(Object o) {

    }

    public void updateState(int state) {
        // The code is stored before the null check, so taps still use the new state even if the
        // label view was not found.
        this.scanState = state;
        if (statusText == null) return;
        String tip;
        switch (scanState) {
            case 0:
                tip = "扫描免费WiFi，需授权位置权限";
                break;
            case 1:
                tip = "扫描免费WiFi，请先开启定位服务";
                break;
            case 2:
                tip = "连接免费WiFi，请先打开WLAN";
                break;
            case 3:
                tip = "连接免费WiFi，请先打开移动网络";
                break;
            // Code -1 and any unknown code show the same text as code 0.
            default:
                tip = "扫描免费WiFi，需授权位置权限";
                break;
        }
        SpannableString sp = new SpannableString(tip);
        statusText.setText(sp);
    }

    /**
     * The checks run in order and the first failing one wins. For example, with permission granted
     * but both location service and WLAN off, the method returns 1. It only returns 0, 1, 2 or -1,
     * never 3. It uses the application context, so it can be called without a holder.
     */
    public static int getBlockingState() {
        if (!WifiSupportManager.hasLocationPermission(AppContextHolder.getContext())) {
            return 0;
        } else if (!WifiSupportManager.isLocationEnabled(AppContextHolder.getContext())) {
            return 1;
        } else if (!WifiSupportManager.isWlanEnabled(AppContextHolder.getContext())) {
            return 2;
        }
        return -1;
    }
}
