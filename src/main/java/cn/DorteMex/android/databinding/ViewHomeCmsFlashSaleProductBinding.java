/*
 * Binds the flash-sale product layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up four child slots by id and wraps each
 * one with ItemModularFlashSaleVer2Binding. The root view is exposed both by getRoot and as
 * group1, so both refer to the same ConstraintLayout. Slots are looked up in order from 0 to 3,
 * and a missing slot stops binding with an exception.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHomeCmsFlashSaleProductBinding implements ViewBinding {

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout group1;

  @NonNull
  public final ItemModularFlashSaleVer2Binding vPit0;

  @NonNull
  public final ItemModularFlashSaleVer2Binding vPit1;

  @NonNull
  public final ItemModularFlashSaleVer2Binding vPit2;

  @NonNull
  public final ItemModularFlashSaleVer2Binding vPit3;

  private ViewHomeCmsFlashSaleProductBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout group1,
      @NonNull ItemModularFlashSaleVer2Binding vPit0, @NonNull ItemModularFlashSaleVer2Binding vPit1,
      @NonNull ItemModularFlashSaleVer2Binding vPit2, @NonNull ItemModularFlashSaleVer2Binding vPit3) {
    this.rootView = rootView;
    this.group1 = group1;
    this.vPit0 = vPit0;
    this.vPit1 = vPit1;
    this.vPit2 = vPit2;
    this.vPit3 = vPit3;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCmsFlashSaleProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeCmsFlashSaleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching happens here with addView, so the returned
    // binding always wraps the layout's own root rather than the parent. With attachToParent
    // false, the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_home_cms_flash_sale_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCmsFlashSaleProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is cast directly, so bind needs a view whose root is a ConstraintLayout. Any
      // other type throws ClassCastException before any child lookup.
      androidx.constraintlayout.widget.ConstraintLayout group1 = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      // id is set before each lookup so that, on a break, it still names the slot that was not
      // found. For example, if v_pit_2 is absent, slots 0 and 1 are already bound but discarded,
      // and the error names v_pit_2.
      id = R.id.v_pit_0;
      View vPit0 = ViewBindings.findChildViewById(rootView, id);
      if (vPit0 == null) {
        break missingId;
      }
      ItemModularFlashSaleVer2Binding binding_vPit0 = ItemModularFlashSaleVer2Binding.bind(vPit0);

      id = R.id.v_pit_1;
      View vPit1 = ViewBindings.findChildViewById(rootView, id);
      if (vPit1 == null) {
        break missingId;
      }
      ItemModularFlashSaleVer2Binding binding_vPit1 = ItemModularFlashSaleVer2Binding.bind(vPit1);

      id = R.id.v_pit_2;
      View vPit2 = ViewBindings.findChildViewById(rootView, id);
      if (vPit2 == null) {
        break missingId;
      }
      ItemModularFlashSaleVer2Binding binding_vPit2 = ItemModularFlashSaleVer2Binding.bind(vPit2);

      id = R.id.v_pit_3;
      View vPit3 = ViewBindings.findChildViewById(rootView, id);
      if (vPit3 == null) {
        break missingId;
      }
      ItemModularFlashSaleVer2Binding binding_vPit3 = ItemModularFlashSaleVer2Binding.bind(vPit3);

      return new ViewHomeCmsFlashSaleProductBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, group1, binding_vPit0, binding_vPit1, binding_vPit2, binding_vPit3);
    }
    // getResourceName turns the integer id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
