/*
 * A presale price block built by inflating its layout in the constructor. showData fills the
 * presale price, an optional original price with a ¥ prefix, and the prompt text. Whether a prompt
 * is given decides both the bottom row's visibility and which of two background images is loaded.
 * A positive deliveryTime fills a date and an end time. showPreSellRule shows a rule button that
 * opens a dialog with the given rule text.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.DorteMex.Activity.tireinfo.fragments.TireRuleInfoDialogFragment;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 预售控件
 */
public class PreSaleLayout extends RelativeLayout {
    private TextView tvPreSalePrice;//预售总价
    private TextView tvPreSaleTime;//预售交付时间
    private TextView tvOriginPreSalePrice;//界面价格
    private LinearLayout llBottom;
    private TextView tvPreSaleHour;//结束时间
    private TextView tvPromptText;// 预售倒计时内容
    private RelativeLayout llRoot;
    private TextView tvPreSellRule;
    /**
     * Stored for the ImageLoader calls in showData.
     */
    private Context context;

    // Delegates to the XML constructor, which inflates the layout.
    public PreSaleLayout(Context context) {
        this(context, null);
    }

    public PreSaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_fragment_pre_sale, this);
        tvPreSalePrice = (TextView) findViewById(R.id.tv_presale_price);
        tvPreSaleTime = (TextView) findViewById(R.id.tv_presale_time);
        tvOriginPreSalePrice = (TextView) findViewById(R.id.tv_origin_presale_price);
        tvPreSaleHour = (TextView) findViewById(R.id.tv_presale_hour);
        tvPromptText = (TextView) findViewById(R.id.tv_prompt_text);
        tvPreSellRule = (TextView) findViewById(R.id.tv_pre_sell_rule);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        llRoot = (RelativeLayout) findViewById(R.id.ll_root);
    }

    public void showData(String preSalePrice, String tempOriginPrice, long deliveryTime, String promptText) {
        tvPreSalePrice.setText(StringUtils.formatPrice(preSalePrice));
        // The original price is hidden when it is null or empty.
        if (!StringUtils.isNullOrEmpty(tempOriginPrice)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("¥").append(StringUtils.formatPrice(tempOriginPrice));
            tvOriginPreSalePrice.setText(builder);
            tvOriginPreSalePrice.setVisibility(VISIBLE);
        } else {
            tvOriginPreSalePrice.setVisibility(GONE);
        }

        // The background follows the prompt: one image goes with the bottom row shown and another
        // with it hidden.
        if (!TextUtils.isEmpty(promptText)) {
            tvPromptText.setText(StringUtils.safeString(promptText));
            llBottom.setVisibility(VISIBLE);
            ImageLoader.create(context).loadBackground("https://img3.cdn.example/orgrimmar/5364/nxKJ4QI-uOpH-lVfw9xmFA_w1440_h344.png", llRoot);
        } else {
            llBottom.setVisibility(GONE);
            ImageLoader.create(context).loadBackground("https://img2.cdn.example/orgrimmar/7145/0LRY44Jho2y6CqNTVBoj_A_w1500_h212.png", llRoot);
        }

        //预售时间
        if (deliveryTime > 0) {
            tvPreSaleTime.setText(TimeUtil.formatTime(deliveryTime, "MM月dd日"));
            StringBuilder builder = new StringBuilder();
            builder.append(TimeUtil.formatTime(deliveryTime, "HH:mm"))
                    .append("结束");
            tvPreSaleHour.setText(builder);
        }
    }

    /**
     * 显示预售规则的按钮
     */
    public void showPreSellRule(String rule, FragmentManager fragmentManager) {
        // Each call replaces the click listener; the dialog gets the rule with a null second
        // argument and a null tag.
        tvPreSellRule.setVisibility(VISIBLE);
        tvPreSellRule.setOnClickListener(view -> {
            TireRuleInfoDialogFragment
                    .newInstance(rule, null)
                    .show(fragmentManager, null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
