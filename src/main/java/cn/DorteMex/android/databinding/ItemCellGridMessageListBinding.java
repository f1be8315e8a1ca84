/*
 * Holds typed references to the status text, icon and bold title in the
 * item_cell_grid_message_list layout. Either inflate overload inflates that layout and hands its
 * root to bind. bind resolves car_status, icon_message and title_message in that order and throws
 * a NullPointerException naming the first ID it cannot find. The root is cast to RelativeLayout,
 * so a layout whose top view has another type fails in bind even when every child is present.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCellGridMessageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView carStatus;

  @NonNull
  public final ImageView iconMessage;

  @NonNull
  public final TuhuBoldTextView titleMessage;

  private ItemCellGridMessageListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView carStatus, @NonNull ImageView iconMessage,
      @NonNull TuhuBoldTextView titleMessage) {
    this.rootView = rootView;
    this.carStatus = carStatus;
    this.iconMessage = iconMessage;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellGridMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellGridMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. With attachToParent true, the root is added to parent
    // explicitly, so parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_cell_grid_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellGridMessageListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is reassigned before each search. This means that after a break, getResourceName below
    // receives the ID that was being sought when a lookup returned null.
    missingId: {
      id = R.id.car_status;
      TextView carStatus = ViewBindings.findChildViewById(rootView, R.id.car_status);
      if (carStatus == null) {
        break missingId;
      }

      id = R.id.icon_message;
      ImageView iconMessage = ViewBindings.findChildViewById(rootView, R.id.icon_message);
      if (iconMessage == null) {
        break missingId;
      }

      id = R.id.title_message;
      TuhuBoldTextView titleMessage = ViewBindings.findChildViewById(rootView, R.id.title_message);
      if (titleMessage == null) {
        break missingId;
      }

      return new ItemCellGridMessageListBinding((RelativeLayout) rootView, carStatus, iconMessage,
          titleMessage);
    }
    // Runs only when the labelled block is left by a break. A successful bind returns from inside
    // the block before reaching here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
