/*
 * Renders a points-exchange feed item: a square cover, a title led by an inline badge image, a
 * points count and an official price line. cellInitialized captures the feed bean and postBindView
 * consumes it. Before either, initView resolves the views and sizes the cover. Each optional field
 * switches its own view between VISIBLE and GONE, so a missing value hides its row instead of
 * leaving empty text.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class GULCreditsExchangeView extends BaseGulLayout implements CellLifecycleListener {
    private ImageView img_cover;
    private RelativeLayout rlCredit;
    private TextView tvCreditTitle;
    private TextView tvCredit;
    private TextView tvOfficialPrice;
    private RecommendFeedBean recommendFeed;

    public GULCreditsExchangeView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof GuessULikeCell) {
            recommendFeed = ((GuessULikeCell) cell).getFeedBean();
        }
    }

    @Override
    protected void initView() {
        img_cover = findViewById(R.id.img_cover);
        tvCreditTitle = findViewById(R.id.tv_credit_title);
        rlCredit = findViewById(R.id.rl_credit);
        tvCredit = findViewById(R.id.tv_credit);
        tvOfficialPrice = findViewById(R.id.tv_official_price);

        // The cast requires the cover's parent in home_credits_exchange_feed to be a LinearLayout,
        // because any other parent type throws ClassCastException here. Width and height both take
        // the inherited imgWidth, which makes the cover square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        layoutParams.height = imgWidth;
        layoutParams.width = imgWidth;
        img_cover.setLayoutParams(layoutParams);
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (recommendFeed != null) {
            cell.setOnClickListener(this, 0);
            ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();
            if (elementInfoBean != null) {
                // Passing imgWidth for both dimensions matches the square size set in initView,
                // and radius 4 rounds all four corners rather than only the top ones.
                loadImg(img_cover, elementInfoBean.getImage(),
                        4, GlideRoundTransform.CornerType.ALL, imgWidth, imgWidth);

                // A null or blank content hides the whole title, badge included.
                if (!StringUtils.isBlank(elementInfoBean.getContent())) {
                    // The built text starts with the four-character prefix, then a space, then the
                    // content.
                    String creditTitle = ApiHelper.newBuilder("积分兑换", " ")
                            .append(elementInfoBean.getContent())
                            .toString();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(creditTitle);
                    // The span covers indices 0 to 4, exactly the four prefix characters, and
                    // draws the badge drawable centred in their place. Changing the prefix length
                    // without changing these bounds would cover the wrong characters.
                    spannableStringBuilder.setSpan(new CenteredImageSpan(mContext, R.drawable.img_credits_exchange_bg), 0, 4, 1);
                    tvCreditTitle.setText(spannableStringBuilder);
                    tvCreditTitle.setVisibility(VISIBLE);
                } else {
                    tvCreditTitle.setVisibility(GONE);
                }
                // The points row depends on integralCount alone, so a blank count hides the whole
                // container instead of showing an empty value.
                if (!StringUtils.isBlank(elementInfoBean.getIntegralCount())) {
                    rlCredit.setVisibility(VISIBLE);
                    tvCredit.setText(StringUtils.toSafeString(elementInfoBean.getIntegralCount()));
                } else {
                    rlCredit.setVisibility(GONE);
                }
                if (!StringUtils.isBlank(elementInfoBean.getPrice())) {
                    // The price goes through formatPrice and is then placed after the
                    // official-price label.
                    tvOfficialPrice.setText(ApiHelper.newBuilder("官网价：")
                            .append(StringUtils.formatPrice(elementInfoBean.getPrice()))
                            .toString());
                    tvOfficialPrice.setVisibility(VISIBLE);
                } else {
                    tvOfficialPrice.setVisibility(GONE);
                }
            }
        }
    }


    @Override
    public void postUnBindView(BaseCell cell) {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_credits_exchange_feed;
    }
}
