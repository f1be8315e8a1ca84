/*
 * Wraps the views of the by_list_fixed_item layout in typed fields, so callers can reach them
 * without doing their own lookups. A caller either inflates the layout here, which then runs bind,
 * or passes an already inflated root straight to bind. bind looks up twelve child views by id in a
 * fixed order and throws at the first one it cannot find, so a binding object exists only when
 * every field is filled. The root itself must be a LinearLayout, because bind casts it to one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ByListFixedItemBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fixedCheckChild;

  @NonNull
  public final ImageView fixedIvChild;

  @NonNull
  public final TextView fixedMileageChild;

  @NonNull
  public final TextView fixedTvChild;

  @NonNull
  public final ImageView lingdangRed;

  @NonNull
  public final LinearLayout listselectFixed2h5;

  @NonNull
  public final TextView listselectFixed2h5Tex;

  @NonNull
  public final RelativeLayout listselectFixedSelectlayout;

  @NonNull
  public final LinearLayout tuhuRecommendLayout;

  @NonNull
  public final TextView tuhuRecommendText;

  @NonNull
  public final TextView tvLook;

  /**
   * findChildViewById is generic, so assigning its result to this type adds a cast; a tv_warn view
   * of any other class makes bind throw ClassCastException instead of returning.
   */
  @NonNull
  public final IconFontTextView tvWarn;

  /**
   * Private, so every instance comes from bind, and only after bind has found all twelve
   * arguments.
   */
  private ByListFixedItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fixedCheckChild, @NonNull ImageView fixedIvChild,
      @NonNull TextView fixedMileageChild, @NonNull TextView fixedTvChild,
      @NonNull ImageView lingdangRed, @NonNull LinearLayout listselectFixed2h5,
      @NonNull TextView listselectFixed2h5Tex, @NonNull RelativeLayout listselectFixedSelectlayout,
      @NonNull LinearLayout tuhuRecommendLayout, @NonNull TextView tuhuRecommendText,
      @NonNull TextView tvLook, @NonNull IconFontTextView tvWarn) {
    this.rootView = rootView;
    this.fixedCheckChild = fixedCheckChild;
    this.fixedIvChild = fixedIvChild;
    this.fixedMileageChild = fixedMileageChild;
    this.fixedTvChild = fixedTvChild;
    this.lingdangRed = lingdangRed;
    this.listselectFixed2h5 = listselectFixed2h5;
    this.listselectFixed2h5Tex = listselectFixed2h5Tex;
    this.listselectFixedSelectlayout = listselectFixedSelectlayout;
    this.tuhuRecommendLayout = tuhuRecommendLayout;
    this.tuhuRecommendText = tuhuRecommendText;
    this.tvLook = tvLook;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot() to a view tree.
   */
  @NonNull
  public static ByListFixedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and then calling addView separately lets parent supply layout
   * parameters, while the inflater still returns the layout's own root, which bind needs;
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ByListFixedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.by_list_fixed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if fixed_check_child is found but fixed_iv_child is not, the second check breaks out
   * with id set to R.id.fixed_iv_child, and the exception message ends with that view's full
   * resource name.
   */
  @NonNull
  public static ByListFixedItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.fixed_check_child;
      ImageView fixedCheckChild = ViewBindings.findChildViewById(rootView, id);
      if (fixedCheckChild == null) {
        break missingId;
      }

      id = R.id.fixed_iv_child;
      ImageView fixedIvChild = ViewBindings.findChildViewById(rootView, id);
      if (fixedIvChild == null) {
        break missingId;
      }

      id = R.id.fixed_mileage_child;
      TextView fixedMileageChild = ViewBindings.findChildViewById(rootView, id);
      if (fixedMileageChild == null) {
        break missingId;
      }

      id = R.id.fixed_tv_child;
      TextView fixedTvChild = ViewBindings.findChildViewById(rootView, id);
      if (fixedTvChild == null) {
        break missingId;
      }

      id = R.id.lingdang_red;
      ImageView lingdangRed = ViewBindings.findChildViewById(rootView, id);
      if (lingdangRed == null) {
        break missingId;
      }

      id = R.id.listselect_fixed_2h5;
      LinearLayout listselectFixed2h5 = ViewBindings.findChildViewById(rootView, id);
      if (listselectFixed2h5 == null) {
        break missingId;
      }

      id = R.id.listselect_fixed_2h5_tex;
      TextView listselectFixed2h5Tex = ViewBindings.findChildViewById(rootView, id);
      if (listselectFixed2h5Tex == null) {
        break missingId;
      }

      id = R.id.listselect_fixed_selectlayout;
      RelativeLayout listselectFixedSelectlayout = ViewBindings.findChildViewById(rootView, id);
      if (listselectFixedSelectlayout == null) {
        break missingId;
      }

      id = R.id.tuhu_recommend_layout;
      LinearLayout tuhuRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (tuhuRecommendLayout == null) {
        break missingId;
      }

      id = R.id.tuhu_recommend_text;
      TextView tuhuRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (tuhuRecommendText == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      IconFontTextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      // The cast means the layout's top-level view must be a LinearLayout; any other root class
      // throws ClassCastException here, even when all twelve children were found.
      return new ByListFixedItemBinding((LinearLayout) rootView, fixedCheckChild, fixedIvChild,
          fixedMileageChild, fixedTvChild, lingdangRed, listselectFixed2h5, listselectFixed2h5Tex,
          listselectFixedSelectlayout, tuhuRecommendLayout, tuhuRecommendText, tvLook, tvWarn);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns that
    // integer into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
