/*
 * Wraps the item_modular_view_shop_nearby_head layout, a header with a title background image, a
 * title row, a subtitle, a title and a right-arrow icon under a ConstraintLayout root. inflate
 * creates the tree and calls bind. bind resolves the five children in order and throws on the
 * first one absent, so each public field is non-null once construction returns.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemModularViewShopNearbyHeadBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ConstraintLayout. bind's cast requires the root to be that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconFontTextView iftvArrowRight;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  private ItemModularViewShopNearbyHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView iftvArrowRight, @NonNull ImageView ivTitleBg,
      @NonNull RelativeLayout llTitle, @NonNull TextView tvSubtitle,
      @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.iftvArrowRight = iftvArrowRight;
    this.ivTitleBg = ivTitleBg;
    this.llTitle = llTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModularViewShopNearbyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModularViewShopNearbyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params without attaching. The root returned here is what bind needs, not
    // parent.
    View root = inflater.inflate(R.layout.item_modular_view_shop_nearby_head, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModularViewShopNearbyHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // This id and the next are written as plain int values instead of R fields. They are
      // searched for like the others and reported by name through getResourceName if absent.
      id = 2131298561;
      IconFontTextView iftvArrowRight = rootView.findViewById(id);
      if (iftvArrowRight == null) {
        break missingId;
      }

      id = 2131299616;
      ImageView ivTitleBg = rootView.findViewById(id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // The subtitle id comes from com.core.android.R and the title id from
      // cn.dortemex.thcrashreporter.R. Both must still be present in this layout's tree.
      id = com.core.android.R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = cn.dortemex.thcrashreporter.R.id.tv_title;
      TuhuBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for a root of any other type.
      return new ItemModularViewShopNearbyHeadBinding((ConstraintLayout) rootView, iftvArrowRight,
          ivTitleBg, llTitle, tvSubtitle, tvTitle);
    }
    // Resolves the failing id to its resource name so the exception message identifies which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
