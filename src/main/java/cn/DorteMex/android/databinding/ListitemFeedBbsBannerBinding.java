/*
 * Binds the listitem_feed_bbs_banner layout into an object with a ConstraintLayout root and ten
 * public view fields, including a LottieAnimationView and a LinearLayout container. inflate builds
 * the tree and calls bind. bind finds nine children by id in field order, reuses the root as
 * parent, and throws, naming the first absent id. Each field is final and set only in the private
 * constructor.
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

public final class ListitemFeedBbsBannerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageBg;

    @NonNull
    public final ImageView imgBanner;

    /**
     * A Lottie animation view; a view with this id of another type makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final LottieAnimationView ivRoomStatus;

    @NonNull
    public final LinearLayout lytLiveStatus;

    /**
     * Not looked up by id: bind casts the root into it, so it is the same object that getRoot
     * returns.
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

    /**
     * Private; only bind calls it, once all nine lookups have succeeded.
     */
    private ListitemFeedBbsBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageBg, @NonNull ImageView imgBanner,
            @NonNull LottieAnimationView ivRoomStatus, @NonNull LinearLayout lytLiveStatus,
            @NonNull ConstraintLayout parent, @NonNull TextView tvLiveLookNum,
            @NonNull TextView tvLivePraiseNum, @NonNull TextView tvRoomStatus,
            @NonNull TextView txtName, @NonNull TextView txtSubject) {
        this.rootView = rootView;
        this.imageBg = imageBg;
        this.imgBanner = imgBanner;
        this.ivRoomStatus = ivRoomStatus;
        this.lytLiveStatus = lytLiveStatus;
        this.parent = parent;
        this.tvLiveLookNum = tvLiveLookNum;
        this.tvLivePraiseNum = tvLivePraiseNum;
        this.tvRoomStatus = tvRoomStatus;
        this.txtName = txtName;
        this.txtSubject = txtSubject;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemFeedBbsBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemFeedBbsBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument here is the inflate parameter and is unrelated to the parent field.
        // It shapes layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_feed_bbs_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemFeedBbsBannerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run in field order. If both iv_room_status and txt_name are absent, the
        // exception names iv_room_status, because it is checked first.
        missingId: {
            id = R.id.image_bg;
            ImageView imageBg = rootView.findViewById(id);
            if (imageBg == null) {
                break missingId;
            }

            id = R.id.img_banner;
            ImageView imgBanner = rootView.findViewById(id);
            if (imgBanner == null) {
                break missingId;
            }

            id = R.id.iv_room_status;
            LottieAnimationView ivRoomStatus = rootView.findViewById(id);
            if (ivRoomStatus == null) {
                break missingId;
            }

            id = R.id.lyt_live_status;
            LinearLayout lytLiveStatus = rootView.findViewById(id);
            if (lytLiveStatus == null) {
                break missingId;
            }

            // Casting the root sits between lookups, but it fails with ClassCastException, not by
            // breaking out, so it never changes which id is reported.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.tv_live_look_num;
            TextView tvLiveLookNum = rootView.findViewById(id);
            if (tvLiveLookNum == null) {
                break missingId;
            }

            id = R.id.tv_live_praise_num;
            TextView tvLivePraiseNum = rootView.findViewById(id);
            if (tvLivePraiseNum == null) {
                break missingId;
            }

            id = R.id.tv_room_status;
            TextView tvRoomStatus = rootView.findViewById(id);
            if (tvRoomStatus == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = rootView.findViewById(id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txt_subject;
            TextView txtSubject = rootView.findViewById(id);
            if (txtSubject == null) {
                break missingId;
            }

            // The root is cast a second time here for rootView, so rootView and parent always hold
            // the same view.
            return new ListitemFeedBbsBannerBinding((ConstraintLayout) rootView, imageBg, imgBanner,
                    ivRoomStatus, lytLiveStatus, parent, tvLiveLookNum, tvLivePraiseNum,
                    tvRoomStatus, txtName, txtSubject);
        }
        // Converts the recorded id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
