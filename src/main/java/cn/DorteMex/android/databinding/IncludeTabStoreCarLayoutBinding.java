/*
 * Binds the views of the include_tab_store_car_layout layout to typed final fields, so callers
 * reach them without repeated id lookups. A caller either calls inflate, which builds the tree and
 * hands its root to bind, or calls bind directly on a tree it already holds, such as one nested in
 * a larger layout. bind resolves six child ids in a fixed order and constructs the binding only
 * when every one is found; otherwise it throws. The root must be a FrameLayout, because the field
 * and getRoot both expose it with that type.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class IncludeTabStoreCarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconFontTextView addCarButton;

  @NonNull
  public final RelativeLayout addCarLayout;

  @NonNull
  public final THDesignTextView addCarTitle;

  @NonNull
  public final LinearLayout llActivityStoreListHeaderChangeCar;

  @NonNull
  public final ImageView storeTabCarLogo;

  @NonNull
  public final THDesignTextView tvActivityStoreListHeaderChangeCar;

  private IncludeTabStoreCarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull IconFontTextView addCarButton, @NonNull RelativeLayout addCarLayout,
      @NonNull THDesignTextView addCarTitle,
      @NonNull LinearLayout llActivityStoreListHeaderChangeCar, @NonNull ImageView storeTabCarLogo,
      @NonNull THDesignTextView tvActivityStoreListHeaderChangeCar) {
    this.rootView = rootView;
    this.addCarButton = addCarButton;
    this.addCarLayout = addCarLayout;
    this.addCarTitle = addCarTitle;
    this.llActivityStoreListHeaderChangeCar = llActivityStoreListHeaderChangeCar;
    this.storeTabCarLogo = storeTabCarLogo;
    this.tvActivityStoreListHeaderChangeCar = tvActivityStoreListHeaderChangeCar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTabStoreCarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTabStoreCarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // params from the parent without adding it. The add happens below only when requested, and a
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_tab_store_car_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTabStoreCarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, so the lookups stop at
    // the first absent view. For example, if add_car_button is found but add_car_layout is not,
    // the message names add_car_layout and the later ids are never checked.
    missingId: {
      id = R.id.add_car_button;
      IconFontTextView addCarButton = ViewBindings.findChildViewById(rootView, id);
      if (addCarButton == null) {
        break missingId;
      }

      id = R.id.add_car_layout;
      RelativeLayout addCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCarLayout == null) {
        break missingId;
      }

      id = R.id.add_car_title;
      THDesignTextView addCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCarTitle == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_list_header_change_car;
      LinearLayout llActivityStoreListHeaderChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreListHeaderChangeCar == null) {
        break missingId;
      }

      id = R.id.store_tab_car_logo;
      ImageView storeTabCarLogo = ViewBindings.findChildViewById(rootView, id);
      if (storeTabCarLogo == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_list_header_change_car;
      THDesignTextView tvActivityStoreListHeaderChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreListHeaderChangeCar == null) {
        break missingId;
      }

      // This point is reached only when all six lookups succeed. The cast throws
      // ClassCastException if the bound root is not a FrameLayout.
      return new IncludeTabStoreCarLayoutBinding((FrameLayout) rootView, addCarButton, addCarLayout,
          addCarTitle, llActivityStoreListHeaderChangeCar, storeTabCarLogo,
          tvActivityStoreListHeaderChangeCar);
    }
    // id still holds the last id tried, which is the one that failed. getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
