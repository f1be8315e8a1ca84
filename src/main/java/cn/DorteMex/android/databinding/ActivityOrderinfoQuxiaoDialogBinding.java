/*
 * Binds the activity_orderinfo_quxiao_dialog layout: two buttons, a list, a text input with a
 * counter label, and the containers around them, all under a LinearLayout root. The inflate
 * methods build the tree and pass its root to bind, which resolves ten child views by ID in a
 * fixed order. CanCelWarp is not looked up but taken from the root, so the binding holds that same
 * object twice, as rootView and as CanCelWarp. A missing child stops bind with a
 * NullPointerException naming the first absent ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.XGGListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOrderinfoQuxiaoDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout CanCelContentEdWrap;

    @NonNull
    public final ScrollView CanCelScrollViewWap;

    /**
     * Refers to the same view as rootView, assigned from the root in bind rather than found by ID.
     */
    @NonNull
    public final LinearLayout CanCelWarp;

    @NonNull
    public final TextView CancelEdTextCount;

    @NonNull
    public final EditText EditTextCancelValue;

    @NonNull
    public final LinearLayout afteEdLayout;

    @NonNull
    public final LinearLayout cancelBottom;

    @NonNull
    public final FrameLayout frameBackground;

    @NonNull
    public final Button leftBtn;

    @NonNull
    public final XGGListView quxiaoInfoListView;

    @NonNull
    public final Button rightBtn;

    /**
     * Private; bind is the only caller and passes the root both as rootView and as CanCelWarp.
     */
    private ActivityOrderinfoQuxiaoDialogBinding(@NonNull LinearLayout rootView,
                                                 @NonNull LinearLayout CanCelContentEdWrap, @NonNull ScrollView CanCelScrollViewWap,
                                                 @NonNull LinearLayout CanCelWarp, @NonNull TextView CancelEdTextCount,
                                                 @NonNull EditText EditTextCancelValue, @NonNull LinearLayout afteEdLayout,
                                                 @NonNull LinearLayout cancelBottom, @NonNull FrameLayout frameBackground,
                                                 @NonNull Button leftBtn, @NonNull XGGListView quxiaoInfoListView, @NonNull Button rightBtn) {
        this.rootView = rootView;
        this.CanCelContentEdWrap = CanCelContentEdWrap;
        this.CanCelScrollViewWap = CanCelScrollViewWap;
        this.CanCelWarp = CanCelWarp;
        this.CancelEdTextCount = CancelEdTextCount;
        this.EditTextCancelValue = EditTextCancelValue;
        this.afteEdLayout = afteEdLayout;
        this.cancelBottom = cancelBottom;
        this.frameBackground = frameBackground;
        this.leftBtn = leftBtn;
        this.quxiaoInfoListView = quxiaoInfoListView;
        this.rightBtn = rightBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderinfoQuxiaoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderinfoQuxiaoDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only provides layout params; attachToParent then
        // adds the root itself and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_orderinfo_quxiao_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderinfoQuxiaoDialogBinding bind(@NonNull View rootView) {
        // Each lookup assigns id first, so a break leaves id naming the view that was missing; if
        // both buttons are absent, the search stops at left_btn and right_btn is never checked.
        int id;
        missingId: {
            id = R.id.CanCel_content_ed_wrap;
            LinearLayout CanCelContentEdWrap = ViewBindings.findChildViewById(rootView, id);
            if (CanCelContentEdWrap == null) {
                break missingId;
            }

            id = R.id.CanCel_ScrollView_wap;
            ScrollView CanCelScrollViewWap = ViewBindings.findChildViewById(rootView, id);
            if (CanCelScrollViewWap == null) {
                break missingId;
            }

            // The root layout itself is the CanCel_warp view.
            LinearLayout CanCelWarp = (LinearLayout) rootView;

            // The root is not searched for by ID because findChildViewById looks only among the
            // root's descendants; the cast above also means a root that is not a LinearLayout
            // throws ClassCastException before the remaining eight lookups run.
            id = R.id.Cancel_ed_text_Count;
            TextView CancelEdTextCount = ViewBindings.findChildViewById(rootView, id);
            if (CancelEdTextCount == null) {
                break missingId;
            }

            id = R.id.EditText_Cancel_value;
            EditText EditTextCancelValue = ViewBindings.findChildViewById(rootView, id);
            if (EditTextCancelValue == null) {
                break missingId;
            }

            id = R.id.afte_ed_layout;
            LinearLayout afteEdLayout = ViewBindings.findChildViewById(rootView, id);
            if (afteEdLayout == null) {
                break missingId;
            }

            id = R.id.cancel_bottom;
            LinearLayout cancelBottom = ViewBindings.findChildViewById(rootView, id);
            if (cancelBottom == null) {
                break missingId;
            }

            id = R.id.frame_background;
            FrameLayout frameBackground = ViewBindings.findChildViewById(rootView, id);
            if (frameBackground == null) {
                break missingId;
            }

            id = R.id.left_btn;
            Button leftBtn = ViewBindings.findChildViewById(rootView, id);
            if (leftBtn == null) {
                break missingId;
            }

            id = R.id.quxiao_info_ListView;
            XGGListView quxiaoInfoListView = ViewBindings.findChildViewById(rootView, id);
            if (quxiaoInfoListView == null) {
                break missingId;
            }

            id = R.id.right_btn;
            Button rightBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightBtn == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the fields are assigned in the
            // constructor's parameter order, which this argument list must match.
            return new ActivityOrderinfoQuxiaoDialogBinding((LinearLayout) rootView,
                    CanCelContentEdWrap, CanCelScrollViewWap, CanCelWarp, CancelEdTextCount,
                    EditTextCancelValue, afteEdLayout, cancelBottom, frameBackground, leftBtn,
                    quxiaoInfoListView, rightBtn);
        }
        // getResourceName maps the numeric ID to a package:type/name string, e.g. one ending in
        // id/left_btn for the case traced above, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
