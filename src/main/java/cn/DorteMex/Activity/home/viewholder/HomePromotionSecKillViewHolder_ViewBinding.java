/*
 * Looks up each flash-sale holder view by id in the inflated layout, checks its type, assigns it
 * to the holder's field, and nulls every field again on unbind. The holder's bind and countdown
 * code use these fields directly, so every id listed here must be present in the flash-sale
 * layout, or construction fails before any binding happens.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

public class HomePromotionSecKillViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as released.
   */
  private HomePromotionSecKillViewHolder target;

  /**
   * Runs inside the holder's base constructor, right after inflation, so source is the freshly
   * inflated item view.
   */
  @UiThread
  public HomePromotionSecKillViewHolder_ViewBinding(HomePromotionSecKillViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws right away with the quoted field name if the id is missing or the view's
    // type does not match, instead of leaving a null for bind to hit later.
    target.tvPromotionSeckillSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_promotion_seckill_subtitle, "field 'tvPromotionSeckillSubtitle'", TextView.class);
    target.ivPromotionSeckillProduct1 = Utils.findRequiredViewAsType(source, R.id.iv_promotion_seckill_product_1, "field 'ivPromotionSeckillProduct1'", ImageView.class);
    target.tvPromotionSeckillProduct1Price = Utils.findRequiredViewAsType(source, R.id.tv_promotion_seckill_product_1_price, "field 'tvPromotionSeckillProduct1Price'", TuhuMediumTextView.class);
    target.tvPromotionSeckillProduct1OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_promotion_seckill_product_1_original_price, "field 'tvPromotionSeckillProduct1OriginalPrice'", TuhuRegularTextView.class);
    // The slot containers are bound so bind can show or hide a whole product slot at once.
    target.rlPromotionSeckillProduct1 = Utils.findRequiredViewAsType(source, R.id.rl_promotion_seckill_product_1, "field 'rlPromotionSeckillProduct1'", RelativeLayout.class);
    target.ivPromotionSeckillProduct2 = Utils.findRequiredViewAsType(source, R.id.iv_promotion_seckill_product_2, "field 'ivPromotionSeckillProduct2'", ImageView.class);
    target.tvPromotionSeckillProduct2Price = Utils.findRequiredViewAsType(source, R.id.tv_promotion_seckill_product_2_price, "field 'tvPromotionSeckillProduct2Price'", TuhuMediumTextView.class);
    // The original-price fields need the custom regular-weight text view type used in the layout.
    target.tvPromotionSeckillProduct2OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_promotion_seckill_product_2_original_price, "field 'tvPromotionSeckillProduct2OriginalPrice'", TuhuRegularTextView.class);
    target.rlPromotionSeckillProduct2 = Utils.findRequiredViewAsType(source, R.id.rl_promotion_seckill_product_2, "field 'rlPromotionSeckillProduct2'", RelativeLayout.class);
    // The round-title view is bound here even though bind may hide it when the title is empty.
    target.tvSeckillTimePoint = Utils.findRequiredViewAsType(source, R.id.tv_seckill_time_point, "field 'tvSeckillTimePoint'", TextView.class);
    // The three countdown digit views are updated once per second by the timer's tick callback.
    target.tvSeckillTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_seckill_time_hour, "field 'tvSeckillTimeHour'", TuhuMediumTextView.class);
    target.tvSeckillTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_seckill_time_minute, "field 'tvSeckillTimeMinute'", TuhuMediumTextView.class);
    target.tvSeckillTimeSec = Utils.findRequiredViewAsType(source, R.id.tv_seckill_time_sec, "field 'tvSeckillTimeSec'", TuhuMediumTextView.class);
  }

  /**
   * Subclasses of this binder must call super so these fields are also cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePromotionSecKillViewHolder target = this.target;
    // Throws on a second call, so unbind has to be called exactly once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later call fails at the check above.
    this.target = null;

    // After this, a countdown tick or bind on the same holder would find null views, so unbind
    // belongs after the holder stops being used.
    target.tvPromotionSeckillSubtitle = null;
    target.ivPromotionSeckillProduct1 = null;
    target.tvPromotionSeckillProduct1Price = null;
    target.tvPromotionSeckillProduct1OriginalPrice = null;
    target.rlPromotionSeckillProduct1 = null;
    target.ivPromotionSeckillProduct2 = null;
    target.tvPromotionSeckillProduct2Price = null;
    target.tvPromotionSeckillProduct2OriginalPrice = null;
    target.rlPromotionSeckillProduct2 = null;
    target.tvSeckillTimePoint = null;
    target.tvSeckillTimeHour = null;
    target.tvSeckillTimeMinute = null;
    target.tvSeckillTimeSec = null;
  }
}
