/*
 * Shows an empty-state block of icon, title, content text and an optional button, configured from
 * XML attributes at construction and adjustable afterwards through setters. The constructor reads
 * the attributes into fields, then init inflates the template into this LinearLayout and initStyle
 * pushes every field into the views, so the fields must be set before init runs. Each setter
 * stores its value and reapplies only the affected view, and the color and icon-style setters
 * return early when the value is unchanged. Button taps are forwarded to the single
 * OnEmptyButtonClickListener, if one is set.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.ScreenUtils;

/**
 * 空状态view
 */
public class THDesignEmptyView extends LinearLayout {

    /**
     * 提供button点击监听
     */
    private OnEmptyButtonClickListener mListener;

    public interface OnEmptyButtonClickListener {
        void onButtonClick();
    }

    private Context context;
    private THDesignButtonView btn_empty;
    private THDesignTextView txt_content;
    private THDesignTextView txt_title;
    private ImageView icon_empty;
    private LinearLayout emptyRootView;

    /**
     * Current built-in icon style; assigning this public field directly does not change the icon,
     * while setIconStyle stores it and redraws.
     */
    public @StyleType
    int styleType;
    private final int DEFAULT_TEXT_SIZE;
    private final int DEFAULT_TITLE_COLOR;
    private final int DEFAULT_CONTENT_COLOR;
    private final int DEFAULT_ROOT_VIEW_WIDTH;
    private final int DEFAULT_BUTTON_WIDTH;

    private String txtTitle;
    private String txtContent;
    private boolean isButtonShow;
    private int mTitleColor;
    private int mContentColor;
    private String buttonText;
    private int viewMaxWidth;
    private int buttonWidth;

