/*
 * Binds the activity_vin_select layout, whose root is a LinearLayout, to a title bar, a
 * RecyclerView, an empty-state LinearLayout and four text views. inflate builds the view tree and
 * passes it to bind. bind finds each child by ID in a fixed order and throws NullPointerException
 * naming the first ID it cannot find, so a returned binding has all fields non-null. No state
 * exists beyond these final references.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.core.android.widget.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVinSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container found by ID, separate from the root LinearLayout held in rootView.
   */
  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Only the RecyclerView widget is bound here; adapters and layout managers are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * TitleBar comes from com.core.android.widget. The view with the title_bar ID must be that class
   * or a subclass.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBuffet;

  @NonNull
  public final TextView tvGoSelectCar;

  @NonNull
  public final TextView tvPromptInfo;

  @NonNull
  public final TextView tvVin;

  private ActivityVinSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvBuffet, @NonNull TextView tvGoSelectCar,
      @NonNull TextView tvPromptInfo, @NonNull TextView tvVin) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvBuffet = tvBuffet;
    this.tvGoSelectCar = tvGoSelectCar;
    this.tvPromptInfo = tvPromptInfo;
    this.tvVin = tvVin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so root layout params from a container are not applied.
   */
  @NonNull
  public static ActivityVinSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and only then calls addView when attachToParent is
   * true. That call needs a non-null parent, or it throws.
   */
  @NonNull
  public static ActivityVinSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vin_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVinSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from ll_empty to tv_vin. Because id is assigned before each lookup, a break
    // leaves it on the first missing view, and later views are never looked up.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_buffet;
      TextView tvBuffet = ViewBindings.findChildViewById(rootView, id);
      if (tvBuffet == null) {
        break missingId;
      }

      id = R.id.tv_go_select_car;
      TextView tvGoSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSelectCar == null) {
        break missingId;
      }

      id = R.id.tv_prompt_info;
      TextView tvPromptInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptInfo == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVin == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's outer element
      // is of another type, even when every child was found.
      return new ActivityVinSelectBinding((LinearLayout) rootView, llEmpty, recyclerView, titleBar,
          tvBuffet, tvGoSelectCar, tvPromptInfo, tvVin);
    }
    // For example, if tv_go_select_car is missing, id is R.id.tv_go_select_car, getResourceName
    // yields its full package:id/tv_go_select_car name, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
