/*
 * Inflates a fixed title layout into this LinearLayout and shows an optional title icon, a main
 * title, a subtitle and an optional tappable "more" area. The constructor reads attributes,
 * inflates, sets text sizes from the titleTextWeight attribute and then calls bindView; inflation
 * must come first because both later steps use the child references. bindView pushes every field
 * into the child views, showing or hiding each part. Each public setter changes fields and re-runs
 * it, so the view always reflects the whole current field state, and several setters also force
 * the title icon or the more area visible.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.designlibrary.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.ScreenUtils;

/**
 * 设计库-- 标题布局
 */
public class THDesignTitleLayoutView extends LinearLayout {

    // 标题文字大小
    public static final int FONT_WEIGHT_LARGE = 0;
    /**
     * Values of the titleTextWeight attribute, mapped to sp text sizes in setTitleTextSize.
     */
    public static final int FONT_WEIGHT_MEDIUM = 1;
    public static final int FONT_WEIGHT_SMALL = 2;

    /**
     * Holds one of the FONT_WEIGHT_* values rather than a size.
     */
    private int titleTextSize;
    private boolean isShowTitleIcon;
    private String titleIcon;
    private String mainTitleText;
    private String subtitleText;
    private boolean isShowMoreInfo;
    private String moreInfoText;
    private String moreInfoIcon;
    /**
     * Both are in pixels; the icon size defaults to 8 dp and the left margin to 0.
     */
    private int moreInfoIconSize;
    private int moreInfoIconMarginLeft;
    /**
     * Read at click time, so it may be set before or after the more area is bound.
     */
    private MoreInfoClickListener moreInfoClickListener;


    private THDesignIconFontTextView itvTitleIcon;
    private THDesignTextView tvMainTitle;
    private THDesignTextView tvSubtitle;
    private LinearLayout layoutMoreInfo;
    private THDesignTextView tvMoreInfo;
    private THDesignIconFontTextView itvMoreInfoIcon;


    public THDesignTitleLayoutView(Context context) {
        this(context, null);
    }

