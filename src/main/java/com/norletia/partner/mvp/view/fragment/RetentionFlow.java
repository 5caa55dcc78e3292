package com.norletia.partner.mvp.view.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarDrawerToggle.r5.s;
import android.text.SpannableString;

import java.util.ArrayList;

/**
 * Per item and per key click counters behind the retention dialog's first-click report.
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
        s.b().b("RetentionFlow" + item.functionItem + itemKey , count+1);
    }

    public static int getCount(RFEnum item,String itemKey){
        // Reads the same key that increment writes, so both must build it the same way.
        return s.b().a("RetentionFlow" + item.functionItem+itemKey,0);
    }

    public void showByeBye(FragmentManager manager, RetentionByeByeDialog.AnimationEndListener listener){
        RetentionByeByeDialog dialog = new RetentionByeByeDialog();
        dialog.setListener(listener);
        dialog.show(manager,"RetentionFlow");
    }

    public static class RetentionItem{
        public RFEnum item;

        public SpannableString buildMessage(){
            throw null;
        }
    }

    /**
     * functionItem is both the reported label and part of the counter key, so renaming one moves
     * its counts to a new key.
     */
    public enum RFEnum {
        antivirus("Antivirus"),
        wx_clean("wechatClean"),
        video_clean("videoClean"),
        net_speed_test("netSpeedTest"),
        anti_rubbing_net("netSafe"),
        wifi_accelerate("netSpeedup"),
        phone_accelerate("phoneSpeed");


        public String functionItem;
        RFEnum(String item) {
            this.functionItem = item;
        }
    }

    public void recordTime(RFEnum item){
        // This key uses the ordinal, not functionItem, so reordering the constants points it at
        // another item.
        s.b().b("RetentionFlow" + item.ordinal(), System.currentTimeMillis());
    }
}
