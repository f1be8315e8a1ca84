/*
 * A three-slot title bar whose left, center and right text views are inflated from a layout,
 * styled from a shared color mode and a per-slot place mode, and forward clicks to one optional
 * listener. Callers set the color mode first, through setUpData or changeTitleBarColorMode,
 * because both the background and the text styling switch on it. Every content setter then goes
 * through setTitleBarView, which sets text and visibility and then size, color and icon-font use.
 * The center slot also keeps a center view mode, which decides whether an image loaded from a url
 * goes left of its text or a down arrow goes right of it.
 */
package com.core.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.core.android.R;
import com.core.android.listener.TitleBarClickListener;
import com.core.android.widget.iconfont.IconFontDrawable;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TitleBar extends RelativeLayout {
    /**
     * Context passed to the constructor; initView uses it to get the inflater.
     */
    private Context context;
    /**
     * 设计一个基本的titlebar，拥有左端，中间和右端。中间位置也能配置位两个label
     */
    private RelativeLayout titleBarBg;
    private IconFontTextView titleBarLeftView;
    private LinearLayout titleBarLlCenterView;
    private IconFontTextView titleBarCenterView;
    private TextView titleBarCenterSubView;
    private IconFontTextView titleBarRightView;
    /**
     * Null until setUpData or changeTitleBarColorMode runs. setTitleBarBg and setTitleBarViewStyle
     * switch on it, and a switch on a null enum throws NullPointerException, so any content setter
     * called before then fails.
     */
    private TitleBarColorMode titleBarColorMode;
    /**
     * Null until setTitleBarCenterView runs; null or TEXT adds neither the down arrow nor the
     * loaded image.
     */
    private TitleBarCenterViewMode titleBarCenterViewMode;
    private View titleBarBottomLine;

    /**
     * Optional; each slot's click handler checks it for null before forwarding.
     */
    private TitleBarClickListener titleBarClickListener;

    public TitleBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Converts dp to pixels with the system display density and rounds half up by adding 0.5
     * before truncation; for example, 4dp at density 2.625 gives 10.5 + 0.5 = 11px.
     */
    public static int dp2px(final float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Inflates the layout with this view as parent, so the children attach directly under the
     * TitleBar. It then caches the child views and wires click forwarding on the left, center and
     * right views only; the center sub view and the center container get no handler.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_title_bar, this);

        titleBarBg = this.findViewById(R.id.title_bar_bg);
        titleBarLeftView = this.findViewById(R.id.title_bar_left_view);
        titleBarLlCenterView = this.findViewById(R.id.title_ll_center_view);
        titleBarCenterView = this.findViewById(R.id.title_bar_center_view);
        titleBarCenterSubView = this.findViewById(R.id.title_bar_center_sub_view);
        titleBarRightView = this.findViewById(R.id.title_bar_right_view);
        titleBarBottomLine = this.findViewById(R.id.title_bar_bottom_line);

        titleBarLeftView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (titleBarClickListener != null) {
                    titleBarClickListener.titleBarLeftViewOnClick();
                }
                // The analytics click report runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        titleBarCenterView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (titleBarClickListener != null) {
                    titleBarClickListener.titleBarCenterViewOnClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        titleBarRightView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (titleBarClickListener != null) {
                    titleBarClickListener.titleBarRightViewOnClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * An empty url clears any previous left drawable and its padding. A non-empty url loads a 20dp
     * square image asynchronously and sets it only if the center view still exists and is still in
     * image mode.
     */
    private void setCarImgTextImg(String titleImgTextUrl) {
        if (!TextUtils.isEmpty(titleImgTextUrl)) {
            // DATA caching keeps the downloaded source bytes on disk, and override asks for a
            // decoded size of 20dp by 20dp converted to pixels.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).override(dp2px(20), dp2px(20));
            Glide.with(this).load(titleImgTextUrl).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                    // The mode check drops a result that arrives after the center view has been
                    // switched to another mode.
                    if (null != titleBarCenterView && titleBarCenterViewMode == TitleBarCenterViewMode.CAR_IMG_TEXT) {
                        resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        titleBarCenterView.setCompoundDrawablePadding(dp2px(2));
                        titleBarCenterView.setCompoundDrawables(resource, null, null, null);
                    }
                }
            });
        } else {
            // setCompoundDrawables with four nulls also removes a down arrow added in
            // TEXT_DOWN_IMG mode, not only a loaded image.
            titleBarCenterView.setCompoundDrawablePadding(0);
            titleBarCenterView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Only repaints the background container; text colors are set separately by
     * setTitleBarViewStyle.
     */
    private void setTitleBarBg() {
        switch (titleBarColorMode) {
            case RED:
                titleBarBg.setBackgroundColor(getResources().getColor(R.color.title_bar_red_bg));
                break;
            case WHITE:
                titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * -1 stands for no string and yields empty content, which hides the view; any other id is
     * resolved from resources.
     */
    private void setTitleBarView(@StringRes int strRes, boolean isFont, IconFontTextView iconFontTextView, TitleBarPlaceMode titleBarPlaceMode) {
        String content;
        if (strRes == -1) {
            content = "";
        } else {
            content = getResources().getString(strRes);
        }

        setTitleBarView(content, isFont, iconFontTextView, titleBarPlaceMode);
    }

    /**
     * Style is applied even when empty content has hidden the view, so size, color and font flag
     * still change for that view.
     */
    private void setTitleBarView(String content, boolean isFont, IconFontTextView iconFontTextView, TitleBarPlaceMode titleBarPlaceMode) {
        setTitleBarViewContent(content, iconFontTextView);
        setTitleBarViewStyle(iconFontTextView, isFont, titleBarPlaceMode);
    }

    /**
     * Empty or null content only hides the view and leaves its previous text in place.
     */
    private void setTitleBarViewContent(String content, IconFontTextView iconFontTextView) {
        if (!TextUtils.isEmpty(content)) {
            iconFontTextView.setText(content);
            iconFontTextView.setVisibility(VISIBLE);
        } else {
            iconFontTextView.setVisibility(GONE);
        }
    }

    /**
     * Color comes from the color mode and size from the place mode, in sp because
     * setTextSize(float) uses that unit. For example, WHITE with an icon-font glyph on LEFT gives
     * the gray color at size 20, while RED gives the white text color in every slot. The center
     * slot is always size 17, whatever isFont is.
     */
    private void setTitleBarViewStyle(IconFontTextView iconFontTextView, boolean isFont, TitleBarPlaceMode titleBarPlaceMode) {
        int textColor = 0;
        float textSize = 16;
        switch (titleBarColorMode) {
            case RED:
                textColor = getResources().getColor(R.color.title_bar_white_text_color);
                break;
            case WHITE:
                if (isFont) {
                    if (titleBarPlaceMode == TitleBarPlaceMode.LEFT || titleBarPlaceMode == TitleBarPlaceMode.RIGHT) {
                        textColor = getResources().getColor(R.color.title_bar_gray_text_color);
                    } else {
                        textColor = getResources().getColor(R.color.title_bar_black_text_color);
                    }
                } else {
                    textColor = getResources().getColor(R.color.title_bar_black_text_color);
                }
                break;
        }
        switch (titleBarPlaceMode) {
            case LEFT:
                if (isFont) {
                    textSize = 20;
                } else {
                    textSize = 15;
                }
                break;
            case CENTER:
                // The down-arrow drawable is only ever added here; setTitleBarCenterView clears it
                // before applying a center mode, and a new color mode replaces it with the arrow for
                // that mode.
                if (titleBarCenterViewMode == TitleBarCenterViewMode.TEXT_DOWN_IMG) {
                    IconFontDrawable downIconFontDrawable = IconFontDrawable.inflate(getContext(), titleBarColorMode == TitleBarColorMode.WHITE ? R.xml.icon_font_down_arrow_99 : R.xml.icon_font_down_arrow_ff);
                    // A null inflate result leaves the center without an arrow instead of failing.
                    if (downIconFontDrawable != null) {
                        downIconFontDrawable.setBounds(0, 0, downIconFontDrawable.getIntrinsicWidth(), downIconFontDrawable.getIntrinsicHeight());
                        iconFontTextView.setCompoundDrawablePadding(dp2px(4));
                        iconFontTextView.setCompoundDrawables(null, null, downIconFontDrawable, null);
                    }
                }

                textSize = 17;
                break;
            case RIGHT:
                if (isFont) {
                    textSize = 20;
                } else {
                    textSize = 15;
                }
                break;
        }

        // changeTitleBarColorMode later reads each view's mTextIsUsedFont to restyle it with the
        // same font choice.
        iconFontTextView.setTextIsUsedFont(isFont);
        iconFontTextView.setTextSize(textSize);
        iconFontTextView.setTextColor(textColor);
    }

    /**
     * These getters hand out the live child views. Changes made through them are not tracked by
     * the styling methods and can be overwritten by the next setter or color-mode change.
     */
    public View getTitleBarBottomLine() {
        return titleBarBottomLine;
    }

    /**
     * 返回中部的文字
     */
    public TextView getTitleBarCenterSubView() {
        return titleBarCenterSubView;
    }

    /**
     * 返回中部的
     */
    public IconFontTextView getTitleBarCenterView() {
        return titleBarCenterView;
    }

    /**
     * 获取titleBar的色调
     */
    public TitleBarColorMode getTitleBarColorMode() {
        return titleBarColorMode;
    }

    public LinearLayout getTitleBarLlCenterView() {
        return titleBarLlCenterView;
    }

    /**
     * 返回右部的View
     */
    public IconFontTextView getTitleBarRightView() {
        return titleBarRightView;
    }

    public RelativeLayout getTitleBarRootView() {
        return this.titleBarBg;
    }

    /**
     * 改变titleBar的色调
     */
    public void changeTitleBarColorMode(TitleBarColorMode titleBarColorMode) {
        // Restyles all three slots for the new mode but leaves their text and visibility alone,
        // and does not clear a center image loaded in CAR_IMG_TEXT mode.
        this.titleBarColorMode = titleBarColorMode;
        setTitleBarBg();
        setTitleBarViewStyle(titleBarLeftView, titleBarLeftView.mTextIsUsedFont, TitleBarPlaceMode.LEFT);
        setTitleBarViewStyle(titleBarCenterView, titleBarCenterView.mTextIsUsedFont, TitleBarPlaceMode.CENTER);
        setTitleBarViewStyle(titleBarRightView, titleBarRightView.mTextIsUsedFont, TitleBarPlaceMode.RIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置中部的标签
     */
    public void setTitleBarCenterView(String content) {
        // Uses plain text mode, which also clears any image or arrow left by an earlier center
        // mode.
        setTitleBarCenterView(content, TitleBarCenterViewMode.TEXT);
    }

    public void setTitleBarClickListener(TitleBarClickListener titleBarClickListener) {
        this.titleBarClickListener = titleBarClickListener;
    }


    /**
     * 设置titlebar左边view
     */
    public void setTitleBarLeftView(@StringRes int resourceId) {
        setTitleBarLeftView(resourceId, true);
    }

    /**
     * 设置titlebar右边view
     */
    public void setTitleBarRightView(@StringRes int resourceId) {
        setTitleBarRightView(resourceId, true);
    }

    /**
     * Puts the back string on the left as an icon-font glyph, because setTitleBarLeftView(int)
     * passes isFont true.
     */
    public void setUpData(TitleBarColorMode titleBarColorMode, @StringRes int rightTitle) {
        // Leaves the center empty with -1, which the four-argument overload treats as an empty
        // title.
        setUpData(titleBarColorMode, R.string.back, rightTitle, -1);
    }

    public void setUpData(@StringRes int leftTitle, @StringRes int centerTitle, @StringRes int rightTitle) {
        // Always uses the WHITE color mode.
        setUpData(TitleBarColorMode.WHITE, leftTitle, centerTitle, rightTitle);
    }

    /**
     * @param centerImg 中部文字左侧图片的url
     */
    public void setTitleBarCenterView(String content, TitleBarCenterViewMode titleBarCenterViewMode, String centerImg) {
        // The mode is stored before styling because setTitleBarViewStyle reads it to decide on the
        // arrow, and the image callback reads it to accept its result. Clearing with null first
        // removes the previous image or arrow, and a CAR_IMG_TEXT image loads last so that clear
        // cannot wipe it.
        this.titleBarCenterViewMode = titleBarCenterViewMode;
        setCarImgTextImg(null);
        // Center text is never treated as an icon-font glyph.
        setTitleBarView(content, false, titleBarCenterView, TitleBarPlaceMode.CENTER);
        if (titleBarCenterViewMode == TitleBarCenterViewMode.CAR_IMG_TEXT) {
            setCarImgTextImg(centerImg);
        }

    }

    /**
     * 设置左边的view，可以指定isFont
     */
    public void setTitleBarLeftView(@StringRes int resourceId, boolean isFont) {
        setTitleBarView(resourceId, isFont, titleBarLeftView, TitleBarPlaceMode.LEFT);
    }

    public void setUpData(TitleBarColorMode titleBarColorMode, @StringRes int leftTitle, @StringRes int centerTitle, @StringRes int rightTitle) {
        // The color mode is set first because every styling step below switches on it. Left and
        // right go through the single-argument setters, so both are icon-font glyphs, and -1 for
        // either one hides that slot.
        this.titleBarColorMode = titleBarColorMode;
        setTitleBarBg();
        setTitleBarLeftView(leftTitle);
        setTitleBarCenterView(centerTitle == -1 ? "" : getResources().getString(centerTitle));
        setTitleBarRightView(rightTitle);
    }

    /**
     * 设置右边的view，可以指定isFont
     */
    public void setTitleBarRightView(@StringRes int resourceId, boolean isFont) {
        setTitleBarView(resourceId, isFont, titleBarRightView, TitleBarPlaceMode.RIGHT);
    }

    /**
     * 设置中部的标签,可以指定中部的显示模式
     */
    public void setTitleBarCenterView(String content, TitleBarCenterViewMode centerViewMode) {
        // With a null url, CAR_IMG_TEXT mode shows its text with no image.
        setTitleBarCenterView(content, centerViewMode, null);
    }

    /**
     * Chooses the background color and the text color rule used by setTitleBarViewStyle.
     */
    public enum TitleBarColorMode {
        WHITE,//白色
        RED//红色
    }

    /**
     * Selects the size rule: left and right use 20 for icon-font glyphs and 15 for text, and
     * center uses 17.
     */
    public enum TitleBarPlaceMode {
        LEFT,
        CENTER,
        RIGHT
    }

    /**
     * TEXT shows text only, CAR_IMG_TEXT adds an image from a url on the left, and TEXT_DOWN_IMG
     * adds a down-arrow icon on the right, colored for the color mode.
     */
    public enum TitleBarCenterViewMode {
        TEXT,
        CAR_IMG_TEXT,
        TEXT_DOWN_IMG
    }

}
