/*
 * Labels scanned Wi-Fi devices with a manufacturer by looking up their MAC prefix in a prebuilt
 * database. initDatabase copies the asset with the given name into the app's database directory on
 * an io thread, but only when that file is absent. The constructor opens "mac.db" through the
 * shared MacDbManager and keeps its MacDao. assignManufacturers turns each device MAC into a
 * dash-separated prefix, queries it with findByMac, and maps the stored vendor text to a short
 * label with applyManufacturer.
 */
package android.support.v7.app.ActionBarDrawerToggle.db;

import android.annotation.SuppressLint;
import android.content.Context;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import android.text.TextUtils;

import com.norletia.partner.db.MacDao;
import com.norletia.partner.wifi.WifiDeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MacVendorLookup {
    public MacDbManager dbManager;
    public MacDao macDao;

    public MacVendorLookup(Context context) {
        // Lookups read the copied data only when this name equals the asset name passed to
        // initDatabase.
        this.dbManager = MacDbManager.getInstance(context, "mac.db");
        // Fetching the session opens the writable database right away, so construction does disk
        // work.
        macDao = dbManager.getDaoSession().getMacDao();
    }

    /**
     * Returns null for null or empty input. For other input, greenDAO's unique() returns the
     * single matching row or null, and throws if more than one row matches.
     */
    public MacInfo findByMac(final String mac) {
        if (!TextUtils.isEmpty(mac)) {
            // The key is upper-cased before the query, so "0a-1b-2c" is searched as "0A-1B-2C" and
            // stored keys must be upper case to match.
            return macDao.queryBuilder().where(MacDao.Properties.Mac.eq(mac.toUpperCase())).unique();
        }
        return null;
    }

    /**
     * Sets a label on every element in place and returns the same list; a null list is returned as
     * null. Any device whose lookup throws or finds no row gets "UNKNOWN".
     */
    public List<WifiDeviceInfo> assignManufacturers(List<WifiDeviceInfo> list) {
        if (list != null) {
            for (WifiDeviceInfo info : list) {
                try {
                    // Example: "00:11:22:33:44:55" becomes "00-11-22-33-44-55", and its first 8
                    // chars "00-11-22" form the key. A null mac or one shorter than 8 chars throws
                    // and falls into the catch.
                    String mac = info.mac.replace(":", "-").substring(0, 8);
                    MacInfo macInfo = findByMac(mac);
                    if (macInfo != null) {
                        applyManufacturer(info, macInfo);
                    } else {
                        info.setManufacture("UNKNOWN");
                    }
                } catch (Exception e) {
                    // Catching each device separately keeps one bad entry from stopping the rest
                    // of the list.
                    info.setManufacture("UNKNOWN");
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Checks run in the order written and the first match wins. The tests are case-sensitive
     * substring checks on the stored vendor text, so vendor text containing two keywords gets the
     * earlier label. The label set is the keyword itself, and a null vendor throws back to the
     * caller.
     */
    public final void applyManufacturer(WifiDeviceInfo info, MacInfo macInfo) {
        // 华为
        if (macInfo.getVendor().contains("HUAWEI")) {
            info.setManufacture("HUAWEI");
        }  // 苹果
        else if (macInfo.getVendor().contains("Apple")) {
            info.setManufacture("Apple");
        }
        // 小米
        else if (macInfo.getVendor().contains("Xiaomi")) {
            info.setManufacture("Xiaomi");
        }
        // OPPO
        else if (macInfo.getVendor().contains("GUANGDONG_OPPO")) {
            info.setManufacture("GUANGDONG_OPPO");
        }
        // VIVO
        else if (macInfo.getVendor().contains("VIVO")) {
            info.setManufacture("VIVO");
        }
        // 三星
        else if (macInfo.getVendor().contains("SAMSUNG")) {
            info.setManufacture("SAMSUNG");
        }
        // 荣耀
        else if (macInfo.getVendor().contains("Honor")) {
            info.setManufacture("Honor");
        }
        // OnePlus
        else if (macInfo.getVendor().contains("OnePlus")) {
            info.setManufacture("OnePlus");
        }
        // Realme
        else if (macInfo.getVendor().contains("Realme")) {
            info.setManufacture("Realme");
        }
        // Nokia
        else if (macInfo.getVendor().contains("Nokia")) {
            info.setManufacture("Nokia");
        }
        // 魅族
        else if (macInfo.getVendor().contains("MEIZU")) {
            info.setManufacture("MEIZU");
        }
        // 联想
        else if (macInfo.getVendor().contains("Lenovo")) {
            info.setManufacture("Lenovo");
        }
        // Phillips
        else if (macInfo.getVendor().contains("Phillips")) {
            info.setManufacture("Phillips");
        }
        // Nubia
        else if (macInfo.getVendor().contains("Nubia")) {
            info.setManufacture("Nubia");
        }
        // 朵唯
        else if (macInfo.getVendor().contains("DOOV ")) {
            info.setManufacture("DOOV ");
        }
        // Sony
        else if (macInfo.getVendor().contains("Sony")) {
            info.setManufacture("Sony");
        }
        // 海信
        else if (macInfo.getVendor().contains("HISENSE")) {
            info.setManufacture("HISENSE");
        }
        // 中兴
        else if (macInfo.getVendor().contains("zte")) {
            // Because matching is case-sensitive, only a lower-case "zte" in the vendor text
            // reaches this branch.
            info.setManufacture("zte");
        }
        // Dell
        else if (macInfo.getVendor().contains("Dell")) {
            info.setManufacture("Dell");
        }
        // Hewlett Packard 惠普
        else if (macInfo.getVendor().contains("Hewlett Packard")) {
            info.setManufacture("Hewlett Packard");
        }
        // ASUSTek
        else if (macInfo.getVendor().contains("ASUSTek")) {
            info.setManufacture("ASUSTek");
        }
        // ACER
        else if (macInfo.getVendor().contains("ACER")) {
            info.setManufacture("ACER");
        }
        // Microsoft
        else if (macInfo.getVendor().contains("Microsoft")) {
            info.setManufacture("Microsoft");
        }
        // LG Electronics
        else if (macInfo.getVendor().contains("LG Electronics")) {
            info.setManufacture("LG Electronics");
        }
        // MSI Technology
        else if (macInfo.getVendor().contains("MSI Technology")) {
            info.setManufacture("MSI Technology");
        }
        // Haier
        else if (macInfo.getVendor().contains("Haier")) {
            info.setManufacture("Haier");
        }
        // Tenda
        else if (macInfo.getVendor().contains("Tenda")) {
            info.setManufacture("Tenda");
        }
        // MERCURY
        else if (macInfo.getVendor().contains("MERCURY")) {
            info.setManufacture("MERCURY");
        }
        // TP-LINK
        else if (macInfo.getVendor().contains("TP-LINK")) {
            info.setManufacture("TP-LINK");
        }
        // Intel
        else if (macInfo.getVendor().contains("Intel")) {
            info.setManufacture("Intel");
        } else {
            // Vendors matching none of the keywords get the same label as failed lookups.
            info.setManufacture("UNKNOWN");
        }
    }

    @SuppressLint("CheckResult")
    public static void initDatabase(final Context context, final String name) {
        final File dbFile = context.getDatabasePath(name);
        File dir = dbFile.getParentFile();
        // On first run the database directory may be missing, and FileOutputStream cannot create a
        // file in a missing directory.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (dbFile.exists()) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = context.getAssets().open(name);
                    fos = new FileOutputStream(dbFile);
                    // Copies in 1 KB blocks and writes only the count actually read, so a
                    // 2500-byte asset is written as 1024, 1024 and 452 bytes.
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    while((count = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                    fos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A partial file would pass the exists check above on every later start.
                    dbFile.delete();
                    emitter.onError(e);
                } finally {
                    // Both streams are closed whether or not the copy succeeded; a failure while
                    // closing is only printed.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                emitter.onNext("succ");
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
            }
        }, new Consumer<Throwable>() {
            // A failed copy was already printed above.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

}
