/*
 * Inflates the item_home_to_store_service layout and collects its required child views into one
 * object, so callers reach each view through a field instead of looking it up by ID. Control runs
 * from either inflate overload into bind, which looks up every child in a fixed order, stops at
 * the first one that is missing, and otherwise passes all of them to the private constructor. Two
 * children are included sub-layouts and are wrapped in their own binding classes. The result keeps
 * no state beyond its final view references, so bind can also be called directly on a view that
 * was inflated elsewhere.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Each instance belongs to one inflated view tree. It holds a final reference to that tree's root
 * and to 32 named children, two of which are nested bindings. No field changes after construction.
 */
public final class ItemHomeToStoreServiceBinding implements ViewBinding {

    /**
     * This is the same object that bind received, cast to ConstraintLayout. It is exposed only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The icon-font views here and in the next two fields are cast to IconFontTextView in bind. A
     * view that has the matching ID but a different class fails with a ClassCastException, not
     * with the missing-view exception.
     */
    @NonNull
    public final IconFontTextView arrowCarBigTitle;

    @NonNull
    public final IconFontTextView iftvStatus;

    @NonNull
    public final IconFontTextView iftvTechnicianStarImg;

    /**
     * This is found through an ID taken from another module's R class, as the comment in bind
     * explains.
     */
    @NonNull
    public final ShapeableImageView imgCover;

    @NonNull
    public final ShapeableImageView imgTechnicianHead;

    @NonNull
    public final LinearLayout llGoods;

    @NonNull
    public final LinearLayout llServiceQueueUpCar;

    @NonNull
    public final LinearLayout llServiceQueueUpNum;

    @NonNull
    public final LinearLayout llStatusInfo;

    @NonNull
    public final TextView tvBottom;

    /**
     * Like tvStatus and vLine, this is looked up with an ID from the cn.dortemex.kf R class, not
     * the app's own R.
     */
    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsPrice;

    @NonNull
    public final IconFontTextView tvMoreService;

    @NonNull
    public final TextView tvServiceIntro;

    @NonNull
    public final TextView tvServiceItem;

    /**
     * This is looked up with the maintenance module's R ID. It must be an instance of the bold
     * text view class, or the cast in bind throws.
     */
    @NonNull
    public final TuhuBoldTextView tvServiceName;

    @NonNull
    public final TuhuBoldTextView tvServiceQueueUpCar;

    @NonNull
    public final TextView tvServiceQueueUpCarTip;

    @NonNull
    public final TuhuBoldTextView tvServiceQueueUpNum;

    @NonNull
    public final TextView tvServiceQueueUpNumTip;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTechnicianName;

    @NonNull
    public final TuhuMediumTextView tvTechnicianStarNum;

    @NonNull
    public final RelativeLayout vCardRoot;

    /**
     * This is typed as plain View and is not cast in bind, so any widget type carrying v_divider
     * is accepted. The same holds for vLine.
     */
    @NonNull
    public final View vDivider;

    @NonNull
    public final FrameLayout vEmptyState;

    /**
     * This wraps the view found under v_left_tag. It is built by VHomeHeadLeftTagBinding.bind, so
     * it also needs that sub-layout's own required children.
     */
    @NonNull
    public final VHomeHeadLeftTagBinding vLeftTag;

    @NonNull
    public final View vLine;

    @NonNull
    public final RelativeLayout vQueueUp;

    /**
     * This is the counterpart of vLeftTag for the v_right_tag include, built by
     * VHomeHeadRightTagBinding.bind.
     */
    @NonNull
    public final VHomeHeadRightTagBinding vRightTag;

    @NonNull
    public final LinearLayout vTechnician;

    @NonNull
    public final LinearLayout vWorking;

