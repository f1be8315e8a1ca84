/*
 * Binds violation_query_result_layout, a LinearLayout root holding eighteen named views, to final
 * fields. Among them are a RecyclerView, a NoticeLayoutTextView and an IconFontTextView alongside
 * plain images, texts and layouts. inflate builds the tree from the layout and hands it to bind,
 * which resolves every id in a fixed order and only then constructs the binding through the
 * private constructor. A caller reaches the views through the final fields, and getRoot returns
 * the LinearLayout to place on screen.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.notice.NoticeLayoutTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ViolationQueryResultLayoutBinding implements ViewBinding {
    /**
     * Declared as LinearLayout so getRoot can return a narrower type than ViewBinding's View,
     * sparing callers a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView carIcon;

    @NonNull
    public final IconFontTextView goBack;

    @NonNull
    public final ImageView ivNoViolation;

    @NonNull
    public final LinearLayout llNoViolation;

    @NonNull
    public final ImageView loadingImg;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final TextView loadingTips;

    @NonNull
    public final NoticeLayoutTextView noticeInfo;

    @NonNull
    public final RelativeLayout rlViolationListLayout;

    @NonNull
    public final TextView tvNoViolationTips;

    @NonNull
    public final TextView tvViolationDeductPoints;

    @NonNull
    public final TextView tvViolationFine;

    @NonNull
    public final TextView tvViolationNumber;

    @NonNull
    public final LinearLayout violatePrompt;

    @NonNull
    public final TextView violationEdit;

    @NonNull
    public final RecyclerView violationResultList;

    @NonNull
    public final TextView violationTitle;

    @NonNull
    public final LinearLayout violationTopLayout;

    /**
     * The nineteen parameters arrive in the same order as the fields. A new view in the layout
     * needs a field, a parameter here, an assignment and a lookup in bind, all kept in step.
     */
    private ViolationQueryResultLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView carIcon, @NonNull IconFontTextView goBack,
            @NonNull ImageView ivNoViolation, @NonNull LinearLayout llNoViolation,
            @NonNull ImageView loadingImg, @NonNull LinearLayout loadingLayout,
            @NonNull TextView loadingTips, @NonNull NoticeLayoutTextView noticeInfo,
            @NonNull RelativeLayout rlViolationListLayout, @NonNull TextView tvNoViolationTips,
            @NonNull TextView tvViolationDeductPoints, @NonNull TextView tvViolationFine,
            @NonNull TextView tvViolationNumber, @NonNull LinearLayout violatePrompt,
            @NonNull TextView violationEdit, @NonNull RecyclerView violationResultList,
            @NonNull TextView violationTitle, @NonNull LinearLayout violationTopLayout) {
        this.rootView = rootView;
        this.carIcon = carIcon;
        this.goBack = goBack;
        this.ivNoViolation = ivNoViolation;
        this.llNoViolation = llNoViolation;
        this.loadingImg = loadingImg;
        this.loadingLayout = loadingLayout;
        this.loadingTips = loadingTips;
        this.noticeInfo = noticeInfo;
        this.rlViolationListLayout = rlViolationListLayout;
        this.tvNoViolationTips = tvNoViolationTips;
        this.tvViolationDeductPoints = tvViolationDeductPoints;
        this.tvViolationFine = tvViolationFine;
        this.tvViolationNumber = tvViolationNumber;
        this.violatePrompt = violatePrompt;
        this.violationEdit = violationEdit;
        this.violationResultList = violationResultList;
        this.violationTitle = violationTitle;
        this.violationTopLayout = violationTopLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Works on any tree already inflated from this layout. It does no inflation itself and keeps
     * no state between calls, so each call returns a new binding.
     */
    @NonNull
    public static ViolationQueryResultLayoutBinding bind(@NonNull View view) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // The eighteen lookups run one after another and stop at the first null, so later ids
            // are not searched once one is missing. A layout lacking only violation_top_layout
            // gets through seventeen successful lookups before the last one breaks out.
            id = R.id.car_icon;
            ImageView carIcon = view.findViewById(id);
            if (carIcon == null) {
                break missingId;
            }

            id = R.id.go_back;
            // findViewById is generic, so its result is cast to the declared type here. A view
            // with this id that is not an IconFontTextView fails with ClassCastException at this
            // assignment, not with the missing-view message.
            IconFontTextView goBack = view.findViewById(id);
            if (goBack == null) {
                break missingId;
            }

            id = R.id.iv_no_violation;
            ImageView ivNoViolation = view.findViewById(id);
            if (ivNoViolation == null) {
                break missingId;
            }

            id = R.id.ll_no_violation;
            LinearLayout llNoViolation = view.findViewById(id);
            if (llNoViolation == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = view.findViewById(id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            LinearLayout loadingLayout = view.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.loading_tips;
            TextView loadingTips = view.findViewById(id);
            if (loadingTips == null) {
                break missingId;
            }

            id = R.id.notice_info;
            NoticeLayoutTextView noticeInfo = view.findViewById(id);
            if (noticeInfo == null) {
                break missingId;
            }

            id = R.id.rl_violation_list_layout;
            RelativeLayout rlViolationListLayout = view.findViewById(id);
            if (rlViolationListLayout == null) {
                break missingId;
            }

            id = R.id.tv_no_violation_tips;
            TextView tvNoViolationTips = view.findViewById(id);
            if (tvNoViolationTips == null) {
                break missingId;
            }

            id = R.id.tv_violation_deduct_points;
            TextView tvViolationDeductPoints = view.findViewById(id);
            if (tvViolationDeductPoints == null) {
                break missingId;
            }

            id = R.id.tv_violation_fine;
            TextView tvViolationFine = view.findViewById(id);
            if (tvViolationFine == null) {
                break missingId;
            }

            id = R.id.tv_violation_number;
            TextView tvViolationNumber = view.findViewById(id);
            if (tvViolationNumber == null) {
                break missingId;
            }

            id = R.id.violate_prompt;
            LinearLayout violatePrompt = view.findViewById(id);
            if (violatePrompt == null) {
                break missingId;
            }

            id = R.id.violation_edit;
            TextView violationEdit = view.findViewById(id);
            if (violationEdit == null) {
                break missingId;
            }

            id = R.id.violation_result_list;
            RecyclerView violationResultList = view.findViewById(id);
            if (violationResultList == null) {
                break missingId;
            }

            id = R.id.violation_title;
            TextView violationTitle = view.findViewById(id);
            if (violationTitle == null) {
                break missingId;
            }

            id = R.id.violation_top_layout;
            LinearLayout violationTopLayout = view.findViewById(id);
            if (violationTopLayout == null) {
                break missingId;
            }

            // All eighteen views exist at this point. The root cast throws ClassCastException when
            // bind is handed a view that is not a LinearLayout, such as a child of this layout.
            return new ViolationQueryResultLayoutBinding((LinearLayout) view, carIcon, goBack,
                    ivNoViolation, llNoViolation, loadingImg, loadingLayout, loadingTips, noticeInfo,
                    rlViolationListLayout, tvNoViolationTips, tvViolationDeductPoints,
                    tvViolationFine, tvViolationNumber, violatePrompt, violationEdit,
                    violationResultList, violationTitle, violationTopLayout);
        }
        // id names the failed lookup, so the message reads Missing required view with ID: followed
        // by the package:id/name form, for instance ending in id/loading_tips when that view is
        // absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Creates a detached tree; without a parent the root element's layout_* attributes get no
     * LayoutParams, and the caller must add getRoot() to a container.
     */
    @NonNull
    public static ViolationQueryResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViolationQueryResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's own root, which bind expects;
        // passing parent still lets the inflater generate the root's LayoutParams.
        View root = inflater.inflate(R.layout.violation_query_result_layout, parent, false);
        // Attaching is done by hand after inflation; with attachToParent true, a null parent fails
        // here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
