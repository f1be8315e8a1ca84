/*
 * Keeps typed references to the views of the fragment_live_goods_list layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind. bind finds
 * five required children in order and throws NullPointerException naming the first absent id;
 * otherwise it hands them to the private constructor, and getRoot later returns that same root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLiveGoodsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView ivGoodsListClose;

  @NonNull
  public final SmartRefreshLayout refreshLiveGoods;

  @NonNull
  public final RecyclerView rlGoodsBody;

  @NonNull
  public final TextView tvGoodsListTitle;

  /**
   * Typed as plain View, so callers get no widget-specific methods from this reference.
   */
  @NonNull
  public final View vLine;

  /**
   * Called only from bind once all five lookups have succeeded, so every stored reference is
   * non-null.
   */
  private FragmentLiveGoodsListBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView ivGoodsListClose, @NonNull SmartRefreshLayout refreshLiveGoods,
      @NonNull RecyclerView rlGoodsBody, @NonNull TextView tvGoodsListTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivGoodsListClose = ivGoodsListClose;
    this.refreshLiveGoods = refreshLiveGoods;
    this.rlGoodsBody = rlGoodsBody;
    this.tvGoodsListTitle = tvGoodsListTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; nothing is attached and no container layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; attaching happens below, at most once.
    View root = inflater.inflate(R.layout.fragment_live_goods_list, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveGoodsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in this order, so if both iv_goods_list_close and rl_goods_body are absent, the
      // error names iv_goods_list_close.
      id = R.id.iv_goods_list_close;
      IconFontTextView ivGoodsListClose = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsListClose == null) {
        break missingId;
      }

      id = R.id.refresh_live_goods;
      SmartRefreshLayout refreshLiveGoods = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLiveGoods == null) {
        break missingId;
      }

      id = R.id.rl_goods_body;
      RecyclerView rlGoodsBody = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsBody == null) {
        break missingId;
      }

      id = R.id.tv_goods_list_title;
      TextView tvGoodsListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsListTitle == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.kf.R.id rather than R.id. No cast follows, so only absence
      // makes this step fail.
      id = cn.dortemex.kf.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a root that is not a LinearLayout
      // causes ClassCastException only when every child was found.
      return new FragmentLiveGoodsListBinding((LinearLayout) rootView, ivGoodsListClose,
          refreshLiveGoods, rlGoodsBody, tvGoodsListTitle, vLine);
    }
    // The id left by the failing step is turned into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
