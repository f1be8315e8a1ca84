/*
 * Turns the item_message_list_banner layout into a holder for a LinearLayout root with a member
 * banner and an open-notification row made of a container, a text and a button. inflate builds the
 * tree and passes its root to bind. bind resolves the four ids in order and returns the holder, or
 * throws for the first id not found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;

public final class ItemMessageListBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the view found under banner_member to CommonActivityBanner, so a different class
   * there fails with ClassCastException.
   */
  @NonNull
  public final CommonActivityBanner bannerMember;

  @NonNull
  public final Button btnOpenNotification;

  @NonNull
  public final LinearLayout llOpenNotification;

  @NonNull
  public final TextView tvOpenNotification;

  private ItemMessageListBannerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActivityBanner bannerMember, @NonNull Button btnOpenNotification,
      @NonNull LinearLayout llOpenNotification, @NonNull TextView tvOpenNotification) {
    this.rootView = rootView;
    this.bannerMember = bannerMember;
    this.btnOpenNotification = btnOpenNotification;
    this.llOpenNotification = llOpenNotification;
    this.tvOpenNotification = tvOpenNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. With attachToParent true
    // the root is added below, and the parent must be non-null.
    View root = inflater.inflate(R.layout.item_message_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageListBannerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If btn_open_notification is missing, ll_open_notification
    // and tv_open_notification are not searched, and the message names btn_open_notification.
    missingId: {
      id = R.id.banner_member;
      CommonActivityBanner bannerMember = ViewBindings.findChildViewById(rootView, id);
      if (bannerMember == null) {
        break missingId;
      }

      id = R.id.btn_open_notification;
      Button btnOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNotification == null) {
        break missingId;
      }

      id = R.id.ll_open_notification;
      LinearLayout llOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (llOpenNotification == null) {
        break missingId;
      }

      id = R.id.tv_open_notification;
      TextView tvOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotification == null) {
        break missingId;
      }

      // Reached only with all four children present; the root must be a LinearLayout for the cast.
      return new ItemMessageListBannerBinding((LinearLayout) rootView, bannerMember,
          btnOpenNotification, llOpenNotification, tvOpenNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
