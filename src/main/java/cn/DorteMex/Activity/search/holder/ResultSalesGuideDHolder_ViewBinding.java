/*
 * Attaches the D-style holder's annotated view fields by looking up each layout id in the row view
 * and assigning the typed result. The constructor fills every field once. unbind() clears them all
 * and rejects a second call. It implements Unbinder directly, so no parent binding is involved and
 * every field the holder uses is set here.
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

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 搜索结果 - D 销售指导视图绑定
 */

public class ResultSalesGuideDHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields were filled; it becomes null after unbind(), which is how a repeated
     * unbind is detected.
     */
    private ResultSalesGuideDHolder target;

    @UiThread
    public ResultSalesGuideDHolder_ViewBinding(ResultSalesGuideDHolder target,
                                               View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws, naming the field, if the id is missing from
        // the row or the view has a different type. Each field here matches a @BindView id in the
        // holder.
        target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);

        target.flImageProduct = Utils.findRequiredViewAsType(source, R.id.fl_image_product, "field 'flImageProduct'", FrameLayout.class);
        target.goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'goods_img'", ImageView.class);

        target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
        // The layout's view for this id must be a TXCloudVideoView, because the holder hands it to
        // its players as their render surface.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);

        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.money_kind = Utils.findRequiredViewAsType(source, R.id.money_kind, "field 'money_kind'", TuhuBoldTextView.class);
        target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TuhuMediumTextView.class);
        target.tvBlackCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_black_card_price, "field 'tvBlackCardPrice'", BlackCardTextView.class);

        target.mLlMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'mLlMarketPrice'", LinearLayout.class);
        target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);

        target.flGodCoupon = Utils.findRequiredViewAsType(source, R.id.fl_god_coupon_tag, "field 'flGodCoupon'", FrameLayout.class);
        target.tvGodCoupon = Utils.findRequiredViewAsType(source, R.id.tv_god_coupon_tag, "field 'tvGodCoupon'", TextView.class);

        target.tabRightToPrice = Utils.findRequiredViewAsType(source, R.id.tab_right_to_price, "field 'tabRightToPrice'", LabelLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ResultSalesGuideDHolder target = this.target;
        // A second unbind() throws instead of returning quietly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields, so a repeated call fails at the check
        // above.
        this.target = null;

        target.iv_banner = null;
        target.ivBackground = null;

        target.flImageProduct = null;
        target.goods_img = null;

        target.ivVideoPlay = null;
        target.videoView = null;

        target.llPrice = null;
        target.money_kind = null;
        target.goods_price = null;
        target.tvBlackCardPrice = null;

        target.mLlMarketPrice = null;
        target.mTvMarketPrice = null;

        target.flGodCoupon = null;
        target.tvGodCoupon = null;

        // Only view references are cleared here; the holder's player and other non-view fields are
        // left as they are.
        target.tabRightToPrice = null;
    }
}
