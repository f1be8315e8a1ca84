/*
 * Wraps the item_love_car_guidance_instruction layout and exposes a LinearLayout container and two
 * text views as typed final fields. The inflate overloads inflate that layout and end in bind.
 * bind looks up the dialog_love_car_info_current, know_switch_rule and
 * love_car_instruction_message ids and builds the binding only when all three are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemJaldaTiaGuidanceInstructionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field names differ from the layout ids that bind looks up, so renaming a field here does
   * not change which view it is bound to.
   */
  @NonNull
  public final LinearLayout dialogJaldaTiaInfoCurrent;

  @NonNull
  public final TextView knowSwitchRule;

  @NonNull
  public final TextView jaldaTiaInstructionMessage;

  private ItemJaldaTiaGuidanceInstructionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogJaldaTiaInfoCurrent, @NonNull TextView knowSwitchRule,
      @NonNull TextView jaldaTiaInstructionMessage) {
    this.rootView = rootView;
    this.dialogJaldaTiaInfoCurrent = dialogJaldaTiaInfoCurrent;
    this.knowSwitchRule = knowSwitchRule;
    this.jaldaTiaInstructionMessage = jaldaTiaInstructionMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJaldaTiaGuidanceInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJaldaTiaGuidanceInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is item_love_car_guidance_instruction. A non-null parent only
    // supplies layout params, and attaching happens by hand below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_love_car_guidance_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJaldaTiaGuidanceInstructionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labelled block sends every failed lookup to one exception path, and id records which
    // view was missing when the block was left.
    missingId: {
      id = R.id.dialog_love_car_info_current;
      // A view with this id must be a LinearLayout, or the typed assignment throws
      // ClassCastException.
      LinearLayout dialogJaldaTiaInfoCurrent = ViewBindings.findChildViewById(rootView, id);
      if (dialogJaldaTiaInfoCurrent == null) {
        break missingId;
      }

      id = R.id.know_switch_rule;
      TextView knowSwitchRule = ViewBindings.findChildViewById(rootView, id);
      if (knowSwitchRule == null) {
        break missingId;
      }

      id = R.id.love_car_instruction_message;
      TextView jaldaTiaInstructionMessage = ViewBindings.findChildViewById(rootView, id);
      if (jaldaTiaInstructionMessage == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root throws ClassCastException if the inflated layout's
      // top-level view is of another type.
      return new ItemJaldaTiaGuidanceInstructionBinding((RelativeLayout) rootView,
          dialogJaldaTiaInfoCurrent, knowSwitchRule, jaldaTiaInstructionMessage);
    }
    // If know_switch_rule is missing, for example, id still holds R.id.know_switch_rule, and its
    // full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
