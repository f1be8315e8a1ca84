/*
 * Binds the views of a message-list layout to typed fields: a list, its refresh wrapper, several
 * header and footer containers, and an image-and-layout group. The two inflate overloads inflate
 * the layout and hand the root to bind; bind can also be called directly on a root inflated
 * elsewhere. bind looks up all eleven views by id in field order and calls the private constructor
 * only after every one is found. A missing view is reported by resource name in a
 * NullPointerException, and a root or child of the wrong class fails with ClassCastException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMessageboxListBinding implements ViewBinding {

    /**
     * Top view of the layout, typed as RelativeLayout because bind casts the root to that class.
     * Callers reach it through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bgTireWashSlogan;

    @NonNull
    public final ImageView imgTireWash;

    @NonNull
    public final LinearLayout llActivityMessageListClean;

    @NonNull
    public final LinearLayout llActivityMessageListEmpty;

    @NonNull
    public final LinearLayout llActivityMessageListShezhi;

    @NonNull
    public final LinearLayout llNotifySettingBottomView;

    @NonNull
    public final LinearLayout llPageHead;

    @NonNull
    public final RelativeLayout rlTireWash;

    @NonNull
    public final RecyclerView rvActivityMessageList;

    /**
     * Held as the third-party SmartRefreshLayout from the view with id swipeRefreshLayout. The
     * view in the layout must be that class, or the assignment in bind fails.
     */
    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    @NonNull
    public final IconFontTextView tvActivityMessageListBack;

    /**
     * Private, so instances exist only through bind. Parameters follow the lookup order in bind
     * and are stored as given.
     */
    private ActivityMessageboxListBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView bgTireWashSlogan, @NonNull ImageView imgTireWash,
            @NonNull LinearLayout llActivityMessageListClean, @NonNull LinearLayout llActivityMessageListEmpty,
            @NonNull LinearLayout llActivityMessageListShezhi, @NonNull LinearLayout llNotifySettingBottomView,
            @NonNull LinearLayout llPageHead, @NonNull RelativeLayout rlTireWash,
            @NonNull RecyclerView rvActivityMessageList, @NonNull SmartRefreshLayout swipeRefreshLayout,
            @NonNull IconFontTextView tvActivityMessageListBack) {
        this.rootView = rootView;
        this.bgTireWashSlogan = bgTireWashSlogan;
        this.imgTireWash = imgTireWash;
        this.llActivityMessageListClean = llActivityMessageListClean;
        this.llActivityMessageListEmpty = llActivityMessageListEmpty;
        this.llActivityMessageListShezhi = llActivityMessageListShezhi;
        this.llNotifySettingBottomView = llNotifySettingBottomView;
        this.llPageHead = llPageHead;
        this.rlTireWash = rlTireWash;
        this.rvActivityMessageList = rvActivityMessageList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvActivityMessageListBack = tvActivityMessageListBack;
    }

    /**
     * Returns the RelativeLayout given to bind; it is the view to place on screen.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied until the caller
     * gives it layout params.
     */
    @NonNull
    public static ActivityMessageboxListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout params during inflation. The root is added by
     * hand afterwards if attachToParent is true, which requires a non-null parent. bind runs after
     * the add, so a missing view throws even though the root is already in the parent.
     */
    @NonNull
    public static ActivityMessageboxListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_messagebox_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required view inside rootView by id. The result type of each lookup comes
     * from the variable it is assigned to, so a view of another class throws ClassCastException at
     * that line instead of being reported as missing.
     */
    @NonNull
    public static ActivityMessageboxListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // The labeled block gives every failed lookup one shared exit. Breaking out skips the
        // return and leaves id holding the view that was not found.
        missingId: {
            id = R.id.bg_tire_wash_slogan;
            ImageView bgTireWashSlogan = ViewBindings.findChildViewById(rootView, id);
            if (bgTireWashSlogan == null) {
                break missingId;
            }

            id = R.id.img_tire_wash;
            ImageView imgTireWash = ViewBindings.findChildViewById(rootView, id);
            if (imgTireWash == null) {
                break missingId;
            }

            id = R.id.ll_activity_message_list_clean;
            LinearLayout llActivityMessageListClean = ViewBindings.findChildViewById(rootView, id);
            if (llActivityMessageListClean == null) {
                break missingId;
            }

            id = R.id.ll_activity_message_list_empty;
            LinearLayout llActivityMessageListEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llActivityMessageListEmpty == null) {
                break missingId;
            }

            id = R.id.ll_activity_message_list_shezhi;
            LinearLayout llActivityMessageListShezhi = ViewBindings.findChildViewById(rootView, id);
            if (llActivityMessageListShezhi == null) {
                break missingId;
            }

            id = R.id.ll_notify_setting_bottom_view;
            LinearLayout llNotifySettingBottomView = ViewBindings.findChildViewById(rootView, id);
            if (llNotifySettingBottomView == null) {
                break missingId;
            }

            id = R.id.ll_page_head;
            LinearLayout llPageHead = ViewBindings.findChildViewById(rootView, id);
            if (llPageHead == null) {
                break missingId;
            }

            id = R.id.rl_tire_wash;
            RelativeLayout rlTireWash = ViewBindings.findChildViewById(rootView, id);
            if (rlTireWash == null) {
                break missingId;
            }

            id = R.id.rv_activity_message_list;
            RecyclerView rvActivityMessageList = ViewBindings.findChildViewById(rootView, id);
            if (rvActivityMessageList == null) {
                break missingId;
            }

            // The id is swipeRefreshLayout in camel case, unlike the underscore ids around it.
            // Keep that spelling if the layout changes.
            id = R.id.swipeRefreshLayout;
            SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_activity_message_list_back;
            IconFontTextView tvActivityMessageListBack = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityMessageListBack == null) {
                break missingId;
            }

            // Reached only after all eleven lookups found a view. The root is cast to
            // RelativeLayout here, after the lookups, so a root of another class fails only at
            // this point.
            return new ActivityMessageboxListBinding((RelativeLayout) rootView, bgTireWashSlogan, imgTireWash,
                    llActivityMessageListClean, llActivityMessageListEmpty, llActivityMessageListShezhi,
                    llNotifySettingBottomView, llPageHead, rlTireWash, rvActivityMessageList, swipeRefreshLayout,
                    tvActivityMessageListBack);
        }
        // Example: if rv_activity_message_list is absent, id still holds
        // R.id.rv_activity_message_list, and the message reads "Missing required view with ID: "
        // followed by a name of the form package:id/rv_activity_message_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
