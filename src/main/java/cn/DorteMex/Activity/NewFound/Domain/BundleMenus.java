/*
 * Carries a list of Menus through a Parcel. writeToParcel writes the list, and the protected
 * constructor, reached through CREATOR, reads it back in the same order.
 */
package cn.DorteMex.Activity.NewFound.Domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装菜单列表实体类
 */

public class BundleMenus implements Parcelable{

    private List<Menus> mMenus;

    public List<Menus> getmMenus() {
        return mMenus;
    }

    public void setmMenus(List<Menus> mMenus) {
        this.mMenus = mMenus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mMenus);
    }

    public BundleMenus() {
    }

    /**
     * Always starts from a new list, so an instance written with a null list comes back with an
     * empty one; the Menus class loader is needed to rebuild the elements.
     */
    protected BundleMenus(Parcel in) {
        this.mMenus = new ArrayList<>();
        in.readList(this.mMenus, Menus.class.getClassLoader());
    }

    public static final Parcelable.Creator<BundleMenus> CREATOR = new Parcelable.Creator<BundleMenus>() {
        @Override
        public BundleMenus createFromParcel(Parcel source) {
            return new BundleMenus(source);
        }

        @Override
        public BundleMenus[] newArray(int size) {
            return new BundleMenus[size];
        }
    };
}
