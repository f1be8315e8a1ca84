/*
 * Shows a purchase button in one of three looks chosen by a style string: a plain button, a title
 * with a tip label, or a title with a proportion bar and caption. The constructors inflate the
 * layout and find the child views in initView, then call bindView. Each setButtonInfo overload
 * stores its arguments in fields and calls bindView again, so the view is redrawn from the fields
 * each time. Fields that a shorter overload does not take keep their earlier values.
 */
package cn.DorteMex.view.button;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.DisplayUtil;

import org.jetbrains.annotations.NotNull;

public class PurchaseButtonView extends FrameLayout {

    private Context context;
    private THDesignButtonView btnDefault;
    private THDesignTextView btnBuyTitle;
    private String buttonStyle;
    private String buttonText;
    private String buttonTips;
    private LinearLayout btnSpecialContainer;
    private LinearLayout btnLabelContainer;
    private THDesignTextView tvButtonLabel;
    private RelativeLayout progressBarContainer;
    private View bgProgressBarProportion;
    private THDesignTextView tvProgressBarProportion;
    /**
     * Fill share out of 100 for the PERCENT style; it stays 0 until the four-argument
     * setButtonInfo sets it.
     */
    private int proportion;

    /**
     * Style keys that bindView compares with equals; any other value, null included, gets the
     * DEFAULT look.
     */
    public static String PURCHASE_BUTTON_STYLE_0 = "DEFAULT";
    public static String PURCHASE_BUTTON_STYLE_1 = "TEXT";
    public static String PURCHASE_BUTTON_STYLE_2 = "PERCENT";

    public PurchaseButtonView(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public PurchaseButtonView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; initView must run before bindView because bindView uses the
     * child views that initView finds.
     */
    public PurchaseButtonView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        bindView();
    }

    public void bindView() {
        // A null or empty text is replaced with a fixed default label, which is also written back
        // into the field.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = "购买";
        }
        // TEXT style shows the title with the tip label beneath it and hides the plain button and
        // the bar.
        if (PURCHASE_BUTTON_STYLE_1.equals(buttonStyle)) {
            btnDefault.setVisibility(GONE);
            btnSpecialContainer.setVisibility(VISIBLE);
            progressBarContainer.setVisibility(GONE);
            btnLabelContainer.setVisibility(VISIBLE);
            btnBuyTitle.setText(buttonText);
            tvButtonLabel.setText(buttonTips);
        } else if (PURCHASE_BUTTON_STYLE_2.equals(buttonStyle)) {
            btnDefault.setVisibility(GONE);
            btnSpecialContainer.setVisibility(VISIBLE);
            progressBarContainer.setVisibility(VISIBLE);
            btnLabelContainer.setVisibility(GONE);
            btnBuyTitle.setText(buttonText);
            int w = 72;
            // The bar width is the proportion's share of 72 dp with integer division: 50 gives 50
            // * 72 / 100 = 36 dp, and 99 gives 71.
            int i = proportion * w / 100;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgProgressBarProportion.getLayoutParams();
            // The dp width is converted to pixels, because layout params take pixels.
            params.width = DisplayUtil.dpToPx(context, i);
            tvProgressBarProportion.setText(buttonTips);
        } else {
            // Any style other than TEXT or PERCENT shows only the plain button with the text.
            btnDefault.setVisibility(VISIBLE);
            btnSpecialContainer.setVisibility(GONE);
            btnDefault.setText(buttonText);
        }
    }

    public void initView() {
        // Inflating with this view as the root attaches the layout's children directly to this
        // FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_purchase_button, this);
        btnDefault =  view.findViewById(R.id.btn_buy_default);
        btnSpecialContainer = view.findViewById(R.id.btn_special_buy);
        btnBuyTitle = view.findViewById(R.id.btn_buy_title);
        btnLabelContainer = view.findViewById(R.id.btn_buy_label_container);
        tvButtonLabel = view.findViewById(R.id.tv_button_label);
        progressBarContainer = view.findViewById(R.id.progress_bar_container);
        bgProgressBarProportion = view.findViewById(R.id.bg_progress_bar);
        tvProgressBarProportion =  view.findViewById(R.id.tv_progress_bar);
    }

    public void setButtonInfo(String buttonStyle, String buttonText) {
        this.buttonStyle = buttonStyle;
        this.buttonText = buttonText;
        bindView();
    }

    /**
     * The tips are shown as the label in TEXT style and as the bar caption in PERCENT style.
     */
    public void setButtonInfo(String buttonStyle, String buttonText,String buttonTips) {
        this.buttonStyle = buttonStyle;
        this.buttonText = buttonText;
        this.buttonTips = buttonTips;
        bindView();
    }

    public void setButtonInfo(String buttonStyle, String buttonText,String buttonTips,int proportion) {
        this.buttonStyle = buttonStyle;
        this.buttonText = buttonText;
        this.buttonTips = buttonTips;
        this.proportion = proportion;
        bindView();
    }
}
