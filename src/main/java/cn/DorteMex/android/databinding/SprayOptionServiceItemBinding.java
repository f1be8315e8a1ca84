/*
 * Wraps the spray_option_service_item layout and exposes its LinearLayout root and five required
 * child views as typed final fields. Both inflate overloads load the layout and hand the root to
 * bind, which can also be called on a root inflated elsewhere. bind resolves each child by id in
 * order and throws, naming the first one that is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.PriceTextView;

public final class SprayOptionServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutSprayParent;

  @NonNull
  public final TuhuRegularTextView sprayContent;

  @NonNull
  public final IconFontTextView sprayIcon;

  @NonNull
  public final LinearLayout sprayParent;

  @NonNull
  public final PriceTextView sprayPrice;

  private SprayOptionServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutSprayParent, @NonNull TuhuRegularTextView sprayContent,
      @NonNull IconFontTextView sprayIcon, @NonNull LinearLayout sprayParent,
      @NonNull PriceTextView sprayPrice) {
    this.rootView = rootView;
    this.layoutSprayParent = layoutSprayParent;
    this.sprayContent = sprayContent;
    this.sprayIcon = sprayIcon;
    this.sprayParent = sprayParent;
    this.sprayPrice = sprayPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SprayOptionServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached, so the
    // caller must put getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SprayOptionServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while deferring the attach. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.spray_option_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SprayOptionServiceItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    // A null lookup breaks out of this labeled block, skipping the constructor and landing on the
    // throw below. For example, if sprayIcon is absent, the first two lookups succeed, id stays
    // R.id.sprayIcon, and the message names that resource.
    missingId: {
      id = R.id.layout_spray_parent;
      RelativeLayout layoutSprayParent = ViewBindings.findChildViewById(rootView, R.id.layout_spray_parent);
      if (layoutSprayParent == null) {
        break missingId;
      }

      id = R.id.sprayContent;
      TuhuRegularTextView sprayContent = ViewBindings.findChildViewById(rootView, R.id.sprayContent);
      if (sprayContent == null) {
        break missingId;
      }

      id = R.id.sprayIcon;
      IconFontTextView sprayIcon = ViewBindings.findChildViewById(rootView, R.id.sprayIcon);
      if (sprayIcon == null) {
        break missingId;
      }

      id = R.id.spray_parent;
      LinearLayout sprayParent = ViewBindings.findChildViewById(rootView, R.id.spray_parent);
      if (sprayParent == null) {
        break missingId;
      }

      id = R.id.sprayPrice;
      PriceTextView sprayPrice = ViewBindings.findChildViewById(rootView, R.id.sprayPrice);
      if (sprayPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when every child was
      // found.
      return new SprayOptionServiceItemBinding((LinearLayout) rootView, layoutSprayParent,
          sprayContent, sprayIcon, sprayParent, sprayPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