    /**
     * Only the XML-inflation constructors exist; this one delegates with defStyleAttr 0.
     */
    public THDesignEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The TypedArray is recycled in finally so it is released even if an attribute read
        // throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.THDesignEmptyView);
        // Defaults are computed before the attributes are read so they can serve as fallbacks for
        // missing ones.
        DEFAULT_TEXT_SIZE = ScreenUtils.sp2px(context, 14);
        DEFAULT_TITLE_COLOR = ContextCompat.getColor(context, R.color.ued_blackblue6);
        DEFAULT_CONTENT_COLOR = ContextCompat.getColor(context, R.color.ued_blackblue7);
        DEFAULT_ROOT_VIEW_WIDTH = ScreenUtils.dp2px(context, 180);
        DEFAULT_BUTTON_WIDTH = ScreenUtils.dp2px(context, 88);
        try {
            // Missing attributes fall back to the article style, null texts, a hidden button, the
            // default colors, a 180 dp width and an 88 dp button width.
            styleType = ta.getInt(R.styleable.THDesignEmptyView_iconEmptyStyle, StyleType.STYLE_ARTICLE);
            txtTitle = ta.getString(R.styleable.THDesignEmptyView_txtTitle);
            txtContent = ta.getString(R.styleable.THDesignEmptyView_txtContent);
            isButtonShow = ta.getBoolean(R.styleable.THDesignEmptyView_buttonShow, false);
            mTitleColor = ta.getColor(R.styleable.THDesignEmptyView_titleColor, DEFAULT_TITLE_COLOR);
            mContentColor = ta.getColor(R.styleable.THDesignEmptyView_contentColor, DEFAULT_CONTENT_COLOR);
            buttonText = ta.getString(R.styleable.THDesignEmptyView_buttonText);
            viewMaxWidth = ta.getDimensionPixelSize(R.styleable.THDesignEmptyView_viewMaxWidth, DEFAULT_ROOT_VIEW_WIDTH);
            buttonWidth = ta.getDimensionPixelSize(R.styleable.THDesignEmptyView_buttonWidth, DEFAULT_BUTTON_WIDTH);
        } finally {
            ta.recycle();
        }
        // init must follow the attribute reads because initStyle applies those fields to the
        // views.
        init(context);
    }

    private void inflateView(Context context) {
        // Inflating with this as the root attaches the template's views as children of this view,
        // so findViewById on the result finds them.
        View inflate = View.inflate(context, R.layout.layout_design_empty, this);
        emptyRootView = inflate.findViewById(R.id.empty_root_view);
        icon_empty = inflate.findViewById(R.id.icon_empty);
        txt_title = inflate.findViewById(R.id.txt_title);
        txt_content = inflate.findViewById(R.id.txt_content);
        btn_empty = inflate.findViewById(R.id.btn_empty);
        btn_empty.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A null listener is tolerated; the tap is still tracked.
                if (mListener != null) {
                    mListener.onButtonClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 展示按钮proxy
     *
     * @param show 状态
     */
    public void setButtonShow(boolean show) {
        isButtonShow = show;
        btn_empty.setVisibility(show ? VISIBLE : GONE);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        inflateView(context);
        initStyle();
    }

    private void initStyle() {
        setEmptyIconStyle();
        setTitleTextStyle(txtTitle);
        setContentTextStyle(txtContent);
        setViewMaxWidth(viewMaxWidth);
        setButtonWidth(buttonWidth);

        // Button text is set even while the button is hidden, so a later setButtonShow(true) shows
        // the text from the attribute.
        btn_empty.setText(buttonText);
        btn_empty.setVisibility(isButtonShow ? VISIBLE : GONE);
    }

    private void setTitleTextStyle(String txtTitle) {
        // A null or empty title hides the view; the color is applied only when text is present, so
        // setTitleColor with no title changes nothing visible.
        if (TextUtils.isEmpty(txtTitle)) {
            txt_title.setVisibility(GONE);
            return;
        }
        txt_title.setText(txtTitle);
        txt_title.setTextColor(mTitleColor);
        txt_title.setVisibility(VISIBLE);
    }

    private void setContentTextStyle(String txtContent) {
        if (TextUtils.isEmpty(txtContent)) {
            txt_content.setVisibility(GONE);
            return;
        }
        txt_content.setText(txtContent);
        txt_content.setTextColor(mContentColor);
        txt_content.setVisibility(VISIBLE);
    }


    /**
     * Values outside the six StyleType constants, which the XML integer attribute can supply, fall
     * through to the article icon.
     */
    private void setEmptyIconStyle() {
        switch (styleType) {
            case StyleType.STYLE_ARTICLE:
                icon_empty.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_empty_article));
                break;
            case StyleType.STYLE_GIFT:
                icon_empty.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_empty_gift));
                break;
            case StyleType.STYLE_CAR_WASH:
                icon_empty.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_empty_car_wash));
                break;
            case StyleType.STYLE_CAR_PRODUCT:
                icon_empty.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_empty_car_product));
                break;
            case StyleType.STYLE_CAR:
                icon_empty.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_empty_car));
                break;
            case StyleType.STYLE_NETWORK_ERROR:
                icon_empty.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_empty_network_error));
                break;
            default:
                icon_empty.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_empty_article));
                break;
        }
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        btn_empty.setText(buttonText);
    }

    public void setButtonListener(OnEmptyButtonClickListener mListener) {
        this.mListener = mListener;
    }

    public void setContentText(String txtContent) {
        this.txtContent = txtContent;
        setContentTextStyle(txtContent);
    }

    /**
     * @param styleType int类型的style
     */
    public void setIconStyle(@StyleType int styleType) {
        // Returns early when unchanged, so after setIconEmpty has replaced the drawable, calling
        // this with the current style keeps the custom drawable.
        if (this.styleType == styleType) {
            return;
        }
        this.styleType = styleType;
        setEmptyIconStyle();
    }

    /**
     * 设置icon
     *
     * @param iconEmpty icon
     */
    public void setIconEmpty(Drawable iconEmpty) {
        // Leaves styleType as it was.
        icon_empty.setImageDrawable(iconEmpty);
    }

    /**
     * 标题的文本颜色
     *
     * @param titleColor 颜色
     */
    public void setTitleColor(int titleColor) {
        // Passing the current color returns without touching the view.
        if (this.mTitleColor == titleColor) {
            return;
        }
        this.mTitleColor = titleColor;
        setTitleTextStyle(txtTitle);
    }

    /**
     * 标题的文本内容
     *
     * @param titleText 内容
     */
    public void setTitleText(String titleText) {
        this.txtTitle = titleText;
        setTitleTextStyle(txtTitle);
    }

    /**
     * 主体文字的内容颜色
     *
     * @param contentColor 颜色
     */
    public void setContentColor(int contentColor) {
        if (this.mContentColor == contentColor) {
            return;
        }
        this.mContentColor = contentColor;
        setContentTextStyle(txtContent);
    }

    /**
     * 控制区域的view宽度
     *
     * @param width int类型宽度
     */
    public void setViewMaxWidth(int width) {
        this.viewMaxWidth = width;
        // New LinearLayout params replace the previous ones with this width and wrapped height, so
        // margins or gravity the view had in the layout file are dropped.
        LayoutParams lp = new LayoutParams(viewMaxWidth, LayoutParams.WRAP_CONTENT);
        emptyRootView.setLayoutParams(lp);
    }

    /**
     * 控制操作按钮的宽度
     *
     * @param width int类型宽度
     */
    public void setButtonWidth(int width) {
        this.buttonWidth = width;
        ViewGroup.LayoutParams lp = btn_empty.getLayoutParams();
        // The width is changed on the existing params and set back, which requests a new layout
        // pass.
        lp.width = this.buttonWidth;
        btn_empty.setLayoutParams(lp);
    }

    @IntDef({StyleType.STYLE_ARTICLE,
            StyleType.STYLE_GIFT,
            StyleType.STYLE_CAR_WASH,
            StyleType.STYLE_CAR_PRODUCT,
            StyleType.STYLE_CAR,
            StyleType.STYLE_NETWORK_ERROR})
    public @interface StyleType {
        int STYLE_ARTICLE = 0;
        int STYLE_GIFT = 1;
        int STYLE_CAR_WASH = 2;
        int STYLE_CAR_PRODUCT = 3;
        int STYLE_CAR = 4;
        int STYLE_NETWORK_ERROR = 5;
    }
}
