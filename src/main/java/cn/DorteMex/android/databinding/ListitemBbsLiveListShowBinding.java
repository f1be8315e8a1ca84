/*
 * Binds the listitem_bbs_live_list_show layout, a LinearLayout root with sixteen required
 * children, into one holder of final fields. The children are four image views (one of them a
 * CircularImage), a Lottie animation view, two CardViews, two RelativeLayouts and seven text
 * views. inflate creates the view tree and passes it to bind, which looks the children up one by
 * one in constructor-parameter order and builds the holder only if every lookup succeeds. Any
 * absent child ends binding with a NullPointerException naming its id, so code using the fields
 * needs no null checks.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

import com.airbnb.lottie.LottieAnimationView;

public final class ListitemBbsLiveListShowBinding implements ViewBinding {

    /**
     * Unlike the children, the root is never searched for; bind casts the view it is given.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLiveGoodsOne;

    @NonNull
    public final ImageView ivLiveGoodsTwo;

    /**
     * Typed as CircularImage, so the layout's iv_live_head view must be that class for the cast in
     * bind to pass.
     */
    @NonNull
    public final CircularImage ivLiveHead;

    @NonNull
    public final ImageView ivLiveLogo;

    @NonNull
    public final LottieAnimationView ivRoomStatus;

    @NonNull
    public final CardView rlLiveGoodsOne;

    @NonNull
    public final CardView rlLiveGoodsTwo;

    @NonNull
    public final RelativeLayout rlLiveLeft;

    @NonNull
    public final RelativeLayout rlLiveRight;

    @NonNull
    public final TextView tvLiveGoodsNum;

    @NonNull
    public final TextView tvLiveGoodsPrice;

    @NonNull
    public final TextView tvLiveLookNum;

    @NonNull
    public final TextView tvLiveNickname;

    @NonNull
    public final TextView tvLivePraiseNum;

    @NonNull
    public final TextView tvLiveTitle;

    @NonNull
    public final TextView tvRoomStatus;

    private ListitemBbsLiveListShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLiveGoodsOne, @NonNull ImageView ivLiveGoodsTwo, @NonNull CircularImage ivLiveHead, @NonNull ImageView ivLiveLogo, @NonNull LottieAnimationView ivRoomStatus, @NonNull CardView rlLiveGoodsOne, @NonNull CardView rlLiveGoodsTwo, @NonNull RelativeLayout rlLiveLeft, @NonNull RelativeLayout rlLiveRight, @NonNull TextView tvLiveGoodsNum, @NonNull TextView tvLiveGoodsPrice, @NonNull TextView tvLiveLookNum, @NonNull TextView tvLiveNickname, @NonNull TextView tvLivePraiseNum, @NonNull TextView tvLiveTitle, @NonNull TextView tvRoomStatus) {
        this.rootView = rootView;
        this.ivLiveGoodsOne = ivLiveGoodsOne;
        this.ivLiveGoodsTwo = ivLiveGoodsTwo;
        this.ivLiveHead = ivLiveHead;
        this.ivLiveLogo = ivLiveLogo;
        this.ivRoomStatus = ivRoomStatus;
        this.rlLiveGoodsOne = rlLiveGoodsOne;
        this.rlLiveGoodsTwo = rlLiveGoodsTwo;
        this.rlLiveLeft = rlLiveLeft;
        this.rlLiveRight = rlLiveRight;
        this.tvLiveGoodsNum = tvLiveGoodsNum;
        this.tvLiveGoodsPrice = tvLiveGoodsPrice;
        this.tvLiveLookNum = tvLiveLookNum;
        this.tvLiveNickname = tvLiveNickname;
        this.tvLivePraiseNum = tvLivePraiseNum;
        this.tvLiveTitle = tvLiveTitle;
        this.tvRoomStatus = tvRoomStatus;
    }

    @NonNull
    public static ListitemBbsLiveListShowBinding bind(@NonNull View rootView) {
        // Each step first stores the id in i and then searches, so at any failure i names the view
        // that was not found and the later lookups are skipped.
        int i = R.id.iv_live_goods_one;
        ImageView imageView = (ImageView) rootView.findViewById(i);
        if (imageView != null) {
            i = R.id.iv_live_goods_two;
            ImageView imageView2 = (ImageView) rootView.findViewById(i);
            if (imageView2 != null) {
                i = R.id.iv_live_head;
                // A view with this id that is not a CircularImage throws ClassCastException rather
                // than the NullPointerException used for missing views.
                CircularImage circularImage = (CircularImage) rootView.findViewById(i);
                if (circularImage != null) {
                    i = R.id.iv_live_logo;
                    ImageView imageView3 = (ImageView) rootView.findViewById(i);
                    if (imageView3 != null) {
                        i = R.id.iv_room_status;
                        // The Lottie view is cast the same way; these casts succeed only when the
                        // layout uses these classes or their subclasses.
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) rootView.findViewById(i);
                        if (lottieAnimationView != null) {
                            i = R.id.rl_live_goods_one;
                            CardView cardView = (CardView) rootView.findViewById(i);
                            if (cardView != null) {
                                i = R.id.rl_live_goods_two;
                                CardView cardView2 = (CardView) rootView.findViewById(i);
                                if (cardView2 != null) {
                                    i = R.id.rl_live_left;
                                    // findViewById searches the whole subtree under the root, so
                                    // children nested inside other containers are found as well.
                                    RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(i);
                                    if (relativeLayout != null) {
                                        i = R.id.rl_live_right;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(i);
                                        if (relativeLayout2 != null) {
                                            i = R.id.tv_live_goods_num;
                                            TextView textView = (TextView) rootView.findViewById(i);
                                            if (textView != null) {
                                                i = R.id.tv_live_goods_price;
                                                TextView textView2 = (TextView) rootView.findViewById(i);
                                                if (textView2 != null) {
                                                    i = R.id.tv_live_look_num;
                                                    TextView textView3 = (TextView) rootView.findViewById(i);
                                                    if (textView3 != null) {
                                                        i = R.id.tv_live_nickname;
                                                        TextView textView4 = (TextView) rootView.findViewById(i);
                                                        if (textView4 != null) {
                                                            i = R.id.tv_live_praise_num;
                                                            TextView textView5 = (TextView) rootView.findViewById(i);
                                                            if (textView5 != null) {
                                                                i = R.id.tv_live_title;
                                                                TextView textView6 = (TextView) rootView.findViewById(i);
                                                                if (textView6 != null) {
                                                                    i = R.id.tv_room_status;
                                                                    // This is the sixteenth and last lookup; reaching
                                                                    // the return below means all sixteen were non-null.
                                                                    TextView textView7 = (TextView) rootView.findViewById(i);
                                                                    if (textView7 != null) {
                                                                        // The root is cast to LinearLayout only here, after
                                                                        // all children exist, so a missing child is reported
                                                                        // before a wrong root type.
                                                                        return new ListitemBbsLiveListShowBinding((LinearLayout) rootView, imageView, imageView2, circularImage, imageView3, lottieAnimationView, cardView, cardView2, relativeLayout, relativeLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7);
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
                        }
                    }
                }
            }
        }
        // Example: if tv_live_nickname is missing, the first twelve lookups succeed, i holds
        // R.id.tv_live_nickname, the last three lookups never run, and the message ends with that
        // resource's name.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ListitemBbsLiveListShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not generated from a container
        // and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemBbsLiveListShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater read the root's layout attributes against it, while
        // false keeps the inflater from attaching.
        View viewInflate = inflater.inflate(R.layout.listitem_bbs_live_list_show, parent, false);
        if (attachToParent) {
            // Attaching is done here by hand, before binding, and a true flag requires a non-null
            // parent.
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object bind cast, typed as LinearLayout, which narrows the View return
        // type of ViewBinding.getRoot.
        return this.rootView;
    }
}
