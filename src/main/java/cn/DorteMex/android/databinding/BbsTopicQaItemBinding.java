/*
 * Wraps the layout R.layout.bbs_topic_qa_item by looking up eleven of its child views once and
 * keeping them in final fields, so callers don't have to repeat findViewById calls. Both inflate
 * overloads lead into bind. bind walks the IDs in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find. Two fields, bbsCarGroup and itemProduct, are not
 * plain views but bindings built from included sub-layouts, so the children inside them are
 * reached through those objects.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class BbsTopicQaItemBinding implements ViewBinding {
    /**
     * This is the root of the inflated tree. bind casts it to ConstraintLayout, so a layout whose
     * root is another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a binding object for the included car-group sub-layout, not a raw View. Reach the
     * views inside that sub-layout through its own fields.
     */
    @NonNull
    public final LayoutBbsCarGroupBinding bbsCarGroup;

    @NonNull
    public final LinearLayout bbsPlatePostLayout;

    @NonNull
    public final FrameLayout flAnswer;

    @NonNull
    public final IconFontTextView iftvFollowCar;

    @NonNull
    public final ImageView imgReply;

    /**
     * Like bbsCarGroup, this holds a nested binding for an included layout, created in bind from
     * the view found under R.id.item_product.
     */
    @NonNull
    public final ViewItemProductBinding itemProduct;

    @NonNull
    public final LinearLayout lytAttentionQa;

    @NonNull
    public final TextView textAttention;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvQaTitle;

    @NonNull
    public final TextView tvTitleTag;

    /**
     * The constructor is private, so instances come only from bind, after every view has been
     * found non-null.
     */
    private BbsTopicQaItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull LayoutBbsCarGroupBinding bbsCarGroup,
                                  @NonNull LinearLayout bbsPlatePostLayout, @NonNull FrameLayout flAnswer,
                                  @NonNull IconFontTextView iftvFollowCar, @NonNull ImageView imgReply,
                                  @NonNull ViewItemProductBinding itemProduct,
                                  @NonNull LinearLayout lytAttentionQa, @NonNull TextView textAttention,
                                  @NonNull TextView tvContent, @NonNull TextView tvQaTitle,
                                  @NonNull TextView tvTitleTag) {
        this.rootView = rootView;
        this.bbsCarGroup = bbsCarGroup;
        this.bbsPlatePostLayout = bbsPlatePostLayout;
        this.flAnswer = flAnswer;
        this.iftvFollowCar = iftvFollowCar;
        this.imgReply = imgReply;
        this.itemProduct = itemProduct;
        this.lytAttentionQa = lytAttentionQa;
        this.textAttention = textAttention;
        this.tvContent = tvContent;
        this.tvQaTitle = tvQaTitle;
        this.tvTitleTag = tvTitleTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With no parent, the root's layout_width and
     * layout_height attributes get no LayoutParams, so whatever container later receives the view
     * supplies its own defaults.
     */
    @NonNull
    public static BbsTopicQaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to LayoutInflater only so the root's layout attributes become matching
     * LayoutParams. Attachment happens here through addView instead. parent must therefore be
     * non-null whenever attachToParent is true, or addView throws NullPointerException.
     */
    @NonNull
    public static BbsTopicQaItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bbs_topic_qa_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so it always holds the ID being tried. When a lookup returns
     * null, control falls out of the nested ifs and the throw reports that ID. For example, if
     * tv_content is absent, id equals R.id.tv_content when the throw is reached.
     */
    @NonNull
    public static BbsTopicQaItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            View bbsCarGroup;
            id = R.id.bbs_car_group;
            bbsCarGroup = rootView.findViewById(id);
            if (bbsCarGroup != null) {
                // The included layout is bound at once through its own bind. If that call throws,
                // none of the later lookups run.
                LayoutBbsCarGroupBinding bbsCarGroupBinding = LayoutBbsCarGroupBinding.bind(bbsCarGroup);
                id = R.id.bbs_plate_post_layout;
                LinearLayout bbsPlatePostLayout = rootView.findViewById(id);
                if (bbsPlatePostLayout != null) {
                    id = R.id.fl_answer;
                    FrameLayout flAnswer = rootView.findViewById(id);
                    if (flAnswer != null) {
                        id = R.id.iftv_follow_car;
                        IconFontTextView iftvFollowCar = rootView.findViewById(id);
                        if (iftvFollowCar != null) {
                            id = R.id.img_reply;
                            ImageView imgReply = rootView.findViewById(id);
                            if (imgReply != null) {
                                id = R.id.item_product;
                                View itemProduct = rootView.findViewById(id);
                                if (itemProduct != null) {
                                    ViewItemProductBinding itemProductBinding = ViewItemProductBinding.bind(itemProduct);
                                    id = R.id.lyt_attention_qa;
                                    LinearLayout lytAttentionQa = rootView.findViewById(id);
                                    if (lytAttentionQa != null) {
                                        id = R.id.text_attention;
                                        TextView textAttention = rootView.findViewById(id);
                                        if (textAttention != null) {
                                            id = R.id.tv_content;
                                            TextView tvContent = rootView.findViewById(id);
                                            if (tvContent != null) {
                                                id = R.id.tv_qa_title;
                                                TextView tvQaTitle = rootView.findViewById(id);
                                                if (tvQaTitle != null) {
                                                    id = R.id.tv_title_tag;
                                                    TextView tvTitleTag = rootView.findViewById(id);
                                                    if (tvTitleTag != null) {
                                                        // Reached only when all eleven lookups succeeded.
                                                        // The ConstraintLayout cast is the last check.
                                                        return new BbsTopicQaItemBinding((ConstraintLayout) rootView,
                                                                bbsCarGroupBinding, bbsPlatePostLayout, flAnswer,
                                                                iftvFollowCar, imgReply, itemProductBinding,
                                                                lytAttentionQa, textAttention, tvContent, tvQaTitle,
                                                                tvTitleTag);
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
        // getResourceName returns the name in package:type/entry form, so the message ends with
        // something like id/tv_content. It throws Resources.NotFoundException if id is not a known
        // resource.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
