/*
 * Binds the item discount detail layout. It looks up eleven child views by id: six
 * THDesignTextView, one THDesignIconFontTextView and four LinearLayout. inflate builds the tree
 * from dialog_fragment_cashier_item_discount_detail_layout and passes it to bind. bind checks the
 * views in declaration order and creates an instance only when every one is found. All references
 * are final and set once in the private constructor, so a binding always refers to the single view
 * tree it was built from.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentCashierItemDiscountDetailLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. Its class is checked only by the cast at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignTextView discountExpand;

  @NonNull
  public final THDesignTextView discountExpandActRule;

  @NonNull
  public final THDesignTextView discountExpandActRuleContent;

  @NonNull
  public final THDesignTextView discountExpandActTime;

  @NonNull
  public final THDesignTextView discountExpandActTimeContent;

  @NonNull
  public final THDesignTextView discountTitle;

  @NonNull
  public final THDesignIconFontTextView iconDiscountExpand;

  @NonNull
  public final LinearLayout llDiscountExpand;

  @NonNull
  public final LinearLayout llDiscountExpandActRule;

  @NonNull
  public final LinearLayout llDiscountExpandActTime;

  @NonNull
  public final LinearLayout llDiscountExpandGroup;

  /**
   * Private, so instances come only from bind. Every argument is therefore a non-null view found
   * under the same root.
   */
  private DialogFragmentCashierItemDiscountDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignTextView discountExpand, @NonNull THDesignTextView discountExpandActRule,
      @NonNull THDesignTextView discountExpandActRuleContent,
      @NonNull THDesignTextView discountExpandActTime,
      @NonNull THDesignTextView discountExpandActTimeContent,
      @NonNull THDesignTextView discountTitle,
      @NonNull THDesignIconFontTextView iconDiscountExpand,
      @NonNull LinearLayout llDiscountExpand, @NonNull LinearLayout llDiscountExpandActRule,
      @NonNull LinearLayout llDiscountExpandActTime,
      @NonNull LinearLayout llDiscountExpandGroup) {
    this.rootView = rootView;
    this.discountExpand = discountExpand;
    this.discountExpandActRule = discountExpandActRule;
    this.discountExpandActRuleContent = discountExpandActRuleContent;
    this.discountExpandActTime = discountExpandActTime;
    this.discountExpandActTimeContent = discountExpandActTimeContent;
    this.discountTitle = discountTitle;
    this.iconDiscountExpand = iconDiscountExpand;
    this.llDiscountExpand = llDiscountExpand;
    this.llDiscountExpandActRule = llDiscountExpandActRule;
    this.llDiscountExpandActTime = llDiscountExpandActTime;
    this.llDiscountExpandGroup = llDiscountExpandGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
    // methods on the root without casting.
    return rootView;
  }

  @NonNull
  public static DialogFragmentCashierItemDiscountDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching. The root is returned detached, with layout parameters not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCashierItemDiscountDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by the addView below rather than by the inflater. That call
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_cashier_item_discount_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCashierItemDiscountDetailLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      // Lookups run in field declaration order. When several views are missing, only the first one
      // reached in this sequence is named in the exception.
      id = R.id.discount_expand;
      THDesignTextView discountExpand = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountExpand == null) {
        break missingId;
      }

      id = R.id.discount_expand_act_rule;
      THDesignTextView discountExpandActRule = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountExpandActRule == null) {
        break missingId;
      }

      id = R.id.discount_expand_act_rule_content;
      THDesignTextView discountExpandActRuleContent = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountExpandActRuleContent == null) {
        break missingId;
      }

      id = R.id.discount_expand_act_time;
      THDesignTextView discountExpandActTime = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountExpandActTime == null) {
        break missingId;
      }

      id = R.id.discount_expand_act_time_content;
      THDesignTextView discountExpandActTimeContent = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountExpandActTimeContent == null) {
        break missingId;
      }

      id = R.id.discount_title;
      THDesignTextView discountTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.icon_discount_expand;
      // The cast expects the icon-font widget. A plain text view under this id throws
      // ClassCastException rather than being reported as missing.
      THDesignIconFontTextView iconDiscountExpand = (THDesignIconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconDiscountExpand == null) {
        break missingId;
      }

      id = R.id.ll_discount_expand;
      LinearLayout llDiscountExpand = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDiscountExpand == null) {
        break missingId;
      }

      id = R.id.ll_discount_expand_act_rule;
      LinearLayout llDiscountExpandActRule = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDiscountExpandActRule == null) {
        break missingId;
      }

      id = R.id.ll_discount_expand_act_time;
      LinearLayout llDiscountExpandActTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDiscountExpandActTime == null) {
        break missingId;
      }

      id = R.id.ll_discount_expand_group;
      LinearLayout llDiscountExpandGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDiscountExpandGroup == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. This is the single place where a
      // non-LinearLayout root fails.
      return new DialogFragmentCashierItemDiscountDetailLayoutBinding((LinearLayout) rootView,
          discountExpand, discountExpandActRule, discountExpandActRuleContent, discountExpandActTime,
          discountExpandActTimeContent, discountTitle, iconDiscountExpand, llDiscountExpand,
          llDiscountExpandActRule, llDiscountExpandActTime, llDiscountExpandGroup);
    }
    // Worked case: if every view but ll_discount_expand_group is present, the final check breaks
    // out with id still set to it, and the message ends with
    // <package>:id/ll_discount_expand_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
