/*
 * Binds the views of the home_channnel_public_test layout to typed final fields. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up ten child IDs in a fixed
 * order and hands the results, with the root, to the private constructor. bind throws
 * NullPointerException naming the first ID it cannot find, so every binding it returns has all
 * eleven fields non-null, and none of those references change afterwards.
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

public final class HomeChannnelPublicTestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * LinearLayout only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeSeckillLayout;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final TuhuMediumTextView tvDay;

  @NonNull
  public final TuhuMediumTextView tvHour;

  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  @NonNull
  public final TuhuMediumTextView tvMinute;

  @NonNull
  public final TuhuMediumTextView tvPubTestPrice;

  @NonNull
  public final TextView tvPubTestTitle;

  @NonNull
  public final TextView tvTimePoint;

  private HomeChannnelPublicTestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeSeckillLayout, @NonNull ShapeableImageView imgCover,
      @NonNull LinearLayout llMarketPrice, @NonNull TuhuMediumTextView tvDay,
      @NonNull TuhuMediumTextView tvHour, @NonNull TuhuRegularTextView tvMarketPrice,
      @NonNull TuhuMediumTextView tvMinute, @NonNull TuhuMediumTextView tvPubTestPrice,
      @NonNull TextView tvPubTestTitle, @NonNull TextView tvTimePoint) {
    this.rootView = rootView;
    this.homeSeckillLayout = homeSeckillLayout;
    this.imgCover = imgCover;
    this.llMarketPrice = llMarketPrice;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMarketPrice = tvMarketPrice;
    this.tvMinute = tvMinute;
    this.tvPubTestPrice = tvPubTestPrice;
    this.tvPubTestTitle = tvPubTestTitle;
    this.tvTimePoint = tvTimePoint;
  }

  /**
   * The return type narrows ViewBinding's View to LinearLayout, so callers can use the root as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChannnelPublicTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChannnelPublicTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params for the root's XML
    // attributes, and the inflater returns the layout root rather than the parent, which is what
    // bind has to search.
    View root = inflater.inflate(R.layout.home_channnel_public_test, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent makes this call
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChannnelPublicTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id on the view that was
    // missing. For example, if tv_hour is absent, the checks for home_seckill_layout through
    // tv_day pass, the break fires at tv_hour, and tv_market_price onwards are never searched.
    missingId: {
      id = R.id.home_seckill_layout;
      LinearLayout homeSeckillLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeSeckillLayout == null) {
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

      id = R.id.tv_day;
      TuhuMediumTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TuhuMediumTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TuhuMediumTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_pub_test_price;
      TuhuMediumTextView tvPubTestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPubTestPrice == null) {
        break missingId;
      }

      id = R.id.tv_pub_test_title;
      TextView tvPubTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPubTestTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_point;
      TextView tvTimePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePoint == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new HomeChannnelPublicTestBinding((LinearLayout) rootView, homeSeckillLayout,
          imgCover, llMarketPrice, tvDay, tvHour, tvMarketPrice, tvMinute, tvPubTestPrice,
          tvPubTestTitle, tvTimePoint);
    }
    // Turns the numeric id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
