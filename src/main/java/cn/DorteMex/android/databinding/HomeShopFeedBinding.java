/*
 * Holds the view tree of the home_shop_feed layout, rooted at a LinearLayout, and exposes thirteen
 * typed fields: twelve children found by id plus one that refers back to the root. inflate builds
 * the tree from that layout and passes its root to bind, which may also be called on an existing
 * tree. bind looks the children up in a fixed order, stops at the first absent one and throws with
 * its resource name. Only a complete set reaches the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class HomeShopFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  /**
   * Typed as plain View, so any view class under R.id.line satisfies the lookup; only absence
   * fails.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llAddress;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llDradeRex;

  @NonNull
  public final RelativeLayout rlShopService;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TuhuMediumTextView tvServicePrice;

  @NonNull
  public final TextView tvShopService;

  @NonNull
  public final TextView tvShopTitle;

  @NonNull
  public final TextView tvTitleTag;

  private HomeShopFeedBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView imgCover,
      @NonNull View line, @NonNull RelativeLayout llAddress, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llDradeRex, @NonNull RelativeLayout rlShopService,
      @NonNull TextView tvAddress, @NonNull TextView tvCount, @NonNull TextView tvDistance,
      @NonNull TuhuMediumTextView tvServicePrice, @NonNull TextView tvShopService,
      @NonNull TextView tvShopTitle, @NonNull TextView tvTitleTag) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.line = line;
    this.llAddress = llAddress;
    this.llCount = llCount;
    this.llDradeRex = llDradeRex;
    this.rlShopService = rlShopService;
    this.tvAddress = tvAddress;
    this.tvCount = tvCount;
    this.tvDistance = tvDistance;
    this.tvServicePrice = tvServicePrice;
    this.tvShopService = tvShopService;
    this.tvShopTitle = tvShopTitle;
    this.tvTitleTag = tvTitleTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShopFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is returned detached and its root gets no LayoutParams built from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShopFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams and never attaches; attaching happens below,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_shop_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShopFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.line;
      // Only presence is checked here, since the View type accepts every view; the typed lookups
      // elsewhere can also fail with ClassCastException when the id sits on a view of another
      // class.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_address;
      RelativeLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      // Points at the root itself, so llDradeRex and getRoot return the same view; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout llDradeRex = (LinearLayout) rootView;

      id = R.id.rl_shop_service;
      RelativeLayout rlShopService = ViewBindings.findChildViewById(rootView, id);
      if (rlShopService == null) {
        break missingId;
      }

      // The tv_address and tv_title_tag ids come from the cn.dortemex.kf R class, while the rest
      // come from the app's own R; all are searched for in this same tree.
      id = cn.dortemex.kf.R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_service_price;
      TuhuMediumTextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_service;
      TextView tvShopService = ViewBindings.findChildViewById(rootView, id);
      if (tvShopService == null) {
        break missingId;
      }

      id = R.id.tv_shop_title;
      TextView tvShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShopTitle == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means every one of the twelve ids was found.
      id = cn.dortemex.kf.R.id.tv_title_tag;
      TextView tvTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTag == null) {
        break missingId;
      }

      // The constructor only stores references and performs no checks, so it is private and called
      // only here, after every lookup succeeded.
      return new HomeShopFeedBinding((LinearLayout) rootView, imgCover, line, llAddress, llCount,
          llDradeRex, rlShopService, tvAddress, tvCount, tvDistance, tvServicePrice,
          tvShopService, tvShopTitle, tvTitleTag);
    }
    // Example: a tree lacking only tv_distance passes the first seven lookups and breaks with id =
    // R.id.tv_distance, so the message ends with that id's full name, ending in id/tv_distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
