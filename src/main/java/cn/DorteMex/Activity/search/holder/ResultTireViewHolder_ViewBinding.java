/*
 * Connects each view field of ResultTireViewHolder to its view in a row's layout, and disconnects
 * them again. The constructor looks up each id under source, checks the type where the field is
 * typed, and writes the result straight into the holder's package-private fields. unbind nulls
 * those same fields and the stored target, so one binding can be cleared only once.
 */
package cn.DorteMex.Activity.search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.CircularImage;

public class ResultTireViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and a null value is what marks the binding as
   * already cleared.
   */
  private ResultTireViewHolder target;

  /**
   * Marked for the UI thread, since it reads the view hierarchy under source.
   */
  @UiThread
  public ResultTireViewHolder_ViewBinding(ResultTireViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredView throws when a view with the id is missing. Each Utils.findRequiredViewAsType lookup also
    // receives the expected class for its field.
    target.llTireOriginal = Utils.findRequiredViewAsType(source, R.id.ll_tire_original, "field 'llTireOriginal'", ConstraintLayout.class);
    target.ivTireIcon = Utils.findRequiredViewAsType(source, R.id.iv_tire_list_item_img, "field 'ivTireIcon'", ImageView.class);
    target.imgPsoriasis = Utils.findRequiredViewAsType(source, R.id.img_psoriasis, "field 'imgPsoriasis'", ImageView.class);
    target.llNewSlogans = Utils.findRequiredViewAsType(source, R.id.ll_new_slogans, "field 'llNewSlogans'", LinearLayout.class);
    target.layoutImageTags = Utils.findRequiredViewAsType(source, R.id.layout_img_tags, "field 'layoutImageTags'", FlowLayout.class);
    target.imgShortage = Utils.findRequiredViewAsType(source, R.id.img_shortage, "field 'imgShortage'", ImageView.class);
    target.tvTirePredetermine = Utils.findRequiredViewAsType(source, R.id.tv_tire_predetermine, "field 'tvTirePredetermine'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvUgc = Utils.findRequiredViewAsType(source, R.id.tv_ugc, "field 'tvUgc'", TextView.class);
    target.tvItemBlackPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_black_price, "field 'tvItemBlackPrice'", BlackCardTextView.class);
    target.flPropertyTab = Utils.findRequiredViewAsType(source, R.id.fl_tire_property_tab, "field 'flPropertyTab'", TextView.class);
    target.tvCommentRate = Utils.findRequiredViewAsType(source, R.id.tv_comment_rate, "field 'tvCommentRate'", TextView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    target.tvRankingTag = Utils.findRequiredViewAsType(source, R.id.tv_ranking_tag, "field 'tvRankingTag'", TextView.class);
    target.llPriorityTag = Utils.findRequiredViewAsType(source, R.id.ll_priority_tag, "field 'llPriorityTag'", LabelLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvMarketingPrice = Utils.findRequiredViewAsType(source, R.id.tv_marketing_price, "field 'tvMarketingPrice'", TextView.class);
    target.llPriceInfo = Utils.findRequiredViewAsType(source, R.id.ll_price_info, "field 'llPriceInfo'", LinearLayout.class);
    target.llUgc = Utils.findRequiredViewAsType(source, R.id.ll_ugc, "field 'llUgc'", LinearLayout.class);
    target.rlUgc = Utils.findRequiredViewAsType(source, R.id.rl_ugc, "field 'rlUgc'", RelativeLayout.class);
    target.imgUgc = Utils.findRequiredViewAsType(source, R.id.img_ugc, "field 'imgUgc'", CircularImage.class);
    // This field is a plain View, so the untyped lookup is enough and no class check is made.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvCarRecommend = Utils.findRequiredViewAsType(source, R.id.tv_car_recommend, "field 'tvCarRecommend'", TextView.class);
  }

  /**
   * Subclasses overriding this must call through, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ResultTireViewHolder target = this.target;
    // A second unbind call throws IllegalStateException, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, and the local copy keeps the holder reachable for the
    // nulling below.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so a holder that
    // outlives its layout does not keep those views alive.
    target.llTireOriginal = null;
    target.ivTireIcon = null;
    target.imgPsoriasis = null;
    target.llNewSlogans = null;
    target.layoutImageTags = null;
    target.imgShortage = null;
    target.tvTirePredetermine = null;
    target.tvBrand = null;
    target.tvUgc = null;
    target.tvItemBlackPrice = null;
    target.flPropertyTab = null;
    target.tvCommentRate = null;
    target.llRank = null;
    target.tvRankingTag = null;
    target.llPriorityTag = null;
    target.tvPrice = null;
    target.tvDescription = null;
    target.tvMarketingPrice = null;
    target.llPriceInfo = null;
    target.llUgc = null;
    target.rlUgc = null;
    target.imgUgc = null;
    target.viewLine = null;
    target.tvCarRecommend = null;
  }
}
