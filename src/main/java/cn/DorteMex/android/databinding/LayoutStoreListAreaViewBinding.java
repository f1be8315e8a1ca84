/*
 * Binds the views of layout_store_list_area_view, rooted in a LinearLayout, to four typed fields:
 * a RelativeLayout, two TextViews and a RecyclerView. Callers go through inflate or bind. bind
 * resolves each child by id in order and either builds the binding through the private constructor
 * or throws, naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutStoreListAreaViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llActivityStoreListChangeCity;

  @NonNull
  public final TextView llActivityStoreListChangeCityCount;

  /**
   * Typed as RecyclerView despite the lv prefix; this binding sets no adapter, so any list content
   * must come from the caller.
   */
  @NonNull
  public final RecyclerView lvActivityStoreListArea;

  @NonNull
  public final TextView tvActivityStoreListCity;

  private LayoutStoreListAreaViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llActivityStoreListChangeCity,
      @NonNull TextView llActivityStoreListChangeCityCount,
      @NonNull RecyclerView lvActivityStoreListArea, @NonNull TextView tvActivityStoreListCity) {
    this.rootView = rootView;
    this.llActivityStoreListChangeCity = llActivityStoreListChangeCity;
    this.llActivityStoreListChangeCityCount = llActivityStoreListChangeCityCount;
    this.lvActivityStoreListArea = lvActivityStoreListArea;
    this.tvActivityStoreListCity = tvActivityStoreListCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreListAreaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that the returned view is the layout root, then attaches it manually;
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutStoreListAreaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_store_list_area_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four ids in field order. The first null result breaks out with id still naming that
   * view, so only that view appears in the message. The root must be a LinearLayout, or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static LayoutStoreListAreaViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ll_activity_store_list_change_city;
      RelativeLayout llActivityStoreListChangeCity = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreListChangeCity == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_list_change_city_count;
      TextView llActivityStoreListChangeCityCount = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreListChangeCityCount == null) {
        break missingId;
      }

      id = R.id.lv_activity_store_list_area;
      RecyclerView lvActivityStoreListArea = ViewBindings.findChildViewById(rootView, id);
      if (lvActivityStoreListArea == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_list_city;
      TextView tvActivityStoreListCity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreListCity == null) {
        break missingId;
      }

      return new LayoutStoreListAreaViewBinding((LinearLayout) rootView,
          llActivityStoreListChangeCity, llActivityStoreListChangeCityCount,
          lvActivityStoreListArea, tvActivityStoreListCity);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
