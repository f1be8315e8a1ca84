/*
 * Binds the questionnaire layout to typed fields. Its RelativeLayout root holds an animated logo
 * view, several images, a yes/no group, a multi-option group, three numbered text views, a title
 * and three home content views. Both inflate overloads funnel into bind. Bind resolves sixteen
 * children by id in a fixed order and stops at the first one that is absent, naming it in a
 * NullPointerException. It takes the seventeenth field from the root itself. A constructed
 * instance therefore has every field non-null.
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

import cn.DorteMex.Activity.home.cms.view.HomeAdvertiseView;
import cn.DorteMex.Activity.home.cms.view.HomeGasStationView;
import cn.DorteMex.Activity.home.cms.view.HomeUsedCarView;
import cn.dortemex.kf.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewQuestionnaireBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView aeTuhuLogo;

    @NonNull
    public final ImageView closeQuestionnaire;

    @NonNull
    public final ImageView ivHeadQuotes;

    @NonNull
    public final ImageView ivTuhuBg;

    @NonNull
    public final ImageView ivTuhuLogo;

    @NonNull
    public final LinearLayout llMultiOption;

    @NonNull
    public final LinearLayout llYesNo;

    @NonNull
    public final TextView tv0;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final HomeAdvertiseView vAd;

    @NonNull
    public final HomeGasStationView vGasStation;

    /**
     * This field refers to the same object as rootView, because bind fills it by casting the root
     * instead of looking up an id.
     */
    @NonNull
    public final RelativeLayout vHomeHeadRoot;

    @NonNull
    public final ImageView vNo;

    @NonNull
    public final HomeUsedCarView vUsedCar;

    @NonNull
    public final ImageView vYes;

    /**
     * Stores each reference as given. Several parameters share the types ImageView and TextView,
     * so the argument order in bind must match this list exactly; if two of them were swapped, the
     * code would still compile and the wrong views would be bound.
     */
    private ViewQuestionnaireBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView aeTuhuLogo,
            @NonNull ImageView closeQuestionnaire, @NonNull ImageView ivHeadQuotes,
            @NonNull ImageView ivTuhuBg, @NonNull ImageView ivTuhuLogo,
            @NonNull LinearLayout llMultiOption, @NonNull LinearLayout llYesNo,
            @NonNull TextView tv0, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tvTitle, @NonNull HomeAdvertiseView vAd,
            @NonNull HomeGasStationView vGasStation, @NonNull RelativeLayout vHomeHeadRoot,
            @NonNull ImageView vNo, @NonNull HomeUsedCarView vUsedCar, @NonNull ImageView vYes) {
        this.rootView = rootView;
        this.aeTuhuLogo = aeTuhuLogo;
        this.closeQuestionnaire = closeQuestionnaire;
        this.ivHeadQuotes = ivHeadQuotes;
        this.ivTuhuBg = ivTuhuBg;
        this.ivTuhuLogo = ivTuhuLogo;
        this.llMultiOption = llMultiOption;
        this.llYesNo = llYesNo;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvTitle = tvTitle;
        this.vAd = vAd;
        this.vGasStation = vGasStation;
        this.vHomeHeadRoot = vHomeHeadRoot;
        this.vNo = vNo;
        this.vUsedCar = vUsedCar;
        this.vYes = vYes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, leaving the root detached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from cn.DorteMex.android.R while bind looks up ids in cn.dortemex.kf.R, so both
        // classes must agree on these ids.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.view_questionnaire, parent, false);
        // An attachToParent of true requires a non-null parent; otherwise this call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewQuestionnaireBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump straight past the return to the error
        // path, with id still holding the lookup that failed. For example, if tv_1 is absent, tv_0
        // has already passed, the jump happens at tv_1, and the message names tv_1.
        missingId: {
            id = R.id.ae_tuhu_logo;
            LottieAnimationView aeTuhuLogo = rootView.findViewById(id);
            if (aeTuhuLogo == null) {
                break missingId;
            }

            id = R.id.close_questionnaire;
            ImageView closeQuestionnaire = rootView.findViewById(id);
            if (closeQuestionnaire == null) {
                break missingId;
            }

            id = R.id.iv_head_quotes;
            ImageView ivHeadQuotes = rootView.findViewById(id);
            if (ivHeadQuotes == null) {
                break missingId;
            }

            id = R.id.iv_tuhu_bg;
            ImageView ivTuhuBg = rootView.findViewById(id);
            if (ivTuhuBg == null) {
                break missingId;
            }

            id = R.id.iv_tuhu_logo;
            ImageView ivTuhuLogo = rootView.findViewById(id);
            if (ivTuhuLogo == null) {
                break missingId;
            }

            id = R.id.ll_multi_option;
            LinearLayout llMultiOption = rootView.findViewById(id);
            if (llMultiOption == null) {
                break missingId;
            }

            id = R.id.ll_yes_no;
            LinearLayout llYesNo = rootView.findViewById(id);
            if (llYesNo == null) {
                break missingId;
            }

            id = R.id.tv_0;
            TextView tv0 = rootView.findViewById(id);
            if (tv0 == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_ad;
            HomeAdvertiseView vAd = rootView.findViewById(id);
            if (vAd == null) {
                break missingId;
            }

            id = R.id.v_gas_station;
            HomeGasStationView vGasStation = rootView.findViewById(id);
            if (vGasStation == null) {
                break missingId;
            }

            // Because it is taken from the root itself and not found by id, this is the only field
            // that cannot trigger the missing-view error. The cast throws ClassCastException if
            // the root is not a RelativeLayout.
            RelativeLayout vHomeHeadRoot = (RelativeLayout) rootView;

            id = R.id.v_no;
            ImageView vNo = rootView.findViewById(id);
            if (vNo == null) {
                break missingId;
            }

            id = R.id.v_used_car;
            HomeUsedCarView vUsedCar = rootView.findViewById(id);
            if (vUsedCar == null) {
                break missingId;
            }

            id = R.id.v_yes;
            ImageView vYes = rootView.findViewById(id);
            if (vYes == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as vHomeHeadRoot, so both fields
            // end up holding the same view.
            return new ViewQuestionnaireBinding((RelativeLayout) rootView, aeTuhuLogo,
                    closeQuestionnaire, ivHeadQuotes, ivTuhuBg, ivTuhuLogo, llMultiOption, llYesNo,
                    tv0, tv1, tv2, tvTitle, vAd, vGasStation, vHomeHeadRoot, vNo, vUsedCar, vYes);
        }
        // getResourceName turns the numeric id into a package:type/name string, so the message
        // reads as a resource name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
