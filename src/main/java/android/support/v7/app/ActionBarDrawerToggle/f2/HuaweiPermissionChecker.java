/*
 * Maps permission kinds to codes of a system hold service reached over binder, and merges its
 * answer with SystemPermissionChecker. checkType chooses the code, and the hold-service query
 * sends it and turns the reply into -1, 1, 0 or -2. Only a 0 result reaches the base check. The
 * auto-start, lock-screen and background-start kinds read stored flags instead of asking the
 * service.
 */
package android.support.v7.app.ActionBarDrawerToggle.f2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.support.v7.app.ActionBarDrawerToggle.permission3.PreferenceHelper;

/**
 * Asks a system hold service first. When the service reports 0, the base check decides.
 */
public class HuaweiPermissionChecker extends SystemPermissionChecker {
    /**
     * Set on every API level. The flags and the package are read through it.
     */
    public Context context;
    /**
     * Also null below API 19, because the lookup only runs from API 19.
     */
    public IBinder holdService;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public HuaweiPermissionChecker(Context context) {
        super(context);
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // The service may be absent. holdService then stays null, and every binder query returns 0.
                this.holdService = (IBinder) Class.forName("android.os.ServiceManager").getMethod("getService", String.class).invoke(null, "com.huawei.permissionmanager.service.holdservice");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public int checkType(int i) {
        int sdkInt = Build.VERSION.SDK_INT;
        int result = 0;
        // Below API 19 every kind counts as granted and no service is asked.
        if (sdkInt < Build.VERSION_CODES.KITKAT) {
            return 0;
        }
        // Kinds 1, 4, 7, 16 and 18 are settled by this outer chain: 1 sends code 16, 4 reads the
        // auto-start flag, 7 sends 33554432, 16 sends 32 and 18 sends 4. Kinds 10 and up fall
        // through to the switches below.
        if (i != 1) {
            if (i != 4) {
                if (i != 7) {
                    if (i != 16) {
                        if (i != 18) {
                            if (i != 32) {
                                // Kind 44 returns 0 at once and never reaches the base check.
                                if (i == 44) {
                                    return 0;
                                }
                                if (i != 100) {
                                    if (i != 34) {
                                        if (i != 35) {
                                            switch (i) {
                                                case 10:
                                                    result = queryHoldService(64);
                                                    break;
                                                case 11:
                                                    result = queryHoldService(2);
                                                    break;
                                                case 12:
                                                    result = queryHoldService(32768);
                                                    break;
                                                case 13:
                                                    result = queryHoldService(262144);
                                                    break;
                                                case 14:
                                                    result = queryHoldService(4);
                                                    break;
                                                default:
                                                    switch (i) {
                                                        case 20:
                                                            result = queryHoldService(8192);
                                                            break;
                                                        case 21:
                                                            result = queryHoldService(1);
                                                            break;
                                                        case 22:
                                                            result = queryHoldService(16384);
                                                            break;
                                                        case 23:
                                                            result = queryHoldService(131072);
                                                            break;
                                                        case 24:
                                                            // From API 24 on, this kind is not sent to the
                                                            // service. The 0 hands it to the base check.
                                                            result = sdkInt <= Build.VERSION_CODES.M ? queryHoldService(8) : 0;
                                                            break;
                                                        default:
                                                            switch (i) {
                                                                case 26:
                                                                    result = queryHoldService(16777216);
                                                                    break;
                                                                case 27:
                                                                // Kinds 27 and 28 send the same code, so they always
                                                                // get the same answer.
                                                                case 28:
                                                                    result = queryHoldService(2048);
                                                                    break;
                                                                case 29:
                                                                    result = queryHoldService(1024);
                                                                    break;
                                                                case 30:
                                                                    result = queryHoldService(128);
                                                                    break;
                                                                // Kinds not listed, such as 2, 8, 9 or 31, keep 0
                                                                // and are left to the base check.
                                                                default:
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                    break;
                                            }
                                        } else {
                                            // Kind 35 sends 8388608 up to API 23. From API 24 the
                                            // 0 hands it to the base, which checks BLUETOOTH.
                                            result = sdkInt <= Build.VERSION_CODES.M ? queryHoldService(8388608) : 0;
                                        }
                                    } else {
                                        // Kind 34 sends 2097152 up to API 23. After that the base
                                        // decides it through CHANGE_WIFI_STATE.
                                        result = sdkInt <= Build.VERSION_CODES.M ? queryHoldService(2097152) : 0;
                                    }
                                } else if (!canStartInBackground(this.context)) {
                                    result = -1;
                                }
                            } else if (!canShowOnLockScreen(this.context)) {
                                result = -1;
                            }
                        } else {
                            // Kind 18 sends the same code as kind 14.
                            result = queryHoldService(4);
                        }
                    } else {
                        result = queryHoldService(32);
                    }
                } else {
                    result = queryHoldService(33554432);
                }
            } else {
                result = checkAutoStart();
            }
        } else {
            result = queryHoldService(16);
        }
        // Only 0 falls through to the base check. A base result of -2 is ignored, so 0 is
        // returned.
        if (result == 0) {
            // Example: for kind 21, a reply of 3 gives 1 and is returned without the base. A reply
            // of 0 lets the base return the READ_CONTACTS check instead.
            int checkPermission = super.checkType(i);
            if (checkPermission != -2) {
                return checkPermission;
            }
        }
        return result;
    }

    public final int checkAutoStart() {
        // Auto-start state comes from a stored flag that defaults to false, so it is denied until
        // set.
        boolean autoStart = PreferenceHelper.getInstance(this.context).getBoolean("cm_permission_auto_start", false);
        if (!autoStart) {
            return -1;
        }
        // 0 is not a final grant: checkType then asks the base, whose -2 for kind 4 is ignored, so
        // 0 is returned.
        return 0;
    }

    // Queries the system hold service over binder; -2 when the call fails.
    public final int queryHoldService(int i) {
        // With no service, 0 lets the caller fall back to the base check.
        if (this.holdService == null) {
            return 0;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The write order must match the service interface: uid, pid, the value, then a null
            // string.
            data.writeInterfaceToken("com.huawei.permission.IHoldService");
            // The app's own uid and pid are sent, so the answer concerns this process.
            data.writeInt(android.os.Process.myUid());
            data.writeInt(android.os.Process.myPid());
            data.writeInt(i);
            data.writeString(null);
            // Transaction code 7 with flags 0 is synchronous, so the reply is ready when transact
            // returns.
            this.holdService.transact(7, data, reply, 0);
            // Rethrows any exception the service wrote into the reply, and the catch turns it into
            // -2.
            reply.readException();
            int readInt = reply.readInt();
            // A reply of 2 maps to -1 and 3 maps to 1; anything else gives 0.
            if (readInt == 2) {
                return -1;
            }
            if (readInt != 3) {
                return 0;
            }
            return 1;
        } catch (Exception e) {
            // Any failure, including a rethrown remote exception, gives -2. checkType returns that
            // as is, without falling back.
            e.printStackTrace();
            return -2;
        } finally {
            // Parcels are recycled on every path, including failures.
            data.recycle();
            reply.recycle();
        }
    }
}
