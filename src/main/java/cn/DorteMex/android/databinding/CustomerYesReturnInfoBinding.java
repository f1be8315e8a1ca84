/*
 * Gives typed access to the views of the customer_yes_return_info layout. A caller either inflates
 * the layout through one of the two inflate methods or passes an existing root to bind. Both paths
 * end in bind, which looks up 24 child views by id. Only when every lookup succeeds does bind pass
 * the views and the root to the private constructor. The resulting object holds nothing but those
 * final references, so it describes exactly one view tree. A missing view makes bind throw instead
 * of returning a partly filled binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.util.MyGridGetView;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;

/**
 * The constructor is private, so instances come only from bind. Every public field therefore holds
 * a view that bind has already found, and none of them is ever null.
 */
public final class CustomerYesReturnInfoBinding implements ViewBinding {

  /**
   * Holds the inflated or supplied root, cast to LinearLayout in bind. getRoot returns it, and it
   * is the view a caller adds to a window or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backColor;

  @NonNull
  public final ImageView btnTopLeft;

  @NonNull
  public final IconFontTextView checkboxIcon;

  @NonNull
  public final TextView checkboxIconDescribe;

  @NonNull
  public final TextView complaintFilesDescribeBottomLeft;

  @NonNull
  public final TextView complaintFilesDescribeTopLeft;

  @NonNull
  public final LinearLayout complaintFilesMatch;

  @NonNull
  public final TextView complaintFilesTitle;

  @NonNull
  public final Button complaintReturnBtn;

  @NonNull
  public final TextView complaintReturnDescribe;

  @NonNull
  public final TextView complaintReturnDescribeLeft;

  @NonNull
  public final LinearLayout complaintReturnDescribeMatch;

  @NonNull
  public final EditText complaintReturnEdi;

  @NonNull
  public final TextView complaintReturnEdiLimit;

  @NonNull
  public final MyGridGetView complaintReturnFiles;

  @NonNull
  public final NestedScrollView complaintReturnNested;

  @NonNull
  public final RelativeLayout complaintReturnReasonWarp;

  @NonNull
  public final XRecyclerView complaintReturnRecyclerView;

  @NonNull
  public final TextView complaintReturnTitle;

  @NonNull
  public final TextView complaintReturnTitleLeft;

  @NonNull
  public final TextView orderReturnReason;

  @NonNull
  public final RelativeLayout reCheckboxContent;

  @NonNull
  public final Button topCenterBtnPay;

  @NonNull
  public final TextView topCenterTextpay;

  /**
   * Only stores the references and does no lookups or checks of its own. The non-null guarantee on
   * the fields depends on bind being the only caller.
   */
  private CustomerYesReturnInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backColor, @NonNull ImageView btnTopLeft,
      @NonNull IconFontTextView checkboxIcon, @NonNull TextView checkboxIconDescribe,
      @NonNull TextView complaintFilesDescribeBottomLeft,
      @NonNull TextView complaintFilesDescribeTopLeft, @NonNull LinearLayout complaintFilesMatch,
      @NonNull TextView complaintFilesTitle, @NonNull Button complaintReturnBtn,
      @NonNull TextView complaintReturnDescribe, @NonNull TextView complaintReturnDescribeLeft,
      @NonNull LinearLayout complaintReturnDescribeMatch, @NonNull EditText complaintReturnEdi,
      @NonNull TextView complaintReturnEdiLimit, @NonNull MyGridGetView complaintReturnFiles,
      @NonNull NestedScrollView complaintReturnNested,
      @NonNull RelativeLayout complaintReturnReasonWarp,
      @NonNull XRecyclerView complaintReturnRecyclerView, @NonNull TextView complaintReturnTitle,
      @NonNull TextView complaintReturnTitleLeft, @NonNull TextView orderReturnReason,
      @NonNull RelativeLayout reCheckboxContent, @NonNull Button topCenterBtnPay,
      @NonNull TextView topCenterTextpay) {
    this.rootView = rootView;
    this.backColor = backColor;
    this.btnTopLeft = btnTopLeft;
    this.checkboxIcon = checkboxIcon;
    this.checkboxIconDescribe = checkboxIconDescribe;
    this.complaintFilesDescribeBottomLeft = complaintFilesDescribeBottomLeft;
    this.complaintFilesDescribeTopLeft = complaintFilesDescribeTopLeft;
    this.complaintFilesMatch = complaintFilesMatch;
    this.complaintFilesTitle = complaintFilesTitle;
    this.complaintReturnBtn = complaintReturnBtn;
    this.complaintReturnDescribe = complaintReturnDescribe;
    this.complaintReturnDescribeLeft = complaintReturnDescribeLeft;
    this.complaintReturnDescribeMatch = complaintReturnDescribeMatch;
    this.complaintReturnEdi = complaintReturnEdi;
    this.complaintReturnEdiLimit = complaintReturnEdiLimit;
    this.complaintReturnFiles = complaintReturnFiles;
    this.complaintReturnNested = complaintReturnNested;
    this.complaintReturnReasonWarp = complaintReturnReasonWarp;
    this.complaintReturnRecyclerView = complaintReturnRecyclerView;
    this.complaintReturnTitle = complaintReturnTitle;
    this.complaintReturnTitleLeft = complaintReturnTitleLeft;
    this.orderReturnReason = orderReturnReason;
    this.reCheckboxContent = reCheckboxContent;
    this.topCenterBtnPay = topCenterBtnPay;
    this.topCenterTextpay = topCenterTextpay;
  }

  /**
   * Returns the same root object on every call. After the one-argument inflate, this root has no
   * parent until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because there is no parent, the layout_
   * attributes on the layout's root element are not turned into layout parameters at this point;
   * the caller supplies them when adding the root.
   */
  @NonNull
  public static CustomerYesReturnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerYesReturnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent, while adding the root to parent is left to the explicit addView below. The
    // layout comes from cn.DorteMex.android.R, not the imported R.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.customer_yes_return_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The view is added before bind runs, so if bind throws, the view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so freshly inflated roots and roots the caller already holds
    // are checked by the same rules.
    return bind(root);
  }

  /**
   * Works on any root view that already contains all 24 views. rootView itself must be a
   * LinearLayout, because the last step casts it to that type.
   */
  @NonNull
  public static CustomerYesReturnInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump to the error path below with a single break.
    // At that point id still holds the id that failed. Only a complete set of views reaches the
    // return inside the block.
    missingId: {
      // The first two ids come from the imported R and the rest from cn.DorteMex.android.R. Every one
      // must still name a view inside this layout, or bind fails at that lookup.
      id = R.id.back_color;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id. The lookups run in this order and the first null ends the search, so only that id is
      // reported even if later views are also missing.
      RelativeLayout backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.btn_top_left;
      ImageView btnTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnTopLeft == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.checkbox_icon;
      IconFontTextView checkboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIcon == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.checkbox_icon_describe;
      TextView checkboxIconDescribe = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIconDescribe == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_files_describe_bottom_left;
      TextView complaintFilesDescribeBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (complaintFilesDescribeBottomLeft == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_files_describe_top_left;
      TextView complaintFilesDescribeTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (complaintFilesDescribeTopLeft == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_files_match;
      LinearLayout complaintFilesMatch = ViewBindings.findChildViewById(rootView, id);
      if (complaintFilesMatch == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_files_title;
      TextView complaintFilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (complaintFilesTitle == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_btn;
      Button complaintReturnBtn = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnBtn == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_describe;
      TextView complaintReturnDescribe = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnDescribe == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_describe_left;
      TextView complaintReturnDescribeLeft = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnDescribeLeft == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_describe_match;
      LinearLayout complaintReturnDescribeMatch = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnDescribeMatch == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_edi;
      EditText complaintReturnEdi = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnEdi == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_edi_Limit;
      TextView complaintReturnEdiLimit = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnEdiLimit == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_files;
      // The result is assigned to a MyGridGetView variable, so the view with this id must be of
      // that class or a subclass. Otherwise bind fails with a ClassCastException rather than the
      // missing-view message. The same holds for the XRecyclerView and IconFontTextView lookups.
      MyGridGetView complaintReturnFiles = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnFiles == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_nested;
      NestedScrollView complaintReturnNested = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnNested == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_reason_warp;
      RelativeLayout complaintReturnReasonWarp = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnReasonWarp == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_recyclerView;
      XRecyclerView complaintReturnRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnRecyclerView == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_title;
      TextView complaintReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnTitle == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_title_left;
      TextView complaintReturnTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (complaintReturnTitleLeft == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.order_return_reason;
      TextView orderReturnReason = ViewBindings.findChildViewById(rootView, id);
      if (orderReturnReason == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.re_checkbox_content;
      RelativeLayout reCheckboxContent = ViewBindings.findChildViewById(rootView, id);
      if (reCheckboxContent == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.top_center_btn_pay;
      Button topCenterBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (topCenterBtnPay == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.top_center_textpay;
      TextView topCenterTextpay = ViewBindings.findChildViewById(rootView, id);
      if (topCenterTextpay == null) {
        break missingId;
      }

      // The root is cast only after all lookups have succeeded. A root of some other type
      // therefore fails here with a ClassCastException, not with the missing-view message.
      return new CustomerYesReturnInfoBinding((LinearLayout) rootView, backColor, btnTopLeft,
          checkboxIcon, checkboxIconDescribe, complaintFilesDescribeBottomLeft,
          complaintFilesDescribeTopLeft, complaintFilesMatch, complaintFilesTitle,
          complaintReturnBtn, complaintReturnDescribe, complaintReturnDescribeLeft,
          complaintReturnDescribeMatch, complaintReturnEdi, complaintReturnEdiLimit,
          complaintReturnFiles, complaintReturnNested, complaintReturnReasonWarp,
          complaintReturnRecyclerView, complaintReturnTitle, complaintReturnTitleLeft,
          orderReturnReason, reCheckboxContent, topCenterBtnPay, topCenterTextpay);
    }
    // Reached only through a break, so id is the lookup that failed. getResourceName turns it into
    // a full name of the form package:type/entry. For example, a missing back_color view yields a
    // message ending in ":id/back_color".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying the resource name. A caller that
    // wants to recover from a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
