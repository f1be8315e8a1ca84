/*
 * Draws a header with a car logo, a title, a colored middle label, a subtitle and a right divider
 * image. bindData and bindDataVer2 take the same arguments, and isHigh picks the taller root and
 * divider heights. The two methods differ in those heights, the title top margin, the container
 * gravity and the subtitle visibility. Each bind writes layout values into the existing params of
 * the child views, so a view rebound with the other method or flag takes the values of the last
 * call.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

public class HomeCmsEvAdaptTitleView extends FrameLayout {

    private RelativeLayout rlRoot;
    private LinearLayout llContainer;
    private RelativeLayout rlCarLogo;
    private ImageView ivCarLogo;
    private TextView tvTitle;
    /**
     * Holds the label whose text and color come from middleTitle and optionStr.
     */
    private TextView tvMiddleTitle;
    private ImageView ivDividerRight;
    private TextView tvSubTitle;

    public HomeCmsEvAdaptTitleView(@NonNull Context context) {
        this(context, null);
    }


    public HomeCmsEvAdaptTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public HomeCmsEvAdaptTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, cn.DorteMex.android.R.layout.view_cms_ev_adapt_title, this);
        rlRoot = findViewById(cn.DorteMex.android.R.id.rl_ev_adapt_title);
        llContainer = findViewById(cn.DorteMex.android.R.id.ll_ev_adapt_title);
        rlCarLogo = findViewById(cn.DorteMex.android.R.id.rl_car_logo_bg);
        ivCarLogo = findViewById(R.id.iv_car_logo);
        tvTitle = findViewById(R.id.tv_title);
        tvMiddleTitle = findViewById(cn.DorteMex.android.R.id.tv_title_red);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        ivDividerRight = findViewById(cn.DorteMex.android.R.id.iv_divider_right);
    }

    public void bindData(boolean isHigh, String logoUrl, String title, String middleTitle, String optionStr, String middleTitle2) {
        // Params are edited in place. The top margin is 4dp here and 6dp in bindDataVer2.
        ViewGroup.MarginLayoutParams tvTitleMP = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
        tvTitleMP.topMargin = DensityUtil.dp2px(getContext(), 4f);

        // If isHigh, the root is 101dp and the divider 87dp, and the content is centered both
        // ways. Otherwise the root is 85dp and the divider 75dp, and the content is centered only
        // horizontally, so it sits at the top.
        if (isHigh) {
            ViewGroup.LayoutParams rootParams = rlRoot.getLayoutParams();
            // Null params are skipped, which leaves the height from the layout file.
            if (rootParams != null) {
                rootParams.height = DensityUtil.dp2px(getContext(), 101f);
            }
            llContainer.setGravity(Gravity.CENTER);
            ivDividerRight.setImageResource(R.drawable.ic_home_ev_adapt_title_right_high);
            ViewGroup.LayoutParams rightParams = ivDividerRight.getLayoutParams();
            if (rightParams != null) {
                rightParams.height = DensityUtil.dp2px(getContext(), 87f);
            }

        } else {
            ViewGroup.LayoutParams rootParams = rlRoot.getLayoutParams();
            if (rootParams != null) {
                rootParams.height = DensityUtil.dp2px(getContext(), 85f);
            }
            llContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            ivDividerRight.setImageResource(R.drawable.ic_home_ev_adapt_title_right);
            ViewGroup.LayoutParams rightParams = ivDividerRight.getLayoutParams();
            if (rightParams != null) {
                rightParams.height = DensityUtil.dp2px(getContext(), 75f);
            }
        }

        int logoUrlSize = DensityUtil.dp2px(getContext(), 26f);
        // An empty logo url leaves the previous logo in place. A load asks for a 26dp square
        // decode.
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoader.with(getContext()).loadImageWithSize(logoUrl, ivCarLogo, logoUrlSize, logoUrlSize);
        }

        tvTitle.setText(title);
        // An empty middle title falls back to a fixed default label.
        tvMiddleTitle.setText(TextUtils.isEmpty(middleTitle) ? "专供" : middleTitle);
        // optionStr is the label color, and #FF270A is the default passed to ColorUtil.parseColor.
        tvMiddleTitle.setTextColor(ColorUtil.parseColor(optionStr, ColorUtil.getColor(getContext(), "#FF270A")));
        // A null or empty middleTitle2 still leaves the subtitle visible, showing blank text.
        tvSubTitle.setText(middleTitle2);
        tvSubTitle.setVisibility(VISIBLE);
    }

    public void bindDataVer2(boolean isHigh, String logoUrl, String title, String middleTitle, String optionStr, String middleTitle2) {
        // Ver2 centers the content both ways whatever isHigh is.
        llContainer.setGravity(Gravity.CENTER);
        ViewGroup.MarginLayoutParams tvTitleMP = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
        tvTitleMP.topMargin = DensityUtil.dp2px(getContext(), 6f);

        // rootParams is read once before the branch. When it is null, only the divider height
        // changes.
        ViewGroup.LayoutParams rootParams = rlRoot.getLayoutParams();
        // If isHigh, the root is 96dp and the divider 87dp. Otherwise the root is 80dp and the
        // divider 72dp. Against bindData the root is 5dp shorter in both cases, and the short
        // divider is 3dp shorter.
        if (isHigh) {
            if (rootParams != null) {
                rootParams.height = DensityUtil.dp2px(getContext(), 96f);
            }
            ivDividerRight.setImageResource(R.drawable.ic_home_ev_adapt_title_right_high);
            ViewGroup.LayoutParams rightParams = ivDividerRight.getLayoutParams();
            if (rightParams != null) {
                rightParams.height = DensityUtil.dp2px(getContext(), 87f);
            }

        } else {
            if (rootParams != null) {
                rootParams.height = DensityUtil.dp2px(getContext(), 80f);
            }
            ivDividerRight.setImageResource(R.drawable.ic_home_ev_adapt_title_right);
            ViewGroup.LayoutParams rightParams = ivDividerRight.getLayoutParams();
            if (rightParams != null) {
                rightParams.height = DensityUtil.dp2px(getContext(), 72f);
            }
        }
        int logoUrlSize = DensityUtil.dp2px(getContext(), 26f);
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoader.with(getContext()).loadImageWithSize(logoUrl, ivCarLogo, logoUrlSize, logoUrlSize);
        }

        tvTitle.setText(title);
        tvMiddleTitle.setText(TextUtils.isEmpty(middleTitle) ? "专供" : middleTitle);
        tvMiddleTitle.setTextColor(ColorUtil.parseColor(optionStr, ColorUtil.getColor(getContext(), "#FF270A")));

        // Only bindDataVer2 hides the subtitle, and bindData makes it visible again. A view
        // reused between the two methods shows it again after bindData.
        tvSubTitle.setVisibility(GONE);
    }
}
