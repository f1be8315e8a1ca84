/*
 * Gives typed access to the eighteen child views of one inflated list-item layout, plus its
 * LinearLayout root. inflate creates the view tree from the layout resource and forwards its root
 * to bind; callers holding an already inflated root call bind themselves. bind resolves the
 * children one id at a time in declaration order, stops at the first absent one and throws with
 * that id's resource name. Otherwise it passes all of them, in the constructor's parameter order,
 * to a single immutable instance.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ListitemBbsTopicNormalBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout cltImageOne;

    /**
     * Typed with the com.core IconFontTextView imported above; the view in the layout must be of
     * that class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final IconFontTextView iftvFollowCar;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView iv3;

    @NonNull
    public final ImageView ivIconPlay;

    @NonNull
    public final ImageView ivIconPlay1;

    @NonNull
    public final ImageView ivIconPlay2;

    @NonNull
    public final ImageView ivIconPlay3;

    @NonNull
    public final ImageView ivShowOne;

    @NonNull
    public final CardView layoutImg;

    @NonNull
    public final LinearLayout lytAttentionTopic;

    @NonNull
    public final LinearLayout lytPicSum;

    @NonNull
    public final TextView textAttention;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleTag;

    @NonNull
    public final TextView txtImgNum;

    @NonNull
    public final TextView txtJoinNum;

    /**
     * Private so that only bind creates instances; argument order must match the call at the end
     * of bind, since many neighbouring parameters share a type and a swap would still compile.
     */
    private ListitemBbsTopicNormalBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout cltImageOne, @NonNull IconFontTextView iftvFollowCar,
            @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
            @NonNull ImageView ivIconPlay, @NonNull ImageView ivIconPlay1,
            @NonNull ImageView ivIconPlay2, @NonNull ImageView ivIconPlay3,
            @NonNull ImageView ivShowOne, @NonNull CardView layoutImg,
            @NonNull LinearLayout lytAttentionTopic, @NonNull LinearLayout lytPicSum,
            @NonNull TextView textAttention, @NonNull TextView tvTitle, @NonNull TextView tvTitleTag,
            @NonNull TextView txtImgNum, @NonNull TextView txtJoinNum) {
        this.rootView = rootView;
        this.cltImageOne = cltImageOne;
        this.iftvFollowCar = iftvFollowCar;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.ivIconPlay = ivIconPlay;
        this.ivIconPlay1 = ivIconPlay1;
        this.ivIconPlay2 = ivIconPlay2;
        this.ivIconPlay3 = ivIconPlay3;
        this.ivShowOne = ivShowOne;
        this.layoutImg = layoutImg;
        this.lytAttentionTopic = lytAttentionTopic;
        this.lytPicSum = lytPicSum;
        this.textAttention = textAttention;
        this.tvTitle = tvTitle;
        this.tvTitleTag = tvTitleTag;
        this.txtImgNum = txtImgNum;
        this.txtJoinNum = txtJoinNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemBbsTopicNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemBbsTopicNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent only supplies layout params, and attaching
        // is done below by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_bbs_topic_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemBbsTopicNormalBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block jumps over the return to the throw, with id still
        // holding the lookup that failed; for example, if clt_image_one, iftv_follow_car and iv_1
        // are found but iv_2 is not, the error names iv_2 and the remaining fourteen lookups never
        // run.
        missingId: {
            id = R.id.clt_image_one;
            // findChildViewById walks the root's children, never the root itself, and returns null
            // for a root that is not a ViewGroup, which makes this first lookup the one reported.
            ConstraintLayout cltImageOne = ViewBindings.findChildViewById(rootView, id);
            if (cltImageOne == null) {
                break missingId;
            }

            id = R.id.iftv_follow_car;
            IconFontTextView iftvFollowCar = ViewBindings.findChildViewById(rootView, id);
            if (iftvFollowCar == null) {
                break missingId;
            }

            id = R.id.iv_1;
            ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_2;
            ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv_3;
            ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.iv_icon_play;
            ImageView ivIconPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivIconPlay == null) {
                break missingId;
            }

            id = R.id.iv_icon_play1;
            ImageView ivIconPlay1 = ViewBindings.findChildViewById(rootView, id);
            if (ivIconPlay1 == null) {
                break missingId;
            }

            id = R.id.iv_icon_play2;
            ImageView ivIconPlay2 = ViewBindings.findChildViewById(rootView, id);
            if (ivIconPlay2 == null) {
                break missingId;
            }

            id = R.id.iv_icon_play3;
            ImageView ivIconPlay3 = ViewBindings.findChildViewById(rootView, id);
            if (ivIconPlay3 == null) {
                break missingId;
            }

            id = R.id.iv_show_one;
            ImageView ivShowOne = ViewBindings.findChildViewById(rootView, id);
            if (ivShowOne == null) {
                break missingId;
            }

            id = R.id.layout_img;
            CardView layoutImg = ViewBindings.findChildViewById(rootView, id);
            if (layoutImg == null) {
                break missingId;
            }

            id = R.id.lyt_attention_topic;
            LinearLayout lytAttentionTopic = ViewBindings.findChildViewById(rootView, id);
            if (lytAttentionTopic == null) {
                break missingId;
            }

            id = R.id.lyt_pic_sum;
            LinearLayout lytPicSum = ViewBindings.findChildViewById(rootView, id);
            if (lytPicSum == null) {
                break missingId;
            }

            id = R.id.text_attention;
            TextView textAttention = ViewBindings.findChildViewById(rootView, id);
            if (textAttention == null) {
                break missingId;
            }

            // tv_title and tv_title_tag are read from another R class; the lookup only compares
            // the resulting integers, so the layout must use those same ids.
            id = cn.dortemex.kf.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.tv_title_tag;
            TextView tvTitleTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTag == null) {
                break missingId;
            }

            id = R.id.txt_img_num;
            TextView txtImgNum = ViewBindings.findChildViewById(rootView, id);
            if (txtImgNum == null) {
                break missingId;
            }

            id = R.id.txt_join_num;
            TextView txtJoinNum = ViewBindings.findChildViewById(rootView, id);
            if (txtJoinNum == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeded, so a root that is not a
            // LinearLayout fails here with ClassCastException rather than with the missing-view
            // error.
            return new ListitemBbsTopicNormalBinding((LinearLayout) rootView, cltImageOne,
                    iftvFollowCar, iv1, iv2, iv3, ivIconPlay, ivIconPlay1, ivIconPlay2, ivIconPlay3,
                    ivShowOne, layoutImg, lytAttentionTopic, lytPicSum, textAttention, tvTitle,
                    tvTitleTag, txtImgNum, txtJoinNum);
        }
        // getResourceName yields the full package:type/entry name, which is what the message
        // reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
