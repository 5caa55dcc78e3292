/*
 * Maps the app's permission kinds to codes of a system permission service reached over binder, and
 * merges its answer with SystemPermissionChecker. checkType picks the code for a kind, the binder
 * query sends it and turns the reply into -1, 1, 0 or -2, and a 0 result hands the kind to the
 * base check. The binder is looked up once, in the constructor. The lock-screen and
 * background-start kinds read stored flags instead of asking the service.
 */
package android.support.v7.app.ActionBarDrawerToggle.f2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Asks a system permission service by code, and falls back to the base check when the answer is 0.
 */
public class FlymePermissionChecker extends SystemPermissionChecker {
    /**
     * Also null below API 19, because the lookup only runs from API 19.
     */
    public IBinder flymeService;
    /**
     * Set on every API level, unlike the base's platformContext. The package name and the stored
     * flags are read through it.
     */
    public Context context;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public FlymePermissionChecker(Context context) {
        super(context);
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // If the service is absent, flymeService stays null and every query returns 0.
                this.flymeService = (IBinder) Class.forName("android.os.ServiceManager").getMethod("getService", String.class).invoke(null, "flyme_permission");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public int checkType(int i) {
        // 0 is the neutral result: kinds that have no mapping keep it and go on to the base check.
        int result = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below API 19 every kind counts as granted and nothing is asked.
            return 0;
        }
        // The nested ifs and switches form one lookup. Kind 1 sends code 73 and kind 4 sends 65;
        // kinds 32 and 100 read flags; kind 44 is granted outright; kinds 34 and 35 send 10 and
        // 77; the switches cover 10 to 16, 18 to 24 and 26 to 30.
        if (i != 1) {
            if (i != 4) {
                if (i != 32) {
                    // Kind 44 returns 0 at once, skipping the base check, which would otherwise
                    // test GET_ACCOUNTS.
                    if (i == 44) {
                        return 0;
                    }
                    if (i != 100) {
                        if (i == 34) {
                            // Kind 34 is sent as code 10. If the reply maps to 0, the base then
                            // checks CHANGE_WIFI_STATE.
                            result = queryFlymeService(10);
                        } else if (i != 35) {
                            switch (i) {
                                case 10:
                                    result = queryFlymeService(13);
                                    break;
                                case 11:
                                    result = queryFlymeService(6);
                                    break;
                                case 12:
                                    result = queryFlymeService(7);
                                    break;
                                case 13:
                                    result = queryFlymeService(64);
                                    break;
                                case 14:
                                    result = queryFlymeService(14);
                                    break;
                                case 15:
                                    result = queryFlymeService(15);
                                    break;
                                case 16:
                                    result = queryFlymeService(20);
                                    break;
                                default:
                                    switch (i) {
                                        case 18:
                                            result = queryFlymeService(66);
                                            break;
                                        case 19:
                                            result = queryFlymeService(60);
                                            break;
                                        case 20:
                                            result = queryFlymeService(67);
                                            break;
                                        case 21:
                                            result = queryFlymeService(4);
                                            break;
                                        case 22:
                                            result = queryFlymeService(5);
                                            break;
                                        case 23:
                                            result = queryFlymeService(63);
                                            break;
                                        case 24:
                                            // From API 24 on, this kind is reported denied without
                                            // asking the service.
                                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                                result = queryFlymeService(1);
                                            } else {
                                                result = -1;
                                            }
                                            break;
                                        default:
                                            switch (i) {
                                                case 26:
                                                    result = queryFlymeService(59);
                                                    break;
                                                case 27:
                                                    result = queryFlymeService(8);
                                                    break;
                                                case 28:
                                                    result = queryFlymeService(9);
                                                    break;
                                                case 29:
                                                    result = queryFlymeService(76);
                                                    break;
                                                case 30:
                                                    result = queryFlymeService(27);
                                                    break;
                                                // Kinds not listed, such as 2, 8, 9 or 31, keep 0
                                                // here, so the base check alone decides them.
                                                default:
                                                    break;
                                            }
                                            break;
                                    }
                                    break;
                            }
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            result = queryFlymeService(77);
                        } else {
                            result = -1;
                        }
                    } else if (!canStartInBackground(this.context)) {
                        result = -1;
                    }
                } else if (!canShowOnLockScreen(this.context)) {
                    result = -1;
                }
            } else {
                result = queryFlymeService(65);
            }
        } else {
            result = queryFlymeService(73);
        }
        // A base result of -2 is ignored, so the 0 stands.
        if (result == 0) {
            int checkPermission = super.checkType(i);
            if (checkPermission != -2) {
                return checkPermission;
            }
        }
        return result;
    }

    // Queries the Flyme permission service over binder; -2 when the call fails.
    public final int queryFlymeService(int i) {
        // No service means no answer, and the 0 passes the kind on to the base check.
        if (this.flymeService == null) {
            return 0;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The write order must match the service interface: code, uid, package name, then 1.
            data.writeInterfaceToken("meizu.security.IFlymePermissionService");
            data.writeInt(i);
            data.writeInt(android.os.Process.myUid());
            data.writeString(this.context.getPackageName());
            data.writeInt(1);
            // Transaction code 1 with flags 0 is a synchronous call, so the reply is filled in
            // when transact returns.
            this.flymeService.transact(1, data, reply, 0);
            // Rethrows any exception the service wrote into the reply, and the catch below turns
            // it into -2.
            reply.readException();
            int readInt = reply.readInt();
            // A reply of 1 maps to -1 and 2 maps to 1; anything else gives 0.
            if (readInt != 1) {
                return readInt != 2 ? 0 : 1;
            }
            return -1;
        } catch (Exception e) {
            // Failure returns -2, and the parcels are still recycled in finally.
            e.printStackTrace();
            return -2;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
