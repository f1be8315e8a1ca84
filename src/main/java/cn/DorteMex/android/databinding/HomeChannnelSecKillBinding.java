/*
 * Binds the views of the home_channnel_sec_kill layout to typed final fields. Both inflate
 * overloads inflate that layout and give its root to bind, which resolves ten child IDs in order
 * and passes them, with the root, to the private constructor. A missing ID stops bind with a
 * NullPointerException naming it, so any returned binding holds eleven non-null references that
 * never change. Several IDs match those used by HomeChannnelPublicTestBinding, but tv_time_point
 * is typed TuhuMediumTextView here.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class HomeChannnelSecKillBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts it to LinearLayout only after all ten
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeSeckillLayout;

  @NonNull
  public final TuhuMediumTextView homeseckillTextH;

  @NonNull
  public final TuhuMediumTextView homeseckillTextM;

  @NonNull
  public final TuhuMediumTextView homeseckillTextS;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  @NonNull
  public final TuhuMediumTextView tvSecKillPrice;

  @NonNull
  public final TextView tvSecKillTitle;

  @NonNull
  public final TuhuMediumTextView tvTimePoint;

  private HomeChannnelSecKillBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeSeckillLayout, @NonNull TuhuMediumTextView homeseckillTextH,
      @NonNull TuhuMediumTextView homeseckillTextM, @NonNull TuhuMediumTextView homeseckillTextS,
      @NonNull ShapeableImageView imgCover, @NonNull LinearLayout llMarketPrice,
      @NonNull TuhuRegularTextView tvMarketPrice, @NonNull TuhuMediumTextView tvSecKillPrice,
      @NonNull TextView tvSecKillTitle, @NonNull TuhuMediumTextView tvTimePoint) {
    this.rootView = rootView;
    this.homeSeckillLayout = homeSeckillLayout;
    this.homeseckillTextH = homeseckillTextH;
    this.homeseckillTextM = homeseckillTextM;
    this.homeseckillTextS = homeseckillTextS;
    this.imgCover = imgCover;
    this.llMarketPrice = llMarketPrice;
    this.tvMarketPrice = tvMarketPrice;
    this.tvSecKillPrice = tvSecKillPrice;
    this.tvSecKillTitle = tvSecKillTitle;
    this.tvTimePoint = tvTimePoint;
  }

  /**
   * Returns the same LinearLayout that bind received, typed more narrowly than ViewBinding
   * requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChannnelSecKillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChannnelSecKillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent, and bind
    // can search it; the parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.home_channnel_sec_kill, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChannnelSecKillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it on the missing view. For example, with
    // homeseckill_text_m absent, home_seckill_layout and homeseckill_text_h pass, the break fires
    // at homeseckill_text_m, and the remaining seven IDs are not searched.
    missingId: {
      id = R.id.home_seckill_layout;
      LinearLayout homeSeckillLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeSeckillLayout == null) {
        break missingId;
      }

      id = R.id.homeseckill_text_h;
      TuhuMediumTextView homeseckillTextH = ViewBindings.findChildViewById(rootView, id);
      if (homeseckillTextH == null) {
        break missingId;
      }

      id = R.id.homeseckill_text_m;
      TuhuMediumTextView homeseckillTextM = ViewBindings.findChildViewById(rootView, id);
      if (homeseckillTextM == null) {
        break missingId;
      }

      id = R.id.homeseckill_text_s;
      TuhuMediumTextView homeseckillTextS = ViewBindings.findChildViewById(rootView, id);
      if (homeseckillTextS == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.ll_market_price;
      LinearLayout llMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_sec_kill_price;
      TuhuMediumTextView tvSecKillPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSecKillPrice == null) {
        break missingId;
      }

      id = R.id.tv_sec_kill_title;
      TextView tvSecKillTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecKillTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_point;
      // findChildViewById is generic, so this assignment casts the found view. If the view with
      // tv_time_point in this layout is not a TuhuMediumTextView, it fails with ClassCastException
      // rather than the missing-view exception.
      TuhuMediumTextView tvTimePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePoint == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new HomeChannnelSecKillBinding((LinearLayout) rootView, homeSeckillLayout,
          homeseckillTextH, homeseckillTextM, homeseckillTextS, imgCover, llMarketPrice,
          tvMarketPrice, tvSecKillPrice, tvSecKillTitle, tvTimePoint);
    }
    // The resource name of the first missing ID, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
