/*
 * Binds the bbs_topic_item layout, which has a ConstraintLayout root, to typed fields for its
 * eighteen named children. One of those children is wrapped in a nested LayoutBbsCarGroupBinding.
 * inflate builds the view tree and hands its root to bind. bind searches for each child by ID in a
 * fixed order, and at the first miss it resolves that ID's resource name and throws. Only a fully
 * resolved tree reaches the private constructor, so the fields of a returned binding all refer to
 * views under the same root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class BbsTopicItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a binding over the included bbs_car_group subtree, not a view. Its views are reached
     * through this nested object's own fields.
     */
    @NonNull
    public final LayoutBbsCarGroupBinding bbsCarGroup;

    @NonNull
    public final LinearLayout bbsPlatePostLayout;

    @NonNull
    public final ConstraintLayout clImg;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final IconFontTextView iftvFollowCar;

    @NonNull
    public final ImageView imgReply;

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
    public final LinearLayout lytAttentionTopic;

    /**
     * Holds the ViewStub that bind found. Once the stub is inflated it replaces itself in its
     * parent, so after that this field no longer refers to a view in the shown layout, and the
     * inflated content has to be reached another way.
     */
    @NonNull
    public final ViewStub rlytReply;

    @NonNull
    public final TextView textAttention;

    @NonNull
    public final TextView tvTitle;

    private BbsTopicItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutBbsCarGroupBinding bbsCarGroup,
            @NonNull LinearLayout bbsPlatePostLayout, @NonNull ConstraintLayout clImg,
            @NonNull Guideline guideline1, @NonNull IconFontTextView iftvFollowCar,
            @NonNull ImageView imgReply, @NonNull ImageView iv1, @NonNull ImageView iv2,
            @NonNull ImageView iv3, @NonNull ImageView ivIconPlay, @NonNull ImageView ivIconPlay1,
            @NonNull ImageView ivIconPlay2, @NonNull ImageView ivIconPlay3,
            @NonNull ImageView ivShowOne, @NonNull LinearLayout lytAttentionTopic,
            @NonNull ViewStub rlytReply, @NonNull TextView textAttention, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bbsCarGroup = bbsCarGroup;
        this.bbsPlatePostLayout = bbsPlatePostLayout;
        this.clImg = clImg;
        this.guideline1 = guideline1;
        this.iftvFollowCar = iftvFollowCar;
        this.imgReply = imgReply;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.ivIconPlay = ivIconPlay;
        this.ivIconPlay1 = ivIconPlay1;
        this.ivIconPlay2 = ivIconPlay2;
        this.ivIconPlay3 = ivIconPlay3;
        this.ivShowOne = ivShowOne;
        this.lytAttentionTopic = lytAttentionTopic;
        this.rlytReply = rlytReply;
        this.textAttention = textAttention;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BbsTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached. With a null parent, the root's layout_* attributes are dropped until
        // some container gives it layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BbsTopicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create fitting layout params, and attaching is left to the
        // check below. A true attachToParent with a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.bbs_topic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BbsTopicItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first sets id and then searches. A null result breaks out of this labeled
        // block, and the code after it turns the last assigned id into the error message. For
        // example, if iv_2 is absent, the error names iv_2 and the children after it are never
        // searched.
        missingId: {
            id = R.id.bbs_car_group;
            // This is fetched as a plain View because it is handed to the nested binding's bind
            // and is not stored directly.
            View bbsCarGroup = rootView.findViewById(id);
            if (bbsCarGroup == null) {
                break missingId;
            }
            // The nested binding is built as soon as its root is found, before the remaining
            // lookups. If a later child is missing, this nested object is discarded when the
            // exception is thrown.
            LayoutBbsCarGroupBinding bbsCarGroupBinding = LayoutBbsCarGroupBinding.bind(bbsCarGroup);

            id = R.id.bbs_plate_post_layout;
            LinearLayout bbsPlatePostLayout = rootView.findViewById(id);
            if (bbsPlatePostLayout == null) {
                break missingId;
            }

            id = R.id.cl_img;
            ConstraintLayout clImg = rootView.findViewById(id);
            if (clImg == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = rootView.findViewById(id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.iftv_follow_car;
            IconFontTextView iftvFollowCar = rootView.findViewById(id);
            if (iftvFollowCar == null) {
                break missingId;
            }

            id = R.id.img_reply;
            // The generic findViewById result is cast to the declared type on assignment, so an ID
            // bound to a different widget class in the layout fails with a ClassCastException and
            // not with the missing-view error.
            ImageView imgReply = rootView.findViewById(id);
            if (imgReply == null) {
                break missingId;
            }

            id = R.id.iv_1;
            ImageView iv1 = rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_2;
            ImageView iv2 = rootView.findViewById(id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv_3;
            ImageView iv3 = rootView.findViewById(id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.iv_icon_play;
            ImageView ivIconPlay = rootView.findViewById(id);
            if (ivIconPlay == null) {
                break missingId;
            }

            id = R.id.iv_icon_play1;
            ImageView ivIconPlay1 = rootView.findViewById(id);
            if (ivIconPlay1 == null) {
                break missingId;
            }

            id = R.id.iv_icon_play2;
            ImageView ivIconPlay2 = rootView.findViewById(id);
            if (ivIconPlay2 == null) {
                break missingId;
            }

            id = R.id.iv_icon_play3;
            ImageView ivIconPlay3 = rootView.findViewById(id);
            if (ivIconPlay3 == null) {
                break missingId;
            }

            id = R.id.iv_show_one;
            ImageView ivShowOne = rootView.findViewById(id);
            if (ivShowOne == null) {
                break missingId;
            }

            id = R.id.lyt_attention_topic;
            LinearLayout lytAttentionTopic = rootView.findViewById(id);
            if (lytAttentionTopic == null) {
                break missingId;
            }

            id = R.id.rlyt_reply;
            ViewStub rlytReply = rootView.findViewById(id);
            if (rlytReply == null) {
                break missingId;
            }

            id = R.id.text_attention;
            TextView textAttention = rootView.findViewById(id);
            if (textAttention == null) {
                break missingId;
            }

            // This ID is taken from the R class of the cn.dortemex.thcrashreporter package and not
            // from this package's R. The lookup succeeds only if that constant matches the ID the
            // inflated layout assigns to the title view.
            id = cn.dortemex.thcrashreporter.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after every child lookup succeeds. A root that is not a
            // ConstraintLayout throws a ClassCastException here.
            return new BbsTopicItemBinding((ConstraintLayout) rootView, bbsCarGroupBinding,
                    bbsPlatePostLayout, clImg, guideline1, iftvFollowCar, imgReply, iv1, iv2, iv3,
                    ivIconPlay, ivIconPlay1, ivIconPlay2, ivIconPlay3, ivShowOne, lytAttentionTopic, rlytReply, textAttention,
                    tvTitle);
        }
        // getResourceName turns the numeric ID into a name of the form package:type/entry, which
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
