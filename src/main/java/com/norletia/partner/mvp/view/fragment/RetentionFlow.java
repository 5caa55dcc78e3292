package com.norletia.partner.mvp.view.fragment;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

/**
 * When each function was last used, which one the retention dialog offers, and per item and per
 * key click counters behind the dialog's first-click report.
 */
public class RetentionFlow {
    public static  RetentionFlow instance = new RetentionFlow();

    public RetentionFlow() {
        new ArrayList<>();
    }

    public static void increment(RFEnum item,String itemKey){
        int count = getCount(item,itemKey);
        // The key joins the prefix, functionItem and itemKey with no separator: antivirus with
        // "backPopClick" gives "RetentionFlowAntivirusbackPopClick".
        SharedPrefs.getGlobalPreferences().putInt("RetentionFlow" + item.functionItem + itemKey , count+1);
    }

    public static int getCount(RFEnum item,String itemKey){
        // Reads the same key that increment writes, so both must build it the same way.
        return SharedPrefs.getGlobalPreferences().getInt("RetentionFlow" + item.functionItem+itemKey,0);
    }

    public void showByeBye(FragmentManager manager, RetentionByeByeDialog.AnimationEndListener listener){
        RetentionByeByeDialog dialog = new RetentionByeByeDialog();
        dialog.setListener(listener);
        dialog.show(manager,"RetentionFlow");
    }

    public static class RetentionItem{
        public RFEnum item;

        public SpannableString buildMessage(){
            String message = "你有一段时间没用" + item.label + "了，现在去试试吗？";
            SpannableString spannable = new SpannableString(message);
            // "你有一段时间没用" is eight characters, so the span covers the function's name.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FE9F48")), 8, 8 + item.label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
    }

    /**
     * functionItem is both the reported label and part of the counter key, so renaming one moves
     * its counts to a new key.
     */
    public enum RFEnum {
        antivirus("Antivirus", "杀毒"),
        wx_clean("wechatClean", "微信专清"),
        video_clean("videoClean", "抖音快手专清"),
        net_speed_test("netSpeedTest", "网络测速"),
        anti_rubbing_net("netSafe", "防蹭网"),
        wifi_accelerate("netSpeedup", "网络加速"),
        phone_accelerate("phoneSpeed", "手机加速");


        public String functionItem;
        public String label;
        RFEnum(String item, String label) {
            this.functionItem = item;
            this.label = label;
        }
    }

    public void recordTime(RFEnum item){
        // This key uses the ordinal, not functionItem, so reordering the constants points it at
        // another item.
        SharedPrefs.getGlobalPreferences().putLong("RetentionFlow" + item.ordinal(), System.currentTimeMillis());
    }

    /**
     * The function used longest ago, never used counting as oldest and the first declared winning
     * a tie; null when every one was used within the last day.
     */
    public RetentionItem pickUnused(){
        RetentionItem offer = null;
        long oldest = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
        for (RFEnum item : RFEnum.values()) {
            long time = SharedPrefs.getGlobalPreferences().getLong("RetentionFlow" + item.ordinal(), 0L);
            if (time < oldest) {
                oldest = time;
                offer = new RetentionItem();
                offer.item = item;
            }
        }
        return offer;
    }
}
