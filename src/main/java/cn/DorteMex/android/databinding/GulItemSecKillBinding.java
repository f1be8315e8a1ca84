/*
 * Holds typed references to the eight views of the gul_item_sec_kill layout under a
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an already inflated view straight to bind. bind looks up each
 * child by ID in a fixed order. Only when all of them are found does it build the instance through
 * the private constructor; otherwise it throws a NullPointerException naming the first absent ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class GulItemSecKillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aeBg;

  @NonNull
  public final LinearLayout aeLayout;

  /**
   * A Guideline draws nothing, yet bind still requires it, so removing g_85 from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline g85;

  @NonNull
  public final ShapeableImageView ivSeckillProduct;

  @NonNull
  public final THDesignTextView tvSave;

  @NonNull
  public final THDesignPriceTextView tvSeckillPrice;

  @NonNull
  public final THDesignTextView tvSeckillSavePrice;

  @NonNull
  public final THDesignTextView tvTitle;

  private GulItemSecKillBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aeBg, @NonNull LinearLayout aeLayout, @NonNull Guideline g85,
      @NonNull ShapeableImageView ivSeckillProduct, @NonNull THDesignTextView tvSave,
      @NonNull THDesignPriceTextView tvSeckillPrice,
      @NonNull THDesignTextView tvSeckillSavePrice, @NonNull THDesignTextView tvTitle) {
    this.rootView = rootView;
    this.aeBg = aeBg;
    this.aeLayout = aeLayout;
    this.g85 = g85;
    this.ivSeckillProduct = ivSeckillProduct;
    this.tvSave = tvSave;
    this.tvSeckillPrice = tvSeckillPrice;
    this.tvSeckillSavePrice = tvSeckillSavePrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GulItemSecKillBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached, so the
    // caller must add it to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GulItemSecKillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it while the returned
    // view stays the layout's own top view, which bind needs; inflating with true would return
    // parent instead.
    View root = inflater.inflate(R.layout.gul_item_sec_kill, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GulItemSecKillBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ae_bg;
      LottieAnimationView aeBg = ViewBindings.findChildViewById(rootView, id);
      if (aeBg == null) {
        break missingId;
      }

      id = R.id.ae_layout;
      LinearLayout aeLayout = ViewBindings.findChildViewById(rootView, id);
      if (aeLayout == null) {
        break missingId;
      }

      id = R.id.g_85;
      Guideline g85 = ViewBindings.findChildViewById(rootView, id);
      if (g85 == null) {
        break missingId;
      }

      id = R.id.iv_seckill_product;
      ShapeableImageView ivSeckillProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivSeckillProduct == null) {
        break missingId;
      }

      id = R.id.tv_save;
      THDesignTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_seckill_price;
      THDesignPriceTextView tvSeckillPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSeckillPrice == null) {
        break missingId;
      }

      id = R.id.tv_seckill_save_price;
      THDesignTextView tvSeckillSavePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSeckillSavePrice == null) {
        break missingId;
      }

      // tv_title is read from cn.dortemex.kf.R, unlike the other seven IDs, so that constant must
      // equal the ID the layout assigns or the lookup returns null and bind throws.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException, after every lookup has succeeded.
      return new GulItemSecKillBinding((ConstraintLayout) rootView, aeBg, aeLayout, g85,
          ivSeckillProduct, tvSave, tvSeckillPrice, tvSeckillSavePrice, tvTitle);
    }
    // id still holds the last ID assigned before the break, which is the one not found; if
    // ae_layout is missing, for example, ae_bg was found and the message names ae_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
