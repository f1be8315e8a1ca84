/*
 * Binds the love_car_mt_status layout to typed fields: a grade image, two linear layouts and three
 * bold text views under a ConstraintLayout root. Either inflate overload inflates the layout and
 * hands the new root to bind, which looks up each required child by id and then builds the
 * instance. bind can also be called on a root that other code inflated. Every field is final and
 * is set once in the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class JaldaTiaMtStatusBinding implements ViewBinding {

    @NonNull
    public final ImageView ivGrade;

    @NonNull
    public final LinearLayout llHealthStatus;

    @NonNull
    public final LinearLayout llScore;

    /**
     * Private and exposed only through getRoot. bind fills it by casting the view it was given, so
     * that view must itself be a ConstraintLayout or bind throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TuhuBoldTextView tvCarStatus;

    @NonNull
    public final TuhuBoldTextView tvGrade;

    @NonNull
    public final TuhuBoldTextView tvReadReport;

    private JaldaTiaMtStatusBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull TuhuBoldTextView tuhuBoldTextView2, @NonNull TuhuBoldTextView tuhuBoldTextView3) {
        this.rootView = constraintLayout;
        this.ivGrade = imageView;
        this.llHealthStatus = linearLayout;
        this.llScore = linearLayout2;
        this.tvCarStatus = tuhuBoldTextView;
        this.tvGrade = tuhuBoldTextView2;
        this.tvReadReport = tuhuBoldTextView3;
    }

    @NonNull
    public static JaldaTiaMtStatusBinding bind(@NonNull View rootView) {
        // i holds the id of the lookup in progress, so a null result falls through the nested ifs
        // to the throw with i naming that view. For example, if iv_grade is found but
        // ll_health_status is not, the message names ll_health_status.
        int i = R.id.iv_grade;
        ImageView imageView = (ImageView) rootView.findViewById(i);
        if (imageView != null) {
            i = R.id.ll_health_status;
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(i);
            if (linearLayout != null) {
                i = R.id.ll_score;
                LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(i);
                if (linearLayout2 != null) {
                    i = R.id.tv_carStatus;
                    TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) rootView.findViewById(i);
                    if (tuhuBoldTextView != null) {
                        i = R.id.tv_grade;
                        TuhuBoldTextView tuhuBoldTextView2 = (TuhuBoldTextView) rootView.findViewById(i);
                        if (tuhuBoldTextView2 != null) {
                            i = R.id.tv_read_report;
                            TuhuBoldTextView tuhuBoldTextView3 = (TuhuBoldTextView) rootView.findViewById(i);
                            if (tuhuBoldTextView3 != null) {
                                return new JaldaTiaMtStatusBinding((ConstraintLayout) rootView, imageView, linearLayout, linearLayout2, tuhuBoldTextView, tuhuBoldTextView2, tuhuBoldTextView3);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static JaldaTiaMtStatusBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static JaldaTiaMtStatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false is passed so the parent only supplies layout params and LayoutInflater returns the
        // inflated root itself, not the parent; bind must receive that root. Attaching, if asked
        // for, is done by hand below.
        View inflate = layoutInflater.inflate(R.layout.love_car_mt_status, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
