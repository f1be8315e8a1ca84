package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.view.bbsbanner.BBSBannerManager;
import cn.DorteMex.android.R;

/**
 * This is the viewBinding class for the layout/listitem_top_detail_item_banner_two_view.xml
 */
public final class ListitemTopDetailItemBannerTwoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BBSBannerManager bbsBannerManager;

  private ListitemTopDetailItemBannerTwoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BBSBannerManager bbsBannerManager) {
    this.rootView = rootView;
    this.bbsBannerManager = bbsBannerManager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout/listitem_top_detail_item_banner_two_view.xml to get the ViewBinding
   * instance.
   */
  @NonNull
  public static ListitemTopDetailItemBannerTwoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout/listitem_top_detail_item_banner_two_view.xml to get the ViewBinding
   * instance.
   */
  @NonNull
  public static ListitemTopDetailItemBannerTwoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so the returned root is the item view. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.listitem_top_detail_item_banner_two_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the ViewBinding instance for the already inflated root view in the layout
   */
  @NonNull
  public static ListitemTopDetailItemBannerTwoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only one descendant is required. If it is absent, the exception names bbs_banner_manager.
    missingId: {
      id = R.id.bbs_banner_manager;
      BBSBannerManager bbsBannerManager = ViewBindings.findChildViewById(rootView, id);
      if (bbsBannerManager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ListitemTopDetailItemBannerTwoViewBinding((RelativeLayout) rootView, bbsBannerManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
