/*
 * Binds the item_store_list_filter_tab layout, whose RelativeLayout root holds an image, a layout
 * around it and a text view. inflate builds the tree and passes its root to bind. bind looks up
 * the three children in order and either wraps them together with the root or throws, naming the
 * first one absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xcrash.lib.R;

public final class ItemStoreListFilterTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the id in the imported R. The later two children use ids from the fully named class.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView text;

  private ItemStoreListFilterTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout imageLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.imageLayout = imageLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreListFilterTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListFilterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R. The R imported by this file is xcrash.lib.R.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_store_list_filter_tab, parent, false);
    // addView needs a non-null parent, so attachToParent must be false whenever parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The image id is read from xcrash.lib.R, and image_layout and text from cn.DorteMex.android.R. Each
   * lookup matches only the int that field holds.
   */
  @NonNull
  public static ItemStoreListFilterTabBinding bind(@NonNull View rootView) {
    // id holds whichever int was last assigned, so after a break it is the id of the lookup that
    // failed, whichever class it came from.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ItemStoreListFilterTabBinding((RelativeLayout) rootView, image, imageLayout, text);
    }
    // getResourceName resolves the int against rootView's resources. If no resource there has that
    // int, it throws Resources.NotFoundException instead of producing a name, and the
    // NullPointerException below is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
