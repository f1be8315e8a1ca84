/*
 * Binds the grade rule layout: it inflates the layout, looks up its two text views by ID, and
 * holds them with the LinearLayout root. bind checks the shop link first, then the super-member
 * link, and throws NullPointerException naming the first one it cannot find.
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

public final class ActivityGradeRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvJumpShop;

  @NonNull
  public final TextView tvJumpSuperMember;

  private ActivityGradeRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvJumpShop,
      @NonNull TextView tvJumpSuperMember) {
    this.rootView = rootView;
    this.tvJumpShop = tvJumpShop;
    this.tvJumpSuperMember = tvJumpSuperMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGradeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added to the parent by hand; with attachToParent true, a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_grade_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradeRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_jump_shop;
      TextView tvJumpShop = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpShop == null) {
        break missingId;
      }

      id = R.id.tv_jump_super_member;
      TextView tvJumpSuperMember = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpSuperMember == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root of the wrong type surfaces as
      // ClassCastException, not as a missing-ID error.
      return new ActivityGradeRuleBinding((LinearLayout) rootView, tvJumpShop, tvJumpSuperMember);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
