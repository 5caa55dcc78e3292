/*
 * Parcelable record of one permission: its id, current type, status, title, name and icon
 * resource. It is rebuilt on the receiving side by CREATOR, which calls the Parcel constructor.
 * That constructor must read the fields in exactly the order writeToParcel writes them: id, type,
 * status, title, name, then iconRes.
 */
package android.support.v7.app.ActionBarDrawerToggle.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A permission the app asks for (1 floating window, 3 auto start, 32 lock screen display, 100
 * background pop-up ...). The id is fixed at creation; type starts equal to it. Status 1 means
 * granted.
 */
public class PermissionItem implements Parcelable {
    public int id;
    public int type;
    public int status;
    public String title;
    public String name;
    public int iconRes;

    public PermissionItem(int id) {
        this.id = id;
        this.type = id;
    }

    /**
     * Reads in writeToParcel's order; a new field has to be added at the same position in both
     * methods, or every later value comes out shifted.
     */
    public PermissionItem(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        status = in.readInt();
        title = in.readString();
        name = in.readString();
        iconRes = in.readInt();
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    /**
     * Lets type differ from id after creation; id itself has no setter.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Any status other than 1, including the default 0, counts as not open.
     */
    public boolean isOpen() {
        return status == 1;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeInt(iconRes);
    }

    /**
     * Required by the Parcelable contract so that a Parcel can rebuild single items and arrays of
     * them.
     */
    public static final Creator<PermissionItem> CREATOR = new Creator<PermissionItem>() {
        @Override
        public PermissionItem createFromParcel(Parcel in) {
            return new PermissionItem(in);
        }

        @Override
        public PermissionItem[] newArray(int size) {
            return new PermissionItem[size];
        }
    };
}
