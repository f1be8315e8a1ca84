/*
 * Binds a banner list item whose RelativeLayout root contains a CardView and a BBSBannerManager.
 * The inflate overloads load the layout and pass its root to bind. bind looks up the two views by
 * id and either returns a binding holding them or throws a NullPointerException naming the first
 * id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.view.bbsbanner.BBSBannerManager;
import cn.DorteMex.android.R;

/**
 * This is the viewBinding class for the layout/listitem_top_detail_item_banner_one_view.xml
 */
public final class ListitemTopDetailItemBannerOneViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BBSBannerManager bbsBannerManager;

  @NonNull
  public final CardView bbsBannerManagerCard;

  private ListitemTopDetailItemBannerOneViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BBSBannerManager bbsBannerManager, @NonNull CardView bbsBannerManagerCard) {
    this.rootView = rootView;
    this.bbsBannerManager = bbsBannerManager;
    this.bbsBannerManagerCard = bbsBannerManagerCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout/listitem_top_detail_item_banner_one_view.xml to get the ViewBinding
   * instance.
   */
  @NonNull
  public static ListitemTopDetailItemBannerOneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout/listitem_top_detail_item_banner_one_view.xml to get the ViewBinding
   * instance.
   */
  @NonNull
  public static ListitemTopDetailItemBannerOneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the addView call below does the attaching and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_top_detail_item_banner_one_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the ViewBinding instance for the already inflated root view in the layout
   */
  @NonNull
  public static ListitemTopDetailItemBannerOneViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The card is looked up after the banner manager, so when both are missing the reported id is
    // bbs_banner_manager. Any miss leaves the block by break, and it returns only when both are
    // found.
    missingId: {
      id = R.id.bbs_banner_manager;
      BBSBannerManager bbsBannerManager = ViewBindings.findChildViewById(rootView, id);
      if (bbsBannerManager == null) {
        break missingId;
      }

      id = R.id.bbs_banner_manager_card;
      CardView bbsBannerManagerCard = ViewBindings.findChildViewById(rootView, id);
      if (bbsBannerManagerCard == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top view is a RelativeLayout.
      return new ListitemTopDetailItemBannerOneViewBinding((RelativeLayout) rootView,
          bbsBannerManager, bbsBannerManagerCard);
    }
    // Reached only through a break; id holds the lookup that returned null, and getResourceName
    // turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
