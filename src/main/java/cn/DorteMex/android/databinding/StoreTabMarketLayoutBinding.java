/*
 * Wraps the store tab market layout so callers get typed references to its navigation button,
 * store button, marketing text, store icon and store name instead of looking each one up by id.
 * Both inflate overloads build the view tree from the layout resource and pass its root to bind.
 * bind resolves every child once and stops with the resource name of the first id it cannot find.
 * The binding keeps only final references, so it reflects the tree as it stood when bind ran.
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

public final class StoreTabMarketLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnNavigation;

  @NonNull
  public final TextView btnStore;

  @NonNull
  public final TextView marketingText;

  @NonNull
  public final ImageView storeIcon;

  @NonNull
  public final TextView storeName;

  private StoreTabMarketLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnNavigation, @NonNull TextView btnStore,
      @NonNull TextView marketingText, @NonNull ImageView storeIcon,
      @NonNull TextView storeName) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.btnStore = btnStore;
    this.marketingText = marketingText;
    this.storeIcon = storeIcon;
    this.storeName = storeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreTabMarketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreTabMarketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params and is attached separately; a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.store_tab_market_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreTabMarketLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup returned null, which the code after the block turns into a readable name.
    int id;
    missingId: {
      id = R.id.btn_navigation;
      LinearLayout btnNavigation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btn_store;
      TextView btnStore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnStore == null) {
        break missingId;
      }

      id = R.id.marketingText;
      TextView marketingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (marketingText == null) {
        break missingId;
      }

      id = R.id.storeIcon;
      ImageView storeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only when every child was found.
      return new StoreTabMarketLayoutBinding((RelativeLayout) rootView, btnNavigation, btnStore,
          marketingText, storeIcon, storeName);
    }
    // For an absent store_name the message ends with the entry name in getResourceName's
    // "package:id/storeName" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
