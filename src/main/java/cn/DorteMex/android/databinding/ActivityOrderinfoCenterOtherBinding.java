/*
 * Gives typed access to the five child views of the activity_orderinfo_center_other layout,
 * including a FrameLayout exposed as fragmentContainer and an IconFontTextView. inflate builds the
 * layout and passes its root to bind. bind checks each view in turn and builds the binding only
 * when all five exist; otherwise it throws, naming the first missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityOrderinfoCenterOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeleftButton;

  @NonNull
  public final LinearLayout backColor;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final IconFontTextView imgClose;

  @NonNull
  public final View orderLine;

  private ActivityOrderinfoCenterOtherBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeleftButton, @NonNull LinearLayout backColor,
      @NonNull FrameLayout fragmentContainer, @NonNull IconFontTextView imgClose,
      @NonNull View orderLine) {
    this.rootView = rootView;
    this.RelativeleftButton = RelativeleftButton;
    this.backColor = backColor;
    this.fragmentContainer = fragmentContainer;
    this.imgClose = imgClose;
    this.orderLine = orderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderinfoCenterOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderinfoCenterOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths, the inflater never attaches, so the value returned here is
    // the layout's own root. Attaching with a null parent would fail on addView.
    View root = inflater.inflate(R.layout.activity_orderinfo_center_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderinfoCenterOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Same sequence as the larger binding: each ID is set, looked up and checked before the next,
    // so only the first absent view is reported.
    missingId: {
      id = R.id.Relativeleft_button;
      RelativeLayout RelativeleftButton = ViewBindings.findChildViewById(rootView, id);
      if (RelativeleftButton == null) {
        break missingId;
      }

      // Resolved from the cn.dortemex.kf R class, not this module's R, so that resource must be
      // present in the inflated layout.
      id = cn.dortemex.kf.R.id.back_color;
      LinearLayout backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_close;
      IconFontTextView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // order_line is typed as plain View, so any widget class under that ID satisfies this
      // lookup.
      id = R.id.order_line;
      View orderLine = ViewBindings.findChildViewById(rootView, id);
      if (orderLine == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded. The root itself must be a LinearLayout, or
      // this cast throws.
      return new ActivityOrderinfoCenterOtherBinding((LinearLayout) rootView, RelativeleftButton,
          backColor, fragmentContainer, imgClose, orderLine);
    }
    // A failed lookup such as img_close yields a message ending in id/img_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
