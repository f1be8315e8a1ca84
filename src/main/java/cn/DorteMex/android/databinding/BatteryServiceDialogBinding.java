/*
 * Gives typed access to the battery_service_dialog layout: a RelativeLayout root with a close
 * icon, a title and a content text view. inflate builds the view and passes it to bind. bind
 * resolves all three ids in order and throws on the first one it cannot find. Two of the ids come
 * from the imported resource class and one from cn.DorteMex.android.R. Each must match an id used
 * in the inflated layout, or the lookup for it fails.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds battery_service_dialog, whose ids come from two resource classes; the layout itself is in
 * cn.DorteMex.android.R.
 */
public final class BatteryServiceDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView tvClose;

  @NonNull
  public final THDesignTextView tvContent;

  @NonNull
  public final THDesignTextView tvTitle;

  /**
   * Private; bind constructs it only after all three lookups return views.
   */
  private BatteryServiceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView tvClose, @NonNull THDesignTextView tvContent,
      @NonNull THDesignTextView tvTitle) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the imported R here is cn.dortemex.kf.R, which is used for some ids
    // below.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.battery_service_dialog, parent, false);
    // The parent, if given, is used only during inflation; the view is added to it only when
    // attachToParent is true, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static BatteryServiceDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Unqualified R here is the imported cn.dortemex.kf.R.
      id = R.id.tv_close;
      IconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Qualified to take this id from the same class as the layout rather than the imported one.
      id = cn.DorteMex.android.R.id.tv_content;
      THDesignTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BatteryServiceDialogBinding((RelativeLayout) rootView, tvClose, tvContent,
          tvTitle);
    }
    // getResourceName works on whichever class's id was last assigned, so the message shows that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
