/*
 * Builds one image-and-text module cell in one of three layouts and binds a ModuleItem to it. The
 * constructor inflates the vertical layout, which has a top-right mark, for style 0, and the
 * horizontal layout, which has a right-side button, for any other style. It then binds the
 * annotated views through ButterKnife and sizes the container from AppState.launchCount by style.
 * bindData sets the colors, icon, number badge, texts and optional button, and attaches a click
 * listener that opens the module link and calls trackModuleClick. Finally, a non-empty mark
 * replaces the number badge.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;
import dimen.DimenUtil;

/**
 * 纯图文 模块 cell holder
 *
 */
public class PersonCenterImageTextViewHolder extends BaseModuleViewHolder {

    /**
     * These are final with constant initializers, so they are constant expressions that the
     * constructor's switch can use as case labels. They are compared against the viewType passed
     * in.
     */
    public final int styleVertical = 0;
    public final int styleHorizontal = 1;
    public final int styleLarge = 2;
    @BindView(R.id.ll_container)
    public LinearLayout rlContainer;
    @BindView(R.id.img_icon)
    public ImageView imgIcon;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    /**
     * Fallback colors for when the item leaves its own colors empty; the constructor overwrites
     * both according to the chosen layout.
     */
    public String titleTextColor = "#333333";
    public String defaultBgColor = "#ffffff";

    /**
     * Only one of these two is looked up, depending on the layout, so the other stays null and
     * bindData checks for null before using it.
     */
    public TextView tvTopRightMark;
    public TextView tvButton;

    public PersonCenterImageTextViewHolder(Context context, int styleType) {
        super(context, styleType);
        View mView;
        if (styleType == styleVertical) {
            // 垂直布局 有右上角红点
            mView = View.inflate(context, cn.DorteMex.android.R.layout.item_person_center_img_text_vertical, null);
            tvTopRightMark =(TextView) mView.findViewById(cn.DorteMex.android.R.id.tv_top_right_mark);
            titleTextColor = "#333333";
            defaultBgColor = "#00ffffff";
        } else {
            // 水平布局 有右侧按钮
            mView = View.inflate(context, cn.DorteMex.android.R.layout.item_person_center_img_text_horizontal, null);
            tvButton = (TextView) mView.findViewById(cn.DorteMex.android.R.id.tv_btn);
            titleTextColor = "#555555";
            defaultBgColor = "#ffffff";
        }
        // This must run before the size switch, which touches tvTitle; it fills the five annotated
        // fields from the inflated view.
        ButterKnife.bind(PersonCenterImageTextViewHolder.this, mView);
        // For an unknown style, the width stays 0 and the minimum height stays 90.
        int w = 0, h = 90;
        switch (styleType) {
            case styleVertical:
                // 垂直布局 横向四分之一
                w = (int) ((AppState.launchCount - DisplayUtil.dpToPxStatic(16.0f)) * 0.25f);
                h = 80;
                tvTitle.getPaint().setFakeBoldText(false);
                break;
            case styleHorizontal:
                // 水平布局 横向一半
                w = (int) ((AppState.launchCount) * 0.5f);
                h = 90;
                tvTitle.getPaint().setFakeBoldText(true);
                break;
            case styleLarge:
                // 大号 横向全宽
                w = (AppState.launchCount);
                h = 90;
                tvTitle.getPaint().setFakeBoldText(true);
                break;
            default:
                break;
        }
        styleHelper.setViewSizeAndMinHeight(rlContainer, w, h);
        view = mView;
    }


    @Override
    public void bindData(final ModuleItem moduleItem, final int position, final boolean isAfterUpdate) {
        String appBgColor = moduleItem.getBgColor();
        String imgUrl = moduleItem.getImageUrl();
        int num = moduleItem.getNum();
        String title = moduleItem.getTitle();
        String titleColor = moduleItem.getTitleColor();
        String description = moduleItem.getDescription();
        String descriptionColor = moduleItem.getDescriptionColor();
        final String link = moduleItem.getLink();

        // 背景色
        styleHelper.setBackgroundColorSafe(rlContainer, appBgColor, defaultBgColor);

        // 图标
        imageLoader.loadSimple(imgUrl, imgIcon);

        // 数字角标
        if (num > 0 && moduleItem.isEnableCornerMark()) {
            tvNum.setVisibility(View.VISIBLE);
            // 角标数字处理
            String text = styleHelper.formatBadgeCount(num);
            tvNum.setText(text);
        } else {
            tvNum.setVisibility(View.GONE);
        }

        // 标题 描述
        tvTitle.setText(title);
        styleHelper.setTextColorSafe(tvTitle, titleColor, titleTextColor);

        tvDescription.setText(description);
        styleHelper.setTextColorSafe(tvDescription, descriptionColor, "#999999");

        // Button styling runs only for the large style and only when the horizontal layout
        // supplied a button; in the vertical layout tvButton is null.
        if (viewType == styleLarge && tvButton != null) {
            String buttonText = moduleItem.getButtonText();
            String buttonTextColor = moduleItem.getButtonTextColor();
            String buttonColor = moduleItem.getButtonColor();
            if (!TextUtils.isEmpty(buttonText)) {
                tvButton.setVisibility(View.VISIBLE);
                tvButton.setText(buttonText);
                styleHelper.setTextColorSafe(tvButton, buttonTextColor, "#999999");
                // An empty button color falls back to a fixed pink outline.
                if (MyCenterUtil.isEmptyString(buttonColor)) {
                    buttonColor = "#F2ADB6";
                }
                GradientDrawable bgShape = (GradientDrawable) tvButton.getBackground();
                if (bgShape != null) {
                    // mutate gives this view its own drawable state, so changing the stroke does
                    // not alter other views that share the same background resource.
                    bgShape = (GradientDrawable) bgShape.mutate();
                    // Color.parseColor throws for a malformed color string; the error is reported
                    // and the stroke is left unchanged.
                    try {
                        bgShape.setStroke(DimenUtil.dp2px(1.0f), Color.parseColor(buttonColor));
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                    }
                }
            } else {
                tvButton.setVisibility(View.GONE);
            }
        }

        // 有使用 tvButton 的事件
        if (tvButton != null && tvButton.getVisibility() == View.VISIBLE) {
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!MyCenterUtil.isEmptyString(link)
                            && context != null) {
                        // The context is cast to Activity, so the holder must be built with an
                        // Activity context for clicks to navigate.
                        AppRouter.openUrlWithListener((Activity) context,
                                AppRouter.buildUrlWithBundle(null, link),
                                null);
                    }
                    trackModuleClick(moduleItem, position, isAfterUpdate);
                }
            });
        } else {
            rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!MyCenterUtil.isEmptyString(link)
                            && context != null) {
                        AppRouter.openUrlWithListener((Activity) context,
                                AppRouter.buildUrlWithBundle(null, link),
                                null);
                    }
                    trackModuleClick(moduleItem, position, isAfterUpdate);
                }
            });
        }

        // 右上角红点
        if (tvTopRightMark != null) {
            if (!TextUtils.isEmpty(moduleItem.getMark())) {
                tvTopRightMark.setVisibility(View.VISIBLE);
                tvTopRightMark.setText(moduleItem.getMark());
                // 右上角标记 优先级高于 数字角标
                if (tvNum.getVisibility() == View.VISIBLE) {
                    tvNum.setVisibility(View.GONE);
                }
            } else {
                tvTopRightMark.setVisibility(View.GONE);
            }
        }
    }


}
