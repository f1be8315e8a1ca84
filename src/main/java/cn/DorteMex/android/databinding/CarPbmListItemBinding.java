/*
 * Binds the car_pbm_list_item layout: a LinearLayout root with an ImageView and two TextViews,
 * exposed as final fields. inflate hands the root to bind. bind finds the children in the order
 * click, line, title, then either returns the binding or throws, naming the first one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarPbmListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView click;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView title;

  private CarPbmListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView click,
      @NonNull TextView line, @NonNull TextView title) {
    this.rootView = rootView;
    this.click = click;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarPbmListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarPbmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_pbm_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarPbmListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.click;
      ImageView click = ViewBindings.findChildViewById(rootView, id);
      if (click == null) {
        break missingId;
      }

      // The id for line is read from another package's R class rather than this module's. The
      // lookup succeeds only if the view in car_pbm_list_item carries that same id value.
      id = cn.dortemex.kf.R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // title also takes its id from a different package's R class, so the same matching rule
      // applies here.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout comes last; a root of any other type throws
      // ClassCastException at this point.
      return new CarPbmListItemBinding((LinearLayout) rootView, click, line, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
