/*
 * Wraps the three-view empty cart layout in a binding whose fields hold the image, the refresh
 * container and the default label. inflate builds the tree from the app's layout resource and
 * passes it to bind. bind resolves the children one by one and constructs the binding only once
 * all three are found; otherwise it throws with the name of the failing id. getRoot returns the
 * same view that bind received.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xcrash.lib.R;

/**
 * Binding for the three-view empty cart layout. The image id comes from the xcrash.lib R class
 * while the other two ids and the layout come from cn.DorteMex.android.R.
 */
public final class LayoutShoppingCartAllDataNullThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutEmptyViewGlobalRefresh;

  @NonNull
  public final TuhuBoldTextView tvEmptyViewGlobalDefault;

  private LayoutShoppingCartAllDataNullThreeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull LinearLayout layoutEmptyViewGlobalRefresh,
      @NonNull TuhuBoldTextView tvEmptyViewGlobalDefault) {
    this.rootView = rootView;
    this.image = image;
    this.layoutEmptyViewGlobalRefresh = layoutEmptyViewGlobalRefresh;
    this.tvEmptyViewGlobalDefault = tvEmptyViewGlobalDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoppingCartAllDataNullThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShoppingCartAllDataNullThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through its fully qualified R class because the unqualified R in this
    // file is the imported library class.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_shopping_cart_all_data_null_three,
        parent, false);
    // Attachment happens after inflation, so the value handed to bind stays the inflated root even
    // when a parent is given; that parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoppingCartAllDataNullThreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // On a break the label exits to the throw below, and id then holds whichever of the three
    // lookups returned null.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // From here the ids switch back to cn.DorteMex.android.R.
      id = cn.DorteMex.android.R.id.layout_empty_view_global_refresh;
      LinearLayout layoutEmptyViewGlobalRefresh = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyViewGlobalRefresh == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_empty_view_global_default;
      TuhuBoldTextView tvEmptyViewGlobalDefault = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyViewGlobalDefault == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutShoppingCartAllDataNullThreeBinding((LinearLayout) rootView, image,
          layoutEmptyViewGlobalRefresh, tvEmptyViewGlobalDefault);
    }
    // getResourceName resolves id against rootView's resources. Because the lookups use two R
    // classes, this works for either one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
