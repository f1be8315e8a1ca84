/*
 * Binds the item_bbs_car_circle_recommend layout: a CardView root holding an ImageView, two
 * THDesignTextViews, a LinearLayout, an IconFontTextView and a TextView. Callers either inflate
 * through a static inflate method or call bind on an existing root. bind resolves six children by
 * id, one after another, and stops at the first missing one with a NullPointerException, so a
 * constructed instance has every field set. The root is kept as both rootView and rlRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemBbsCarCircleRecommendBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IconFontTextView iftvTopTip;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final LinearLayout llTopTip;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final CardView rlRoot;

  @NonNull
  public final THDesignTextView tvSubTitle;

  @NonNull
  public final THDesignTextView tvTitle;

  @NonNull
  public final TextView tvTopTip;

  private ItemBbsCarCircleRecommendBinding(@NonNull CardView rootView,
      @NonNull IconFontTextView iftvTopTip, @NonNull ImageView imgMain,
      @NonNull LinearLayout llTopTip, @NonNull CardView rlRoot, @NonNull THDesignTextView tvSubTitle,
      @NonNull THDesignTextView tvTitle, @NonNull TextView tvTopTip) {
    this.rootView = rootView;
    this.iftvTopTip = iftvTopTip;
    this.imgMain = imgMain;
    this.llTopTip = llTopTip;
    this.rlRoot = rlRoot;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTopTip = tvTopTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsCarCircleRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to build layout params from, so the returned root
    // carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsCarCircleRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bbs_car_circle_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsCarCircleRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order of id name, and id is updated before each one so the labelled block
      // exits holding the id that failed. If both img_main and tv_top_tip are missing, the
      // exception names img_main.
      id = R.id.iftv_top_tip;
      IconFontTextView iftvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (iftvTopTip == null) {
        break missingId;
      }

      id = R.id.img_main;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.ll_top_tip;
      LinearLayout llTopTip = ViewBindings.findChildViewById(rootView, id);
      if (llTopTip == null) {
        break missingId;
      }

      // A cast, not a lookup: a root of another type makes bind throw ClassCastException instead
      // of the missing-view error.
      CardView rlRoot = (CardView) rootView;

      id = R.id.tv_sub_title;
      THDesignTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // tv_title comes from cn.dortemex.kf.R rather than this module's R, so the lookup depends on
      // that id being in the inflated layout.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      return new ItemBbsCarCircleRecommendBinding((CardView) rootView, iftvTopTip, imgMain,
          llTopTip, rlRoot, tvSubTitle, tvTitle, tvTopTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