    /**
     * Only bind calls this constructor. The parameters are positional and many share a type; for
     * example, nine are TextView and four are LinearLayout. Swapping two same-typed arguments in
     * bind would still compile but would attach the wrong view to a field, so the argument order
     * must match this assignment list.
     */
    private ItemHomeToStoreServiceBinding(@NonNull ConstraintLayout constraintLayout, @NonNull IconFontTextView iconFontTextView, @NonNull IconFontTextView iconFontTextView2, @NonNull IconFontTextView iconFontTextView3, @NonNull ShapeableImageView shapeableImageView, @NonNull ShapeableImageView shapeableImageView2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull IconFontTextView iconFontTextView4, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull TuhuBoldTextView tuhuBoldTextView2, @NonNull TextView textView6, @NonNull TuhuBoldTextView tuhuBoldTextView3, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TuhuMediumTextView tuhuMediumTextView, @NonNull RelativeLayout relativeLayout, @NonNull View view, @NonNull FrameLayout frameLayout, @NonNull VHomeHeadLeftTagBinding vHomeHeadLeftTagBinding, @NonNull View view2, @NonNull RelativeLayout relativeLayout2, @NonNull VHomeHeadRightTagBinding vHomeHeadRightTagBinding, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6) {
        this.rootView = constraintLayout;
        this.arrowCarBigTitle = iconFontTextView;
        this.iftvStatus = iconFontTextView2;
        this.iftvTechnicianStarImg = iconFontTextView3;
        this.imgCover = shapeableImageView;
        this.imgTechnicianHead = shapeableImageView2;
        this.llGoods = linearLayout;
        this.llServiceQueueUpCar = linearLayout2;
        this.llServiceQueueUpNum = linearLayout3;
        this.llStatusInfo = linearLayout4;
        this.tvBottom = textView;
        this.tvGoodsName = textView2;
        this.tvGoodsPrice = textView3;
        this.tvMoreService = iconFontTextView4;
        this.tvServiceIntro = textView4;
        this.tvServiceItem = textView5;
        this.tvServiceName = tuhuBoldTextView;
        this.tvServiceQueueUpCar = tuhuBoldTextView2;
        this.tvServiceQueueUpCarTip = textView6;
        this.tvServiceQueueUpNum = tuhuBoldTextView3;
        this.tvServiceQueueUpNumTip = textView7;
        this.tvStatus = textView8;
        this.tvTechnicianName = textView9;
        this.tvTechnicianStarNum = tuhuMediumTextView;
        this.vCardRoot = relativeLayout;
        this.vDivider = view;
        this.vEmptyState = frameLayout;
        this.vLeftTag = vHomeHeadLeftTagBinding;
        this.vLine = view2;
        this.vQueueUp = relativeLayout2;
        this.vRightTag = vHomeHeadRightTagBinding;
        this.vTechnician = linearLayout5;
        this.vWorking = linearLayout6;
    }

