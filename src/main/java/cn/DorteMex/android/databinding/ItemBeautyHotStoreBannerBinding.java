/*
 * Binds the item_beauty_hot_store_banner layout to typed view references. inflate builds the view
 * tree from the layout and hands its root to bind. bind looks up each required child by id and
 * either wraps them in one holder of final fields or throws, naming the first id it could not
 * find. The root itself serves as both rootView and hotRootView, so those two fields hold the same
 * object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBeautyHotStoreBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView highLight;

  @NonNull
  public final LinearLayout hotRootView;

  @NonNull
  public final TextView text;

  private ItemBeautyHotStoreBannerBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView highLight, @NonNull LinearLayout hotRootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.highLight = highLight;
    this.hotRootView = hotRootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyHotStoreBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyHotStoreBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params for the root and
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_beauty_hot_store_banner, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyHotStoreBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.high_light;
      IconFontTextView highLight = ViewBindings.findChildViewById(rootView, id);
      if (highLight == null) {
        break missingId;
      }

      // There is no lookup here: the root itself must be a LinearLayout, or this cast throws
      // ClassCastException, and it runs only after high_light was found.
      LinearLayout hotRootView = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemBeautyHotStoreBannerBinding((LinearLayout) rootView, highLight, hotRootView,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
