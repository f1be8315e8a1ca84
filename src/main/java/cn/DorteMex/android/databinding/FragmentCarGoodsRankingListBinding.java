/*
 * Binds the views of the fragment_car_goods_ranking_list layout to typed fields. inflate loads the
 * layout, can attach it to a parent, then passes the root to bind. bind looks up seven required
 * children in a fixed order, including a bridge web view and a progress bar. It either builds an
 * instance through the private constructor or throws naming the first missing id. Two of the ids
 * come from other modules' R classes rather than the app's own.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCarGoodsRankingListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCarIcon;

  @NonNull
  public final LinearLayout llCarName;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvCarAttribute;

  /**
   * 车型
   */
  @NonNull
  public final TuhuBoldTextView tvCarName;

  @NonNull
  public final IconFontTextView tvClose;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Called only from bind with views that have already passed the null checks, so every field is
   * non-null.
   */
  private FragmentCarGoodsRankingListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCarIcon, @NonNull LinearLayout llCarName, @NonNull ProgressBar pb,
      @NonNull TextView tvCarAttribute, @NonNull TuhuBoldTextView tvCarName,
      @NonNull IconFontTextView tvClose, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.ivCarIcon = ivCarIcon;
    this.llCarName = llCarName;
    this.pb = pb;
    this.tvCarAttribute = tvCarAttribute;
    this.tvCarName = tvCarName;
    this.tvClose = tvClose;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarGoodsRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarGoodsRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params only. The manual add below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_car_goods_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarGoodsRankingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks follow field order. If both iv_car_icon and pb are missing, only iv_car_icon is
      // named.
      id = R.id.iv_car_icon;
      ImageView ivCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCarIcon == null) {
        break missingId;
      }

      id = R.id.ll_car_name;
      LinearLayout llCarName = ViewBindings.findChildViewById(rootView, id);
      if (llCarName == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_car_attribute;
      TextView tvCarAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAttribute == null) {
        break missingId;
      }

      // tvCarName's id comes from another module's R class, as does tvClose below. The layout must
      // declare both views with those same integers, or the lookup returns null and bind throws.
      id = com.dortemex.android.bbs.R.id.tv_car_name;
      TuhuBoldTextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.tv_close;
      IconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching getRoot's return type.
      return new FragmentCarGoodsRankingListBinding((LinearLayout) rootView, ivCarIcon, llCarName,
          pb, tvCarAttribute, tvCarName, tvClose, webView);
    }
    // For example, if every view but webView is found, id is left at webView, and the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
