/*
 * Binds the item_store_brief_desc_skill_power layout, whose LinearLayout root holds a single
 * TextView, to typed fields. Every inflate path funnels into bind, which checks that the text view
 * exists before building the binding and otherwise throws with the id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemStoreBriefDescSkillPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemStoreBriefDescSkillPowerText;

  private ItemStoreBriefDescSkillPowerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemStoreBriefDescSkillPowerText) {
    this.rootView = rootView;
    this.tvItemStoreBriefDescSkillPowerText = tvItemStoreBriefDescSkillPowerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBriefDescSkillPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and the
    // view stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBriefDescSkillPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_brief_desc_skill_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBriefDescSkillPowerBinding bind(@NonNull View rootView) {
    // A missing child view throws with the resource name of its id.
    int id;
    missingId: {
      id = R.id.tv_item_store_brief_desc_skill_power_text;
      // findChildViewById searches rootView's descendants for the id. A null result breaks out of
      // the labeled block to the throw below, instead of returning a binding with a null field.
      TextView tvItemStoreBriefDescSkillPowerText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStoreBriefDescSkillPowerText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new ItemStoreBriefDescSkillPowerBinding((LinearLayout) rootView, tvItemStoreBriefDescSkillPowerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