    public THDesignTitleLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignTitleLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.THDesignTitleLayoutView);
        try {
            // A missing attribute means the large size.
            titleTextSize = typedArray.getInt(R.styleable.THDesignTitleLayoutView_titleTextWeight, FONT_WEIGHT_LARGE);

            isShowTitleIcon = typedArray.getBoolean(R.styleable.THDesignTitleLayoutView_isShowTitleIcon, false);
            titleIcon = typedArray.getString(R.styleable.THDesignTitleLayoutView_titleIcon);
            mainTitleText = typedArray.getString(R.styleable.THDesignTitleLayoutView_mainTitleText);
            subtitleText = typedArray.getString(R.styleable.THDesignTitleLayoutView_subtitleText);

            isShowMoreInfo = typedArray.getBoolean(R.styleable.THDesignTitleLayoutView_isShowMoreInfo, false);
            moreInfoText = typedArray.getString(R.styleable.THDesignTitleLayoutView_moreInfoText);
            moreInfoIcon = typedArray.getString(R.styleable.THDesignTitleLayoutView_moreInfoIcon);
            moreInfoIconSize = typedArray.getDimensionPixelSize(R.styleable.THDesignTitleLayoutView_moreInfoIconSize, ScreenUtils.dp2px(context, 8.0F));
            moreInfoIconMarginLeft = typedArray.getDimensionPixelSize(R.styleable.THDesignTitleLayoutView_moreInfoIconMarginLeft, 0);

        } finally {
            typedArray.recycle();
        }

        inflateView(context);
        setTitleTextSize(titleTextSize);
        bindView();
    }

    private void bindView() {
        // 是否显示标题icon
        if (isShowTitleIcon) {
            itvTitleIcon.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(titleIcon)) {
                itvTitleIcon.setText(R.string.icon_font_xe6b6);
            } else {
                itvTitleIcon.setText(titleIcon);
            }
        } else {
            itvTitleIcon.setVisibility(GONE);
        }

        // 主标题
        if (!TextUtils.isEmpty(mainTitleText)) {
            tvMainTitle.setVisibility(VISIBLE);
            tvMainTitle.setText(mainTitleText);
        } else {
            tvMainTitle.setVisibility(GONE);
        }

        // 副标题
        if (!TextUtils.isEmpty(subtitleText)) {
            tvSubtitle.setVisibility(VISIBLE);
            tvSubtitle.setText(subtitleText);
        } else {
            tvSubtitle.setVisibility(GONE);
        }

        // 是否显示更多信息
        if (isShowMoreInfo) {
            layoutMoreInfo.setVisibility(VISIBLE);
            // The icon is a font glyph, so its size is set as a text size in pixels.
            itvMoreInfoIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, moreInfoIconSize);
            // Fresh params replace any from the layout file, keeping wrap-content sizing with only
            // the configured left margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = moreInfoIconMarginLeft;

            itvMoreInfoIcon.setLayoutParams(layoutParams);
            // Null or empty text falls back to the fixed label "更多".
            if (TextUtils.isEmpty(moreInfoText)) {
                tvMoreInfo.setText("更多");
            } else {
                tvMoreInfo.setText(moreInfoText);
            }

            if (TextUtils.isEmpty(moreInfoIcon)) {
                itvMoreInfoIcon.setText(R.string.icon_font_xe7a4);
            } else {
                itvMoreInfoIcon.setText(moreInfoIcon);
            }

            // Installed again on each bind that shows the more area, replacing the previous
            // handler; it calls back only if a listener is set, and it always records the click.
            layoutMoreInfo.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (moreInfoClickListener != null) {
                        moreInfoClickListener.onMoreInfoClick();
                    }

                    // 埋点
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            // Hiding keeps the more-area fields, so showing it again restores the same text and
            // icon.
            layoutMoreInfo.setVisibility(GONE);
        }
    }

    private void inflateView(Context context) {
        // Inflating with this as root attaches the layout's children here and returns this view,
        // so the lookups search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_title, this);

        itvTitleIcon = view.findViewById(R.id.title_icon);
        tvMainTitle = view.findViewById(R.id.tv_main_title);
        tvSubtitle = view.findViewById(R.id.tv_subtitle);
        layoutMoreInfo = view.findViewById(R.id.layout_more_info);
        tvMoreInfo = view.findViewById(R.id.tv_more_info);
        itvMoreInfoIcon = view.findViewById(R.id.more_info_icon);
    }

    /**
     * Large sets the icon and title to 18 sp and the subtitle to 12 sp, medium uses 16 and 12, and
     * small uses 14 and 10; any other value leaves the sizes from the layout.
     */
    private void setTitleTextSize(int fontWeight) {
        if (fontWeight == FONT_WEIGHT_LARGE) {
            itvTitleIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (fontWeight == FONT_WEIGHT_MEDIUM) {
            itvTitleIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (fontWeight == FONT_WEIGHT_SMALL) {
            itvTitleIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
    }


    /**
     * 设置标题icon
     */
    public void setTitleIcon(String titleIcon) {
        // Forces the icon visible; a null or empty value shows the default glyph.
        this.titleIcon = titleIcon;
        isShowTitleIcon = true;
        bindView();
    }


    /**
     * 设置主标题
     */
    public void setMainTitleText(String mainTitleText) {
        // Null or empty hides the main title.
        this.mainTitleText = mainTitleText;
        bindView();
    }


    /**
     * 设置副标题
     */
    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
        bindView();
    }


    /**
     * 设置是否显示更多信息布局
     */
    public void isShowMoreInfoView(boolean isShowMoreInfo) {
        // Only toggles visibility; the text, icon, size and margin are kept.
        this.isShowMoreInfo = isShowMoreInfo;
        bindView();
    }


    /**
     * 设置更多信息
     */
    public void setMoreInfoText(String moreInfoText) {
        // Forces the more area visible; null or empty text shows "更多".
        this.moreInfoText = moreInfoText;
        isShowMoreInfo = true;
        bindView();
    }


    /**
     * 设置更多信息图标
     */
    public void setMoreInfoIcon(String moreInfoIcon) {
        this.moreInfoIcon = moreInfoIcon;
        isShowMoreInfo = true;
        // bindView overwrites this direct set right after, so an empty value ends up showing the
        // default glyph.
        itvMoreInfoIcon.setText(moreInfoIcon);
        bindView();
    }


    /**
     * 设置更多信息图标和大小
     */
    public void setMoreInfoIcon(String moreInfoIcon, int moreInfoIconSize) {
        this.moreInfoIcon = moreInfoIcon;
        // Size and margin are pixels, applied through COMPLEX_UNIT_PX and leftMargin in bindView.
        this.moreInfoIconSize = moreInfoIconSize;
        isShowMoreInfo = true;
        bindView();
    }


    /**
     * 设置更多信息图标和大小和边距
     */
    public void setMoreInfoIcon(String moreInfoIcon, int moreInfoIconSize, int moreInfoIconMarginLeft) {
        this.moreInfoIcon = moreInfoIcon;
        this.moreInfoIconSize = moreInfoIconSize;
        this.moreInfoIconMarginLeft = moreInfoIconMarginLeft;
        isShowMoreInfo = true;
        bindView();
    }


    /**
     * 设置更多信息文字、图标、大小和边距
     */
    public void setMoreInfo(String moreInfoText, String moreInfoIcon, int moreInfoIconSize, int moreInfoIconMarginLeft) {
        // The single setters' fallbacks still apply: empty text shows "更多" and an empty icon shows
        // the default glyph.
        this.moreInfoText = moreInfoText;
        this.moreInfoIcon = moreInfoIcon;
        this.moreInfoIconSize = moreInfoIconSize;
        this.moreInfoIconMarginLeft = moreInfoIconMarginLeft;
        isShowMoreInfo = true;
        bindView();
    }


    /**
     * Called when the more area is tapped.
     */
    public interface MoreInfoClickListener {
        void onMoreInfoClick();
    }


    /**
     * 更多信息点击监听
     */
    public void setMoreInfoClickListener(MoreInfoClickListener moreInfoClickListener) {
        // Does not rebind; taps reach the listener only after a bind has shown the more area and
        // installed the click handler.
        this.moreInfoClickListener = moreInfoClickListener;
    }
}
