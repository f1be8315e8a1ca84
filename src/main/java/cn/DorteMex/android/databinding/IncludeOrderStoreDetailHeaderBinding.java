/*
 * Holds typed references to the views of the store detail header layout, built by inflate from
 * R.layout.include_order_store_detail_header or by bind on an existing tree. bind checks eleven
 * child IDs one at a time in field order and builds the object only when all are found. Otherwise
 * it throws a NullPointerException naming the first missing ID. The root view fills two fields,
 * rootView and rlActivityStoreDetailTopHeader, so both point to the same FrameLayout.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Typed view references for the store detail header layout. Two different IconFontTextView classes
 * are in use: the imported one for the AR and video icons, and the fully qualified cn.DorteMex one for
 * the back and share icons. Each field's type must match the class used for that view in the
 * layout, or the assignment from findViewById fails at run time.
 */
public final class IncludeOrderStoreDetailHeaderBinding implements ViewBinding {
    /**
     * The FrameLayout that bind received; returned by getRoot and also stored as
     * rlActivityStoreDetailTopHeader.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final IconFontTextView ivActivityStoreDetailAr;

    @NonNull
    public final cn.DorteMex.view.textview.IconFontTextView ivActivityStoreDetailBack;

    @NonNull
    public final cn.DorteMex.view.textview.IconFontTextView ivActivityStoreDetailBackCollapse;

    @NonNull
    public final cn.DorteMex.view.textview.IconFontTextView ivActivityStoreDetailShare;

    @NonNull
    public final cn.DorteMex.view.textview.IconFontTextView ivActivityStoreDetailShareCollapse;

    @NonNull
    public final IconFontTextView ivActivityStoreDetailVideo;

    @NonNull
    public final RelativeLayout rlActivityStoreDetailAr;

    @NonNull
    public final RelativeLayout rlActivityStoreDetailTopCollapse;

    /**
     * Not looked up by ID: bind sets it to the root view itself, so any change made through this
     * field changes the root.
     */
    @NonNull
    public final FrameLayout rlActivityStoreDetailTopHeader;

    @NonNull
    public final RelativeLayout rlActivityStoreDetailTopHide;

    @NonNull
    public final RelativeLayout rlActivityStoreDetailVideo;

    @NonNull
    public final TextView tvActivityStoreDetailName;

