/*
 * Binds the views of the layout_common_simple_display layout to typed final fields, so callers can
 * reach them without doing their own lookups. Both inflate methods build the view tree and end in
 * bind, and a caller can also pass an already inflated root straight to bind. bind resolves each
 * required child by id in a fixed order. It builds the object only when every child is present;
 * otherwise it throws, naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommonSimpleDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView ivDisplayJump;

  @NonNull
  public final RelativeLayout rlSimpleDisplay;

  @NonNull
  public final TuhuRegularTextView tvDisplayContent;

  @NonNull
  public final TextView tvDisplayTitle;

  @NonNull
  public final TextView tvInstall;

  private LayoutCommonSimpleDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView ivDisplayJump, @NonNull RelativeLayout rlSimpleDisplay,
      @NonNull TuhuRegularTextView tvDisplayContent, @NonNull TextView tvDisplayTitle,
      @NonNull TextView tvInstall) {
    this.rootView = rootView;
    this.ivDisplayJump = ivDisplayJump;
    this.rlSimpleDisplay = rlSimpleDisplay;
    this.tvDisplayContent = tvDisplayContent;
    this.tvDisplayTitle = tvDisplayTitle;
    this.tvInstall = tvInstall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSimpleDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created on its own and stays detached,
    // so the root's layout attributes get no parent to turn them into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSimpleDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root rather than parent,
    // which is the view bind needs; a non-null parent still supplies layout parameters. Attaching
    // is done by hand below, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_common_simple_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSimpleDisplayBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_display_jump;
      IconFontTextView ivDisplayJump = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplayJump == null) {
        break missingId;
      }

      // No lookup here: the root itself is rlSimpleDisplay, because findChildViewById searches
      // only below the root. A root that is not a RelativeLayout throws ClassCastException at this
      // cast, before the remaining lookups run.
      RelativeLayout rlSimpleDisplay = (RelativeLayout) rootView;

      id = R.id.tv_display_content;
      TuhuRegularTextView tvDisplayContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayContent == null) {
        break missingId;
      }

      id = R.id.tv_display_title;
      TextView tvDisplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayTitle == null) {
        break missingId;
      }

      id = R.id.tv_install;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      return new LayoutCommonSimpleDisplayBinding((RelativeLayout) rootView, ivDisplayJump,
          rlSimpleDisplay, tvDisplayContent, tvDisplayTitle, tvInstall);
    }
    // Reached only through a break, so id holds the failing lookup. For example, if both
    // tv_display_title and tv_install are absent, only tv_display_title is named, because its
    // lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
