/*
 * Footer for a list that loads more items: it switches between a loading row with a Lottie
 * animation and an end-of-list row, and can be hidden entirely. The constructor reads text size,
 * color and both messages from XML attributes, keeping the built-in messages when an attribute is
 * absent, then inflates the template and applies them through setTextStyle. Callers drive it with
 * isLayoutShow and isLoadingEnd as loading progresses, and the text setters reapply every text
 * property to both rows.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;

import com.airbnb.lottie.LottieAnimationView;

import app.util.ScreenUtils;

/**
 * THDesignFooterView is used as footer view  for list that support loading more
 */
public class THDesignFooterView extends LinearLayout {
    private Context context;
    private LinearLayout ll_footer;
    private LinearLayout ll_footer_loading_end;
    private LinearLayout ll_footer_loading;
    private THDesignTextView tv_loading_end_text;
    private THDesignTextView tv_loading_text;
    private LottieAnimationView lav_loading;
    private final int DEFAULT_TEXT_SIZE;
    private final int DEFAULT_TEXT_COLOR;

    private int mTextSize;
    private int mTextColor;
    /**
     * Built-in messages kept when the XML does not supply the text attributes.
     */
    private String mFooterLoadingText = "加载中...";
    private String mFooterLoadingEndText = "嗷呜，已经到底了";


    public THDesignFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.THDesignFooterView);
        DEFAULT_TEXT_SIZE = ScreenUtils.sp2px(context, 12);
        DEFAULT_TEXT_COLOR = ContextCompat.getColor(context, R.color.ued_blackblue4);
        try {
            mTextSize = ta.getDimensionPixelSize(R.styleable.THDesignFooterView_footerTextSize, DEFAULT_TEXT_SIZE);
            mTextColor = ta.getColor(R.styleable.THDesignFooterView_footerTextColor, DEFAULT_TEXT_COLOR);
            // Only a non-null attribute value replaces the built-in message.
            if (ta.getString(R.styleable.THDesignFooterView_footerLoadingText) != null) {
                mFooterLoadingText = ta.getString(R.styleable.THDesignFooterView_footerLoadingText);
            }
            if (ta.getString(R.styleable.THDesignFooterView_footerLoadingEndText) != null) {
                mFooterLoadingEndText = ta.getString(R.styleable.THDesignFooterView_footerLoadingEndText);
            }
        } finally {
            ta.recycle();
        }
        init(context);
    }

    private void inflateView(Context context) {
        View inflate = View.inflate(context, R.layout.layout_design_footer, this);
        ll_footer = inflate.findViewById(R.id.ll_footer);
        ll_footer_loading_end = inflate.findViewById(R.id.ll_footer_loading_end);
        ll_footer_loading = inflate.findViewById(R.id.ll_footer_loading);
        tv_loading_end_text = inflate.findViewById(R.id.tv_loading_end_text);
        tv_loading_text = inflate.findViewById(R.id.tv_loading_text);
        lav_loading = inflate.findViewById(R.id.lav_loading);
    }

    private void init(Context context) {
        inflateView(context);
        initStyle();
    }

    private void initStyle() {
        setTextStyle();
    }

    /**
     * 控制footer区域是否展示
     *
     * @param showFooter true展示 false不展示
     */
    public void isLayoutShow(boolean showFooter) {
        if (showFooter) {
            ll_footer.setVisibility(VISIBLE);
        } else {
            ll_footer.setVisibility(GONE);
        }
    }

    /**
     * 是否展示加载结束
     *
     * @param loadingEnd 加载结束 true :展示本身文案  false : 展示加载中文案
     */
    public void isLoadingEnd(boolean loadingEnd) {
        // Ending the load hides the loading row and pauses then cancels the animation so it does
        // not keep running while hidden; switching back shows the loading row and restarts it with
        // playAnimation.
        if (loadingEnd) {
            ll_footer_loading_end.setVisibility(VISIBLE);
            ll_footer_loading.setVisibility(GONE);
            lav_loading.pauseAnimation();
            lav_loading.cancelAnimation();
        } else {
            ll_footer_loading_end.setVisibility(GONE);
            ll_footer_loading.setVisibility(VISIBLE);
            lav_loading.playAnimation();
        }
    }

    /**
     * 可以修改footer文案内容
     *
     * @param loadingText    加载中...
     * @param loadingEndText 到底的文案
     */
    public void setFooterText(String loadingText, String loadingEndText) {
        // Both texts are stored as given, including null, and every text property is reapplied.
        this.mFooterLoadingText = loadingText;
        this.mFooterLoadingEndText = loadingEndText;
        setTextStyle();
    }

    /**
     * 文案字体颜色
     *
     * @param textColor 颜色值
     */
    public void setTextColor(int textColor) {
        if (this.mTextColor == textColor) {
            return;
        }
        this.mTextColor = textColor;
        setTextStyle();
    }

    /**
     * 文本大小
     *
     * @param textSize 字体大小
     */
    public void setTextSize(int textSize) {
        // Size is in pixels: setTextStyle applies it with COMPLEX_UNIT_PX, matching the attribute
        // value read through getDimensionPixelSize.
        if (this.mTextSize == textSize) {
            return;
        }
        this.mTextSize = textSize;
        setTextStyle();
    }

    /**
     * Applies the same size and color to both rows, so the loading and end messages stay alike in
     * style.
     */
    public void setTextStyle() {
        tv_loading_end_text.setText(mFooterLoadingEndText);
        tv_loading_end_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        tv_loading_end_text.setTextColor(mTextColor);
        tv_loading_text.setText(mFooterLoadingText);
        tv_loading_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        tv_loading_text.setTextColor(mTextColor);
    }
}
