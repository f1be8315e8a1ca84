/*
 * Binds the include_fragment_car_goods_details_service layout, whose LinearLayout root holds a
 * FlowLayout and an icon text view. The inflate overloads read the layout and hand its root to
 * bind. bind looks up the two children by id and throws a NullPointerException naming the first
 * one missing. The tabLayout field is not looked up: it is the root itself, so tabLayout and
 * getRoot return the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFragmentCarGoodsDetailsServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flServiceTags;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Typed as the IconFontTextView from cn.DorteMex.view.textview, not the one in
   * com.core.android.widget.iconfont. The layout must use this class or a subclass for the cast in
   * bind to succeed.
   */
  @NonNull
  public final IconFontTextView tvServiceNextInter;

  private IncludeFragmentCarGoodsDetailsServiceBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flServiceTags, @NonNull LinearLayout tabLayout,
      @NonNull IconFontTextView tvServiceNextInter) {
    this.rootView = rootView;
    this.flServiceTags = flServiceTags;
    this.tabLayout = tabLayout;
    this.tvServiceNextInter = tvServiceNextInter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentCarGoodsDetailsServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentCarGoodsDetailsServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and parent only supplies layout params. With attachToParent true
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.include_fragment_car_goods_details_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentCarGoodsDetailsServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the view that failed.
      id = R.id.fl_service_tags;
      FlowLayout flServiceTags = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flServiceTags == null) {
        break missingId;
      }

      // The root layout doubles as the tab layout.
      LinearLayout tabLayout = (LinearLayout) rootView;

      // By this point the root has already been cast for tabLayout. A root that is not a
      // LinearLayout therefore fails with ClassCastException before this lookup, though a missing
      // fl_service_tags is still reported first.
      id = R.id.tv_service_next_inter;
      IconFontTextView tvServiceNextInter = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvServiceNextInter == null) {
        break missingId;
      }

      return new IncludeFragmentCarGoodsDetailsServiceBinding((LinearLayout) rootView, flServiceTags,
          tabLayout, tvServiceNextInter);
    }
    // Only reached via break, with id holding either the fl_service_tags or the
    // tv_service_next_inter id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
