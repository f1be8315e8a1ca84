/*
 * Binds the item_car_brand layout to typed fields: a LinearLayout root holding an image, initials
 * and name text views, a RelativeLayout and three line views. The inflate overloads delegate to
 * bind. bind checks the seven ids one by one and throws on the first that findViewById cannot
 * resolve, so a partial layout never yields a binding.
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

import cn.DorteMex.android.R;

public final class ItemCarBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class under bottom_line satisfies the lookup; the same
   * holds for lastLine and topLine.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView initials;

  @NonNull
  public final View lastLine;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rlBrand;

  @NonNull
  public final View topLine;

  private ItemCarBrandBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView image, @NonNull TextView initials, @NonNull View lastLine,
      @NonNull TextView name, @NonNull RelativeLayout rlBrand, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.image = image;
    this.initials = initials;
    this.lastLine = lastLine;
    this.name = name;
    this.rlBrand = rlBrand;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_car_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarBrandBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // Setting id before each findViewById lets the shared throw below report the right view
      // without tracking which check failed.
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(R.id.bottom_line);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.initials;
      TextView initials = rootView.findViewById(R.id.initials);
      if (initials == null) {
        break missingId;
      }

      id = R.id.last_line;
      View lastLine = rootView.findViewById(R.id.last_line);
      if (lastLine == null) {
        break missingId;
      }

      // If both name and top_line are missing, the break happens at name, so only name appears in
      // the message and top_line is never looked up.
      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.rlBrand;
      RelativeLayout rlBrand = rootView.findViewById(R.id.rlBrand);
      if (rlBrand == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(R.id.top_line);
      if (topLine == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seven lookups succeed, so a wrong root
      // type surfaces as ClassCastException, not as a missing-view error.
      return new ItemCarBrandBinding((LinearLayout) rootView, bottomLine, image, initials, lastLine,
          name, rlBrand, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
