/*
 * Binds the listitem_bbs_banner layout into one holder of final fields. The layout is a
 * ConstraintLayout root holding two images, a Lottie animation view, a LinearLayout and five text
 * views. inflate produces the view tree and delegates to bind, which resolves nine ids in order
 * and throws on the first missing one. The root is exposed twice, through getRoot and through the
 * public parent field.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ListitemBbsBannerBinding implements ViewBinding {

    /**
     * This is the same object as parent, since both come from the single cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBanner;

    @NonNull
    public final ImageView imgBg;

    /**
     * Declared as LottieAnimationView, so the view with id iv_room_status must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView ivRoomStatus;

    @NonNull
    public final LinearLayout lytLiveStatus;

    /**
     * This is not a looked-up child: bind passes the root here, so the root can be reached without
     * a separate findViewById.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final TextView tvLiveLookNum;

    @NonNull
    public final TextView tvLivePraiseNum;

    @NonNull
    public final TextView tvRoomStatus;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtSubject;

    private ListitemBbsBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBanner, @NonNull ImageView imgBg, @NonNull LottieAnimationView ivRoomStatus, @NonNull LinearLayout lytLiveStatus, @NonNull ConstraintLayout parent, @NonNull TextView tvLiveLookNum, @NonNull TextView tvLivePraiseNum, @NonNull TextView tvRoomStatus, @NonNull TextView txtName, @NonNull TextView txtSubject) {
        this.rootView = rootView;
        this.imgBanner = imgBanner;
        this.imgBg = imgBg;
        this.ivRoomStatus = ivRoomStatus;
        this.lytLiveStatus = lytLiveStatus;
        this.parent = parent;
        this.tvLiveLookNum = tvLiveLookNum;
        this.tvLivePraiseNum = tvLivePraiseNum;
        this.tvRoomStatus = tvRoomStatus;
        this.txtName = txtName;
        this.txtSubject = txtSubject;
    }

    @NonNull
    public static ListitemBbsBannerBinding bind(@NonNull View rootView) {
        // i is reassigned before every lookup so that the shared failure path at the end knows
        // which id was missing.
        int i = R.id.img_banner;
        ImageView imageView = (ImageView) rootView.findViewById(i);
        if (imageView != null) {
            i = R.id.img_bg;
            ImageView imageView2 = (ImageView) rootView.findViewById(i);
            if (imageView2 != null) {
                i = R.id.iv_room_status;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) rootView.findViewById(i);
                if (lottieAnimationView != null) {
                    i = R.id.lyt_live_status;
                    LinearLayout linearLayout = (LinearLayout) rootView.findViewById(i);
                    if (linearLayout != null) {
                        // The root cast sits between the fourth and fifth lookups. A wrong root
                        // type is therefore reported as ClassCastException only once the first
                        // four children have been found; if one of those is missing, the
                        // NullPointerException comes first.
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        i = R.id.tv_live_look_num;
                        TextView textView = (TextView) rootView.findViewById(i);
                        if (textView != null) {
                            i = R.id.tv_live_praise_num;
                            TextView textView2 = (TextView) rootView.findViewById(i);
                            if (textView2 != null) {
                                i = R.id.tv_room_status;
                                TextView textView3 = (TextView) rootView.findViewById(i);
                                if (textView3 != null) {
                                    i = R.id.txt_name;
                                    TextView textView4 = (TextView) rootView.findViewById(i);
                                    if (textView4 != null) {
                                        i = R.id.txt_subject;
                                        TextView textView5 = (TextView) rootView.findViewById(i);
                                        if (textView5 != null) {
                                            // constraintLayout fills both the rootView and the
                                            // parent parameters.
                                            return new ListitemBbsBannerBinding(constraintLayout, imageView, imageView2, lottieAnimationView, linearLayout, constraintLayout, textView, textView2, textView3, textView4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_room_status is missing, i was last set to R.id.tv_room_status, so the
        // message ends with that resource name in the package:type/name form that getResourceName
        // returns.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ListitemBbsBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemBbsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, is used only to derive the root's layout params; the view is added
        // to it in the next step only when attachToParent is true, which then needs parent to be
        // non-null.
        View viewInflate = inflater.inflate(R.layout.listitem_bbs_banner, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