    /**
     * Parameter order must match the argument list in bind exactly. The back, back-collapse, share
     * and share-collapse parameters share one type, so swapping any of them would still compile
     * and wire the wrong views.
     */
    private IncludeOrderStoreDetailHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull IconFontTextView ivActivityStoreDetailAr,
            @NonNull cn.DorteMex.view.textview.IconFontTextView ivActivityStoreDetailBack,
            @NonNull cn.DorteMex.view.textview.IconFontTextView ivActivityStoreDetailBackCollapse,
            @NonNull cn.DorteMex.view.textview.IconFontTextView ivActivityStoreDetailShare,
            @NonNull cn.DorteMex.view.textview.IconFontTextView ivActivityStoreDetailShareCollapse,
            @NonNull IconFontTextView ivActivityStoreDetailVideo,
            @NonNull RelativeLayout rlActivityStoreDetailAr,
            @NonNull RelativeLayout rlActivityStoreDetailTopCollapse,
            @NonNull FrameLayout rlActivityStoreDetailTopHeader,
            @NonNull RelativeLayout rlActivityStoreDetailTopHide,
            @NonNull RelativeLayout rlActivityStoreDetailVideo, @NonNull TextView tvActivityStoreDetailName) {
        this.rootView = rootView;
        this.ivActivityStoreDetailAr = ivActivityStoreDetailAr;
        this.ivActivityStoreDetailBack = ivActivityStoreDetailBack;
        this.ivActivityStoreDetailBackCollapse = ivActivityStoreDetailBackCollapse;
        this.ivActivityStoreDetailShare = ivActivityStoreDetailShare;
        this.ivActivityStoreDetailShareCollapse = ivActivityStoreDetailShareCollapse;
        this.ivActivityStoreDetailVideo = ivActivityStoreDetailVideo;
        this.rlActivityStoreDetailAr = rlActivityStoreDetailAr;
        this.rlActivityStoreDetailTopCollapse = rlActivityStoreDetailTopCollapse;
        this.rlActivityStoreDetailTopHeader = rlActivityStoreDetailTopHeader;
        this.rlActivityStoreDetailTopHide = rlActivityStoreDetailTopHide;
        this.rlActivityStoreDetailVideo = rlActivityStoreDetailVideo;
        this.tvActivityStoreDetailName = tvActivityStoreDetailName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeOrderStoreDetailHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and is left detached for the caller
        // to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeOrderStoreDetailHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here so the returned view is the layout's own root; the
        // parent argument only supplies layout params.
        View root = inflater.inflate(R.layout.include_order_store_detail_header, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        // Binding runs after the add, so a missing ID throws with the root already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeOrderStoreDetailHeaderBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup so the exception message can name it.
        int id;
        missingId: {
            // Each lookup sets id first, then nests the next step inside its non-null check, and a
            // null falls through to the break. Example: if the AR and back icons exist but
            // iv_activity_store_detail_back_collapse does not, the message names that collapse ID.
            id = R.id.iv_activity_store_detail_ar;
            IconFontTextView ivActivityStoreDetailAr = rootView.findViewById(R.id.iv_activity_store_detail_ar);
            if (ivActivityStoreDetailAr != null) {
                id = R.id.iv_activity_store_detail_back;
                cn.DorteMex.view.textview.IconFontTextView ivActivityStoreDetailBack = rootView.findViewById(R.id.iv_activity_store_detail_back);
                if (ivActivityStoreDetailBack != null) {
                    id = R.id.iv_activity_store_detail_back_collapse;
                    cn.DorteMex.view.textview.IconFontTextView ivActivityStoreDetailBackCollapse = rootView.findViewById(R.id.iv_activity_store_detail_back_collapse);
                    if (ivActivityStoreDetailBackCollapse != null) {
                        id = R.id.iv_activity_store_detail_share;
                        cn.DorteMex.view.textview.IconFontTextView ivActivityStoreDetailShare = rootView.findViewById(R.id.iv_activity_store_detail_share);
                        if (ivActivityStoreDetailShare != null) {
                            id = R.id.iv_activity_store_detail_share_collapse;
                            cn.DorteMex.view.textview.IconFontTextView ivActivityStoreDetailShareCollapse = rootView.findViewById(R.id.iv_activity_store_detail_share_collapse);
                            if (ivActivityStoreDetailShareCollapse != null) {
                                id = R.id.iv_activity_store_detail_video;
                                IconFontTextView ivActivityStoreDetailVideo = rootView.findViewById(R.id.iv_activity_store_detail_video);
                                if (ivActivityStoreDetailVideo != null) {
                                    id = R.id.rl_activity_store_detail_ar;
                                    RelativeLayout rlActivityStoreDetailAr = rootView.findViewById(R.id.rl_activity_store_detail_ar);
                                    if (rlActivityStoreDetailAr != null) {
                                        id = R.id.rl_activity_store_detail_top_collapse;
                                        RelativeLayout rlActivityStoreDetailTopCollapse = rootView.findViewById(R.id.rl_activity_store_detail_top_collapse);
                                        if (rlActivityStoreDetailTopCollapse != null) {
                                            // Sits between lookups but is only a cast of the root,
                                            // so it needs no ID and cannot be missing. A root that
                                            // is not a FrameLayout throws ClassCastException here,
                                            // after eight lookups have already succeeded.
                                            FrameLayout rlActivityStoreDetailTopHeader = (FrameLayout) rootView;

                                            id = R.id.rl_activity_store_detail_top_hide;
                                            RelativeLayout rlActivityStoreDetailTopHide = rootView.findViewById(R.id.rl_activity_store_detail_top_hide);
                                            if (rlActivityStoreDetailTopHide != null) {
                                                id = R.id.rl_activity_store_detail_video;
                                                RelativeLayout rlActivityStoreDetailVideo = rootView.findViewById(R.id.rl_activity_store_detail_video);
                                                if (rlActivityStoreDetailVideo != null) {
                                                    id = R.id.tv_activity_store_detail_name;
                                                    TextView tvActivityStoreDetailName = rootView.findViewById(R.id.tv_activity_store_detail_name);
                                                    if (tvActivityStoreDetailName != null) {
                                                        // Reached only when all eleven lookups returned
                                                        // views.
                                                        return new IncludeOrderStoreDetailHeaderBinding((FrameLayout) rootView, ivActivityStoreDetailAr, ivActivityStoreDetailBack, ivActivityStoreDetailBackCollapse, ivActivityStoreDetailShare, ivActivityStoreDetailShareCollapse, ivActivityStoreDetailVideo, rlActivityStoreDetailAr, rlActivityStoreDetailTopCollapse, rlActivityStoreDetailTopHeader, rlActivityStoreDetailTopHide, rlActivityStoreDetailVideo, tvActivityStoreDetailName);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached after a null lookup; id still holds that lookup's ID.
            break missingId;
        }
        // getResourceName converts the numeric ID into its package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
