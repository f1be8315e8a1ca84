/*
 * Binds the love_car_no_mt_status layout to typed fields: an image, one untyped view, four linear
 * layouts and seven text views under a ConstraintLayout root. The inflate overloads inflate that
 * layout and pass the root to bind. bind resolves thirteen required children in a fixed order and
 * only then calls the private constructor with them and the root. Callers then read the public
 * fields directly and use getRoot to place the panel.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class JaldaTiaNoMtStatusBinding implements ViewBinding {

    @NonNull
    public final ImageView ivGrade;

    /**
     * Typed as a plain View, so bind applies no cast to it and accepts whatever view carries
     * line_split_notice.
     */
    @NonNull
    public final View lineSplitNotice;

    @NonNull
    public final LinearLayout llMaintenanceClock;

    @NonNull
    public final LinearLayout llMtNotice;

    @NonNull
    public final LinearLayout llMtProject;

    @NonNull
    public final LinearLayout llScore;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuhuBoldTextView tvCarStatus;

    @NonNull
    public final TuhuBoldTextView tvGrade;

    /**
     * Typed as IconFontTextView while its neighbours are the bold text view class or plain
     * TextView. The view with tv_icon_clock must be that class or a subclass, or bind's cast fails
     * with ClassCastException.
     */
    @NonNull
    public final IconFontTextView tvIconClock;

    @NonNull
    public final TuhuBoldTextView tvMaintenanceClock;

    @NonNull
    public final TextView tvMaintenanceProject;

    @NonNull
    public final TextView tvNextMaintenanceLc;

    @NonNull
    public final TextView tvNextMaintenanceTime;

    /**
     * Parameters follow bind's lookup order with the root first. Several share a type (four
     * LinearLayouts, three bold text views, three TextViews), so swapping two arguments of the
     * same type still compiles and wires the wrong views to fields.
     */
    private JaldaTiaNoMtStatusBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull View view, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull TuhuBoldTextView tuhuBoldTextView2, @NonNull IconFontTextView iconFontTextView, @NonNull TuhuBoldTextView tuhuBoldTextView3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.ivGrade = imageView;
        this.lineSplitNotice = view;
        this.llMaintenanceClock = linearLayout;
        this.llMtNotice = linearLayout2;
        this.llMtProject = linearLayout3;
        this.llScore = linearLayout4;
        this.tvCarStatus = tuhuBoldTextView;
        this.tvGrade = tuhuBoldTextView2;
        this.tvIconClock = iconFontTextView;
        this.tvMaintenanceClock = tuhuBoldTextView3;
        this.tvMaintenanceProject = textView;
        this.tvNextMaintenanceLc = textView2;
        this.tvNextMaintenanceTime = textView3;
    }

    @NonNull
    public static JaldaTiaNoMtStatusBinding bind(@NonNull View rootView) {
        // Thirteen lookups run in sequence and stop at the first null, and i keeps the id being
        // tried so the exception below reports the first missing view. For example, a layout
        // lacking only tv_next_maintenance_time passes twelve checks, and the message names that
        // last id.
        int i = R.id.iv_grade;
        ImageView imageView = (ImageView) rootView.findViewById(i);
        if (imageView != null) {
            i = R.id.line_split_notice;
            View findViewById = rootView.findViewById(i);
            if (findViewById != null) {
                i = R.id.ll_maintenance_clock;
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(i);
                if (linearLayout != null) {
                    i = R.id.ll_mt_notice;
                    LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(i);
                    if (linearLayout2 != null) {
                        i = R.id.ll_mt_project;
                        LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(i);
                        if (linearLayout3 != null) {
                            i = R.id.ll_score;
                            LinearLayout linearLayout4 = (LinearLayout) rootView.findViewById(i);
                            if (linearLayout4 != null) {
                                i = R.id.tv_carStatus;
                                TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) rootView.findViewById(i);
                                if (tuhuBoldTextView != null) {
                                    i = R.id.tv_grade;
                                    TuhuBoldTextView tuhuBoldTextView2 = (TuhuBoldTextView) rootView.findViewById(i);
                                    if (tuhuBoldTextView2 != null) {
                                        i = R.id.tv_icon_clock;
                                        IconFontTextView iconFontTextView = (IconFontTextView) rootView.findViewById(i);
                                        if (iconFontTextView != null) {
                                            i = R.id.tv_maintenance_clock;
                                            TuhuBoldTextView tuhuBoldTextView3 = (TuhuBoldTextView) rootView.findViewById(i);
                                            if (tuhuBoldTextView3 != null) {
                                                i = R.id.tv_maintenance_project;
                                                TextView textView = (TextView) rootView.findViewById(i);
                                                if (textView != null) {
                                                    i = R.id.tv_next_maintenance_lc;
                                                    TextView textView2 = (TextView) rootView.findViewById(i);
                                                    if (textView2 != null) {
                                                        i = R.id.tv_next_maintenance_time;
                                                        TextView textView3 = (TextView) rootView.findViewById(i);
                                                        if (textView3 != null) {
                                                            // Every cast above has succeeded and every result is
                                                            // non-null here, which is what the @NonNull field
                                                            // annotations rely on.
                                                            return new JaldaTiaNoMtStatusBinding((ConstraintLayout) rootView, imageView, findViewById, linearLayout, linearLayout2, linearLayout3, linearLayout4, tuhuBoldTextView, tuhuBoldTextView2, iconFontTextView, tuhuBoldTextView3, textView, textView2, textView3);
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
        // Thrown as NullPointerException instead of returning null, so callers of bind never need
        // a null check. A layout missing any of the thirteen ids fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static JaldaTiaNoMtStatusBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent: the root gets no layout params from a container and is left
        // detached for the caller to add.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static JaldaTiaNoMtStatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is never forwarded to LayoutInflater, which would then return the parent
        // instead of the inflated root. The parent only supplies layout params here.
        View inflate = layoutInflater.inflate(R.layout.love_car_no_mt_status, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null; otherwise this call throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Covariant return, so callers get the ConstraintLayout type without casting the
        // ViewBinding root.
        return this.rootView;
    }
}
