/*
 * Binds a list-item layout with a ConstraintLayout root holding an icon-font arrow and three text
 * views for a tag, a count and a name. Both inflate overloads end in bind. It fetches the four
 * children by id in a fixed order and passes them to the private constructor, so a returned
 * instance has every field set. The first absent child ends binding with a NullPointerException
 * that names its id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOrderConfirmMaintenanceSceneGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconFontTextView tvGiftArrowDown;

  @NonNull
  public final TextView tvGiftTag;

  @NonNull
  public final TextView tvSceneGiftCount;

  @NonNull
  public final TextView tvSceneGiftName;

  private ItemOrderConfirmMaintenanceSceneGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView tvGiftArrowDown, @NonNull TextView tvGiftTag,
      @NonNull TextView tvSceneGiftCount, @NonNull TextView tvSceneGiftName) {
    this.rootView = rootView;
    this.tvGiftArrowDown = tvGiftArrowDown;
    this.tvGiftTag = tvGiftTag;
    this.tvSceneGiftCount = tvSceneGiftCount;
    this.tvSceneGiftName = tvSceneGiftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmMaintenanceSceneGiftBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmMaintenanceSceneGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that suit that
    // parent. Whether to attach is decided just below.
    View root = inflater.inflate(R.layout.item_order_confirm_maintenance_scene_gift, parent, false);
    // The parent must be non-null here. A null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmMaintenanceSceneGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_gift_arrow_down;
      // The cast requires the view under tv_gift_arrow_down to be an IconFontTextView. Any other
      // type throws ClassCastException instead of the missing-view error.
      IconFontTextView tvGiftArrowDown = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftArrowDown == null) {
        break missingId;
      }

      id = R.id.tv_gift_tag;
      TextView tvGiftTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTag == null) {
        break missingId;
      }

      id = R.id.tv_scene_gift_count;
      TextView tvSceneGiftCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSceneGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_scene_gift_name;
      TextView tvSceneGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSceneGiftName == null) {
        break missingId;
      }

      return new ItemOrderConfirmMaintenanceSceneGiftBinding((ConstraintLayout) rootView,
          tvGiftArrowDown, tvGiftTag, tvSceneGiftCount, tvSceneGiftName);
    }
    // getResourceName returns the full name of the failed id in the form package:id/entry. When
    // only the count is absent, the message reads Missing required view with ID:
    // package:id/tv_scene_gift_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
