/*
 * Binds one act_option_service_item row: a LinearLayout root with two plain text views and a price
 * view of the project's own text view class. inflate creates the view tree and hands it to bind.
 * bind finds the three children by id in the order content, count, price, and returns a binding
 * only when all three exist.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

public final class ActOptionServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sprayContent;

  @NonNull
  public final TextView sprayCount;

  /**
   * Typed as the custom text view class, so callers can use its own methods without a cast.
   */
  @NonNull
  public final TuhuRegularTextView sprayPrice;

  private ActOptionServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sprayContent, @NonNull TextView sprayCount,
      @NonNull TuhuRegularTextView sprayPrice) {
    this.rootView = rootView;
    this.sprayContent = sprayContent;
    this.sprayCount = sprayCount;
    this.sprayPrice = sprayPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOptionServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOptionServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build layout params for the row without
    // adding it. attachToParent then does the add itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_option_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOptionServiceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sprayContent;
      TextView sprayContent = ViewBindings.findChildViewById(rootView, id);
      if (sprayContent == null) {
        break missingId;
      }

      id = R.id.sprayCount;
      TextView sprayCount = ViewBindings.findChildViewById(rootView, id);
      if (sprayCount == null) {
        break missingId;
      }

      id = R.id.sprayPrice;
      TuhuRegularTextView sprayPrice = ViewBindings.findChildViewById(rootView, id);
      if (sprayPrice == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActOptionServiceItemBinding((LinearLayout) rootView, sprayContent, sprayCount,
          sprayPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
