/*
 * Binds the views of a similar-product recommendation screen into the activity's fields, and
 * clears them again. The constructor looks up ten views by id under a root view and stores each in
 * the target. unbind nulls the same ten fields and the held target, so it may be called only once
 * per binding.
 */
package cn.DorteMex.Activity.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;

public class SimilarRecommendProductActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private SimilarRecommendProductActivity target;

  @UiThread
  public SimilarRecommendProductActivity_ViewBinding(SimilarRecommendProductActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimilarRecommendProductActivity_ViewBinding(SimilarRecommendProductActivity target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up each id under source and casts it, using the quoted field name in its error
    // messages.
    target.imgProductCover = Utils.findRequiredViewAsType(source, R.id.img_product_cover, "field 'imgProductCover'", ImageView.class);
    target.tvDisplayName = Utils.findRequiredViewAsType(source, R.id.tv_display_name, "field 'tvDisplayName'", TextView.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", LabelLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.llMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'llMarketPrice'", LinearLayout.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.llNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so any repeated call throws
    // IllegalStateException.
    SimilarRecommendProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views once unbound.
    target.imgProductCover = null;
    target.tvDisplayName = null;
    target.labelLayout = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.llMarketPrice = null;
    target.imgVideo = null;
    target.rlRoot = null;
    target.rvProducts = null;
    target.llNone = null;
  }
}