    /**
     * The nested ifs make this method stop at the first child whose findViewById returns null, and
     * later lookups are skipped. The view argument is searched together with its descendants. If
     * every lookup succeeds, the view itself becomes the root.
     */
    @NonNull
    public static ItemHomeToStoreServiceBinding bind(@NonNull View view) {
        // id is set to each ID just before that ID is looked up. When a lookup fails, id still
        // holds the ID that failed, and the throw at the end reports it.
        int id = R.id.arrow_car_big_title;
        // The cast runs on the lookup result. A null result passes the cast and is then caught by
        // the check below. A view of the wrong class throws here instead.
        IconFontTextView iconFontTextView = (IconFontTextView) view.findViewById(R.id.arrow_car_big_title);
        if (iconFontTextView != null) {
            id = R.id.iftv_status;
            IconFontTextView iconFontTextView2 = (IconFontTextView) view.findViewById(R.id.iftv_status);
            if (iconFontTextView2 != null) {
                id = R.id.iftv_technician_star_img;
                IconFontTextView iconFontTextView3 = (IconFontTextView) view.findViewById(R.id.iftv_technician_star_img);
                if (iconFontTextView3 != null) {
                    // This ID is taken from the com.dortemex.android.bbs R class rather than
                    // cn.DorteMex.android.R. The lookup works only because the item layout uses an ID
                    // with the same value.
                    id = com.dortemex.android.bbs.R.id.img_cover;
                    // If no view carries this ID, id already holds the same foreign constant, so
                    // the error message resolves that constant's name.
                    ShapeableImageView shapeableImageView = (ShapeableImageView) view.findViewById(com.dortemex.android.bbs.R.id.img_cover);
                    if (shapeableImageView != null) {
                        id = R.id.img_technician_head;
                        ShapeableImageView shapeableImageView2 = (ShapeableImageView) view.findViewById(R.id.img_technician_head);
                        if (shapeableImageView2 != null) {
                            id = R.id.ll_goods;
                            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_goods);
                            if (linearLayout != null) {
                                id = R.id.ll_service_queue_up_car;
                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_service_queue_up_car);
                                if (linearLayout2 != null) {
                                    id = R.id.ll_service_queue_up_num;
                                    LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.ll_service_queue_up_num);
                                    if (linearLayout3 != null) {
                                        id = R.id.ll_status_info;
                                        LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.ll_status_info);
                                        if (linearLayout4 != null) {
                                            id = R.id.tv_bottom;
                                            TextView textView = (TextView) view.findViewById(R.id.tv_bottom);
                                            if (textView != null) {
                                                // Like img_cover, this ID and the later tv_status
                                                // and v_line come from the cn.dortemex.kf R class.
                                                // Changing which R class is referenced changes the
                                                // integer searched for.
                                                id = cn.dortemex.kf.R.id.tv_goods_name;
                                                TextView textView2 = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_goods_name);
                                                if (textView2 != null) {
                                                    id = R.id.tv_goods_price;
                                                    TextView textView3 = (TextView) view.findViewById(R.id.tv_goods_price);
                                                    if (textView3 != null) {
                                                        id = R.id.tv_more_service;
                                                        IconFontTextView iconFontTextView4 = (IconFontTextView) view.findViewById(R.id.tv_more_service);
                                                        if (iconFontTextView4 != null) {
                                                            id = R.id.tv_service_intro;
                                                            TextView textView4 = (TextView) view.findViewById(R.id.tv_service_intro);
                                                            if (textView4 != null) {
                                                                id = R.id.tv_service_item;
                                                                TextView textView5 = (TextView) view.findViewById(R.id.tv_service_item);
                                                                if (textView5 != null) {
                                                                    // The ID comes from the com.dortemex.android.maintenance
                                                                    // R class, not the app's own R.
                                                                    id = com.dortemex.android.maintenance.R.id.tv_service_name;
                                                                    TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) view.findViewById(com.dortemex.android.maintenance.R.id.tv_service_name);
                                                                    if (tuhuBoldTextView != null) {
                                                                        id = R.id.tv_service_queue_up_car;
                                                                        TuhuBoldTextView tuhuBoldTextView2 = (TuhuBoldTextView) view.findViewById(R.id.tv_service_queue_up_car);
                                                                        if (tuhuBoldTextView2 != null) {
                                                                            id = R.id.tv_service_queue_up_car_tip;
                                                                            TextView textView6 = (TextView) view.findViewById(R.id.tv_service_queue_up_car_tip);
                                                                            if (textView6 != null) {
                                                                                id = R.id.tv_service_queue_up_num;
                                                                                TuhuBoldTextView tuhuBoldTextView3 = (TuhuBoldTextView) view.findViewById(R.id.tv_service_queue_up_num);
                                                                                if (tuhuBoldTextView3 != null) {
                                                                                    id = R.id.tv_service_queue_up_num_tip;
                                                                                    TextView textView7 = (TextView) view.findViewById(R.id.tv_service_queue_up_num_tip);
                                                                                    if (textView7 != null) {
                                                                                        id = cn.dortemex.kf.R.id.tv_status;
                                                                                        TextView textView8 = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_status);
                                                                                        if (textView8 != null) {
                                                                                            id = R.id.tv_technician_name;
                                                                                            TextView textView9 = (TextView) view.findViewById(R.id.tv_technician_name);
                                                                                            if (textView9 != null) {
                                                                                                id = R.id.tv_technician_star_num;
                                                                                                TuhuMediumTextView tuhuMediumTextView = (TuhuMediumTextView) view.findViewById(R.id.tv_technician_star_num);
                                                                                                if (tuhuMediumTextView != null) {
                                                                                                    id = R.id.v_card_root;
                                                                                                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.v_card_root);
                                                                                                    if (relativeLayout != null) {
                                                                                                        id = R.id.v_divider;
                                                                                                        // No cast is applied, so only a null result can fail
                                                                                                        // this step.
                                                                                                        View dividerView = view.findViewById(R.id.v_divider);
                                                                                                        if (dividerView != null) {
                                                                                                            id = R.id.v_empty_state;
                                                                                                            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.v_empty_state);
                                                                                                            if (frameLayout != null) {
                                                                                                                id = R.id.v_left_tag;
                                                                                                                View leftTagView = view.findViewById(R.id.v_left_tag);
                                                                                                                if (leftTagView != null) {
                                                                                                                    // This nested bind runs before the v_line lookup. If
                                                                                                                    // the included layout lacks one of its own children,
                                                                                                                    // that call throws its own exception, and this
                                                                                                                    // method never reaches its final throw.
                                                                                                                    VHomeHeadLeftTagBinding leftTagBinding = VHomeHeadLeftTagBinding.bind(leftTagView);
                                                                                                                    id = cn.dortemex.kf.R.id.v_line;
                                                                                                                    View lineView = view.findViewById(cn.dortemex.kf.R.id.v_line);
                                                                                                                    if (lineView != null) {
                                                                                                                        id = R.id.v_queue_up;
                                                                                                                        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.v_queue_up);
                                                                                                                        if (relativeLayout2 != null) {
                                                                                                                            id = R.id.v_right_tag;
                                                                                                                            View rightTagView = view.findViewById(R.id.v_right_tag);
                                                                                                                            if (rightTagView != null) {
                                                                                                                                // As with the left tag, a failure inside this nested
                                                                                                                                // bind escapes before v_technician and v_working are
                                                                                                                                // looked up.
                                                                                                                                VHomeHeadRightTagBinding rightTagBinding = VHomeHeadRightTagBinding.bind(rightTagView);
                                                                                                                                id = R.id.v_technician;
                                                                                                                                LinearLayout linearLayout5 = (LinearLayout) view.findViewById(R.id.v_technician);
                                                                                                                                if (linearLayout5 != null) {
                                                                                                                                    id = R.id.v_working;
                                                                                                                                    LinearLayout linearLayout6 = (LinearLayout) view.findViewById(R.id.v_working);
                                                                                                                                    if (linearLayout6 != null) {
                                                                                                                                        // The root cast to ConstraintLayout happens only
                                                                                                                                        // after all 32 lookups succeed. If the root has a
                                                                                                                                        // different type, the error is a ClassCastException
                                                                                                                                        // at this point, even though every child was found.
                                                                                                                                        return new ItemHomeToStoreServiceBinding((ConstraintLayout) view, iconFontTextView, iconFontTextView2, iconFontTextView3, shapeableImageView, shapeableImageView2, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, textView2, textView3, iconFontTextView4, textView4, textView5, tuhuBoldTextView, tuhuBoldTextView2, textView6, tuhuBoldTextView3, textView7, textView8, textView9, tuhuMediumTextView, relativeLayout, dividerView, frameLayout, leftTagBinding, lineView, relativeLayout2, rightTagBinding, linearLayout5, linearLayout6);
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
        // This is reached only when a lookup returned null. Suppose img_technician_head and
        // tv_status are both missing: the method stops at img_technician_head, so the message
        // names only that ID. getResourceName returns the qualified package:type/entry form, and
        // it throws Resources.NotFoundException itself if the ID is unknown to these resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With a null parent, the inflater has no parent type to build layout params from, so the
     * root's layout_ attributes are not applied. The caller must attach the returned root itself.
     */
    @NonNull
    public static ItemHomeToStoreServiceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This returns the view passed to bind, which is also the view that inflate produced.
        return this.rootView;
    }

    /**
     * A non-null viewGroup lets the inflater create layout params that match that parent type,
     * even when the view is not attached.
     */
    @NonNull
    public static ItemHomeToStoreServiceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done below. The returned
        // View is therefore the layout's root, not the parent.
        View inflate = layoutInflater.inflate(R.layout.item_home_to_store_service, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null; otherwise the addView call
        // throws a NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after addView. A missing child therefore throws while the inflated view is
        // already inside the parent.
        return bind(inflate);
    }
}
