/*
 * Binds the express_map_view layout, rooted in a RelativeLayout that contains a Baidu MapView
 * alongside an ImageView, a RelativeLayout and a plain View. The inflate overloads and bind work
 * as in the other bindings here: bind checks four IDs in order and throws on the first one
 * missing. MapView is a class from the Baidu map library, so that library must be on the classpath
 * for bind to load.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.baidu.mapapi.map.MapView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpressMapViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expressLocationIcoNull;

  /**
   * Typed only as View, so any view type with the express_map_view ID satisfies bind, and callers
   * need a cast for anything beyond View methods.
   */
  @NonNull
  public final View expressMapView;

  @NonNull
  public final RelativeLayout expressNull;

  /**
   * Only held as a reference; this class forwards no lifecycle calls to the map view.
   */
  @NonNull
  public final MapView mapView;

  private ExpressMapViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView expressLocationIcoNull, @NonNull View expressMapView,
      @NonNull RelativeLayout expressNull, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.expressLocationIcoNull = expressLocationIcoNull;
    this.expressMapView = expressMapView;
    this.expressNull = expressNull;
    this.mapView = mapView;
  }

  /**
   * Returns the RelativeLayout root, unlike the LinearLayout roots of the neighbouring bindings.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.express_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressMapViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.express_location_ico_null;
      ImageView expressLocationIcoNull = ViewBindings.findChildViewById(rootView, id);
      if (expressLocationIcoNull == null) {
        break missingId;
      }

      id = R.id.express_map_view;
      View expressMapView = ViewBindings.findChildViewById(rootView, id);
      if (expressMapView == null) {
        break missingId;
      }

      id = R.id.express_null;
      RelativeLayout expressNull = ViewBindings.findChildViewById(rootView, id);
      if (expressNull == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException rather than the
      // missing-view error.
      return new ExpressMapViewBinding((RelativeLayout) rootView, expressLocationIcoNull,
          expressMapView, expressNull, mapView);
    }
    // Names the first absent ID; for example, with map_view missing but the other three present,
    // the message ends in :id/map_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
