package android.support.v7.app.ActionBarDrawerToggle.f2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Asks a system permission service by code, and falls back to the base check when the answer is 0.
 */
public class c extends a {
    public IBinder b;
    public Context c;

    @TargetApi(19)
    public c(Context context) {
        super(context);
        this.c = context;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                // If the service is absent, b stays null and every query returns 0.
                this.b = (IBinder) Class.forName("android.os.ServiceManager").getMethod("getService", new Class[]{String.class}).invoke(null, new Object[]{"flyme_permission"});
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    @TargetApi(19)
    public int a(int i) {
        int result = 0;
        if (Build.VERSION.SDK_INT < 19) {
            return 0;
        }
        if (i != 1) {
            if (i != 4) {
                if (i != 32) {
                    if (i == 44) {
                        return 0;
                    }
                    if (i != 100) {
                        if (i == 34) {
                            result = b(10);
                        } else if (i != 35) {
                            switch (i) {
                                case 10:
                                    result = b(13);
                                    break;
                                case 11:
                                    result = b(6);
                                    break;
                                case 12:
                                    result = b(7);
                                    break;
                                case 13:
                                    result = b(64);
                                    break;
                                case 14:
                                    result = b(14);
                                    break;
                                case 15:
                                    result = b(15);
                                    break;
                                case 16:
                                    result = b(20);
                                    break;
                                default:
                                    switch (i) {
                                        case 18:
                                            result = b(66);
                                            break;
                                        case 19:
                                            result = b(60);
                                            break;
                                        case 20:
                                            result = b(67);
                                            break;
                                        case 21:
                                            result = b(4);
                                            break;
                                        case 22:
                                            result = b(5);
                                            break;
                                        case 23:
                                            result = b(63);
                                            break;
                                        case 24:
                                            // From API 24 on, this kind is reported denied without
                                            // asking the service.
                                            if (Build.VERSION.SDK_INT <= 23) {
                                                result = b(1);
                                            } else {
                                                result = -1;
                                            }
                                            break;
                                        default:
                                            switch (i) {
                                                case 26:
                                                    result = b(59);
                                                    break;
                                                case 27:
                                                    result = b(8);
                                                    break;
                                                case 28:
                                                    result = b(9);
                                                    break;
                                                case 29:
                                                    result = b(76);
                                                    break;
                                                case 30:
                                                    result = b(27);
                                                    break;
                                                default:
                                                    break;
                                            }
                                            break;
                                    }
                                    break;
                            }
                        } else if (Build.VERSION.SDK_INT <= 23) {
                            result = b(77);
                        } else {
                            result = -1;
                        }
                    } else if (!b(this.c)) {
                        result = -1;
                    }
                } else if (!a(this.c)) {
                    result = -1;
                }
            } else {
                result = b(65);
            }
        } else {
            result = b(73);
        }
        // A base result of -2 is ignored, so the 0 stands.
        if (result == 0) {
            int checkPermission = super.a(i);
            if (checkPermission != -2) {
                return checkPermission;
            }
        }
        return result;
    }

    // Queries the Flyme permission service over binder; -2 when the call fails.
    public final int b(int i) {
        if (this.b == null) {
            return 0;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The write order must match the service interface: code, uid, package name, then 1.
            data.writeInterfaceToken("meizu.security.IFlymePermissionService");
            data.writeInt(i);
            data.writeInt(android.os.Process.myUid());
            data.writeString(this.c.getPackageName());
            data.writeInt(1);
            this.b.transact(1, data, reply, 0);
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
