/*
 * Binds one row layout, item_activity_message_list, whose root is a LinearLayout. inflate builds
 * the tree and calls bind, which looks up eleven required children in a fixed order and stores
 * them in public final fields, throwing NullPointerException for the first one that is missing.
 * Unlike the root fields of the other bindings, llActivityMessageListRoot is found as a child by
 * id rather than taken from the root, so it is a separate view from the result of getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.SwipeMenuLayout;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind through the private constructor, so holding one means all eleven
 * views were found.
 */
public final class ItemActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMessageNum;

  @NonNull
  public final ImageView imgSilence;

  @NonNull
  public final CircularImage ivActivityMessageListItemIcon;

  @NonNull
  public final ImageView ivCustomerTag;

  /**
   * Filled by an id lookup below the root, so it is never the same object as rootView.
   */
  @NonNull
  public final LinearLayout llActivityMessageListRoot;

  @NonNull
  public final SwipeMenuLayout swipeMl;

  @NonNull
  public final TextView tvActivityMessageListItemContent;

  @NonNull
  public final TuhuMediumTextView tvActivityMessageListItemNumber;

  @NonNull
  public final TextView tvActivityMessageListItemTime;

  @NonNull
  public final TuhuBoldTextView tvActivityMessageListItemTitle;

  @NonNull
  public final TextView tvBtnDel;

  private ItemActivityMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMessageNum, @NonNull ImageView imgSilence,
      @NonNull CircularImage ivActivityMessageListItemIcon, @NonNull ImageView ivCustomerTag,
      @NonNull LinearLayout llActivityMessageListRoot, @NonNull SwipeMenuLayout swipeMl,
      @NonNull TextView tvActivityMessageListItemContent,
      @NonNull TuhuMediumTextView tvActivityMessageListItemNumber,
      @NonNull TextView tvActivityMessageListItemTime,
      @NonNull TuhuBoldTextView tvActivityMessageListItemTitle, @NonNull TextView tvBtnDel) {
    this.rootView = rootView;
    this.clMessageNum = clMessageNum;
    this.imgSilence = imgSilence;
    this.ivActivityMessageListItemIcon = ivActivityMessageListItemIcon;
    this.ivCustomerTag = ivCustomerTag;
    this.llActivityMessageListRoot = llActivityMessageListRoot;
    this.swipeMl = swipeMl;
    this.tvActivityMessageListItemContent = tvActivityMessageListItemContent;
    this.tvActivityMessageListItemNumber = tvActivityMessageListItemNumber;
    this.tvActivityMessageListItemTime = tvActivityMessageListItemTime;
    this.tvActivityMessageListItemTitle = tvActivityMessageListItemTitle;
    this.tvBtnDel = tvBtnDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, so the root is neither attached
   * nor given parent layout params.
   */
  @NonNull
  public static ItemActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching happens in the addView call
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a row missing a child view is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemActivityMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first missing view in this
    // order. For example, if cl_message_num and img_silence exist but
    // iv_activity_message_list_item_icon does not, the exception names that icon id and the later
    // eight lookups never run.
    missingId: {
      id = R.id.cl_message_num;
      ConstraintLayout clMessageNum = ViewBindings.findChildViewById(rootView, id);
      if (clMessageNum == null) {
        break missingId;
      }

      id = R.id.img_silence;
      ImageView imgSilence = ViewBindings.findChildViewById(rootView, id);
      if (imgSilence == null) {
        break missingId;
      }

      id = R.id.iv_activity_message_list_item_icon;
      CircularImage ivActivityMessageListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMessageListItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_customer_tag;
      ImageView ivCustomerTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerTag == null) {
        break missingId;
      }

      // The search covers only views below rootView, so an id placed on the root itself would not
      // match and would fail here.
      id = R.id.ll_activity_message_list_root;
      LinearLayout llActivityMessageListRoot = ViewBindings.findChildViewById(rootView, id);
      if (llActivityMessageListRoot == null) {
        break missingId;
      }

      id = R.id.swipe_ml;
      SwipeMenuLayout swipeMl = ViewBindings.findChildViewById(rootView, id);
      if (swipeMl == null) {
        break missingId;
      }

      id = R.id.tv_activity_message_list_item_content;
      TextView tvActivityMessageListItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMessageListItemContent == null) {
        break missingId;
      }

      id = R.id.tv_activity_message_list_item_number;
      TuhuMediumTextView tvActivityMessageListItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMessageListItemNumber == null) {
        break missingId;
      }

      id = R.id.tv_activity_message_list_item_time;
      TextView tvActivityMessageListItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMessageListItemTime == null) {
        break missingId;
      }

      id = R.id.tv_activity_message_list_item_title;
      TuhuBoldTextView tvActivityMessageListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMessageListItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_btn_del;
      TextView tvBtnDel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnDel == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new ItemActivityMessageListBinding((LinearLayout) rootView, clMessageNum, imgSilence,
          ivActivityMessageListItemIcon, ivCustomerTag, llActivityMessageListRoot, swipeMl,
          tvActivityMessageListItemContent, tvActivityMessageListItemNumber,
          tvActivityMessageListItemTime, tvActivityMessageListItemTitle, tvBtnDel);
    }
    // Converts the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing stops callers from getting a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
