/*
 * Gives typed, non-null access to a footer layout whose relative-layout root holds one icon-font
 * view. Each inflate overload builds the tree and passes it to bind, which looks up that view and
 * throws when it is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class IncludeLayoutBuyProgressFooterGlassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlFooterRoot;

  @NonNull
  public final IconFontTextView tvShowMore;

  /**
   * Private, so instances exist only after bind has found the single child.
   */
  private IncludeLayoutBuyProgressFooterGlassBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlFooterRoot, @NonNull IconFontTextView tvShowMore) {
    this.rootView = rootView;
    this.rlFooterRoot = rlFooterRoot;
    this.tvShowMore = tvShowMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutBuyProgressFooterGlassBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Cast, not looked up: rlFooterRoot and getRoot() are one object, and a root of any other
      // type throws ClassCastException before the lookup is tried.
      final RelativeLayout rlFooterRoot = (RelativeLayout) rootView;

      id = R.id.tv_show_more;
      // Only tv_show_more is searched, so it is the only id the exception can ever name.
      IconFontTextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      return new IncludeLayoutBuyProgressFooterGlassBinding((RelativeLayout) rootView, rlFooterRoot,
          tvShowMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeLayoutBuyProgressFooterGlassBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the tree is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutBuyProgressFooterGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_layout_buy_progress_footer_glass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
