/*
 * Connects ResultSalesGuideHolder to its layout: the constructor finds each of its 17 view fields
 * by ID and checks its type, and unbind clears them again. ButterKnife.bind in the holder's
 * constructor creates this class by name, so a field added to or removed from the holder needs a
 * matching line in both the constructor and unbind.
 */
package cn.DorteMex.Activity.search.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public class ResultSalesGuideHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    private ResultSalesGuideHolder target;

    @UiThread
    public ResultSalesGuideHolder_ViewBinding(ResultSalesGuideHolder target, View source) {
        this.target = target;

        target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
        target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tv_guidecategory = Utils.findRequiredViewAsType(source, R.id.tv_guidecategory, "field 'tv_guidecategory'", TuhuBoldTextView.class);
        target.goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'goods_img'", ImageView.class);
        target.imgPsoriasis = Utils.findRequiredViewAsType(source, R.id.img_psoriasis, "field 'imgPsoriasis'", ImageView.class);
        target.rank_text = Utils.findRequiredViewAsType(source, R.id.tv_ranking_tag, "field 'rank_text'", TextView.class);
        target.ll_rank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'll_rank'", LinearLayout.class);
        target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
        target.money_kind = Utils.findRequiredViewAsType(source, R.id.money_kind, "field 'money_kind'", TuhuBoldTextView.class);
        target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TuhuMediumTextView.class);
        target.tvBlackCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_black_card_price, "field 'tvBlackCardPrice'", BlackCardTextView.class);
        target.mLlMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'mLlMarketPrice'", LinearLayout.class);
        target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
        target.flGodCoupon = Utils.findRequiredViewAsType(source, R.id.fl_god_coupon_tag, "field 'flGodCoupon'", FrameLayout.class);
        target.tvGodCoupon = Utils.findRequiredViewAsType(source, R.id.tv_god_coupon_tag, "field 'tvGodCoupon'", TextView.class);
        target.tabRightToPrice = Utils.findRequiredViewAsType(source, R.id.tab_right_to_price, "field 'tabRightToPrice'", LabelLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultSalesGuideHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call fail at the null check
        // rather than running again.
        this.target = null;

        target.tv_goods_title = null;
        target.iv_banner = null;
        target.llTitle = null;
        target.tv_guidecategory = null;
        target.goods_img = null;
        target.imgPsoriasis = null;
        target.rank_text = null;
        target.ll_rank = null;
        target.ll_price = null;
        target.money_kind = null;
        target.goods_price = null;
        target.tvBlackCardPrice = null;
        target.mLlMarketPrice = null;
        target.mTvMarketPrice = null;
        target.flGodCoupon = null;
        target.tvGodCoupon = null;
        target.tabRightToPrice = null;
    }
}
