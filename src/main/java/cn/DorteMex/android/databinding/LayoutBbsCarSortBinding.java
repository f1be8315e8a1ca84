/*
 * Wraps one inflated instance of the layout_bbs_car_sort layout and holds typed references to
 * sixteen of its views. Fifteen of them are found by id, and lytTab is the root itself. Both
 * inflate overloads end in bind, and a caller may also pass an already inflated tree to bind
 * directly. bind looks up each id under the root in a fixed order and builds the object only when
 * every lookup succeeds, so a constructed instance never holds a null field. The root must be a
 * RelativeLayout.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutBbsCarSortBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same object here and in lytTab, so the two fields always
   * refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lytAll;

  @NonNull
  public final RelativeLayout lytQa;

  @NonNull
  public final RelativeLayout lytShaidan;

  @NonNull
  public final LinearLayout lytSort;

  @NonNull
  public final RelativeLayout lytSubject;

  @NonNull
  public final RelativeLayout lytTab;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtQa;

  @NonNull
  public final TextView txtShaidan;

  @NonNull
  public final TextView txtSort;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final View viewAll;

  @NonNull
  public final View viewQa;

  @NonNull
  public final View viewShaidan;

  @NonNull
  public final View viewSubject;

  @NonNull
  public final IconFontTextView xiala;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private LayoutBbsCarSortBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lytAll,
      @NonNull RelativeLayout lytQa, @NonNull RelativeLayout lytShaidan,
      @NonNull LinearLayout lytSort, @NonNull RelativeLayout lytSubject,
      @NonNull RelativeLayout lytTab, @NonNull TextView txtAll, @NonNull TextView txtQa,
      @NonNull TextView txtShaidan, @NonNull TextView txtSort, @NonNull TextView txtSubject,
      @NonNull View viewAll, @NonNull View viewQa, @NonNull View viewShaidan,
      @NonNull View viewSubject, @NonNull IconFontTextView xiala) {
    this.rootView = rootView;
    this.lytAll = lytAll;
    this.lytQa = lytQa;
    this.lytShaidan = lytShaidan;
    this.lytSort = lytSort;
    this.lytSubject = lytSubject;
    this.lytTab = lytTab;
    this.txtAll = txtAll;
    this.txtQa = txtQa;
    this.txtShaidan = txtShaidan;
    this.txtSort = txtSort;
    this.txtSubject = txtSubject;
    this.viewAll = viewAll;
    this.viewQa = viewQa;
    this.viewShaidan = viewShaidan;
    this.viewSubject = viewSubject;
    this.xiala = xiala;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used to build the root's layout params,
   * and nothing is attached.
   */
  @NonNull
  public static LayoutBbsCarSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsCarSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving the attach step to the addView below. The view returned here is
    // therefore always the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.layout_bbs_car_sort, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root is already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBbsCarSortBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order shown and stop at the first null, so the exception names only the
      // first missing id. For example, with both txt_qa and xiala absent, the message names
      // txt_qa.
      id = R.id.lyt_all;
      RelativeLayout lytAll = rootView.findViewById(id);
      if (lytAll == null) {
        break missingId;
      }

      id = R.id.lyt_qa;
      RelativeLayout lytQa = rootView.findViewById(id);
      if (lytQa == null) {
        break missingId;
      }

      id = R.id.lyt_shaidan;
      RelativeLayout lytShaidan = rootView.findViewById(id);
      if (lytShaidan == null) {
        break missingId;
      }

      id = R.id.lyt_sort;
      LinearLayout lytSort = rootView.findViewById(id);
      if (lytSort == null) {
        break missingId;
      }

      id = R.id.lyt_subject;
      RelativeLayout lytSubject = rootView.findViewById(id);
      if (lytSubject == null) {
        break missingId;
      }

      // No lookup for lytTab: it is the root cast to RelativeLayout, so it cannot be missing and
      // leaves id unchanged. A root of another type throws ClassCastException here, before the
      // remaining lookups run.
      RelativeLayout lytTab = (RelativeLayout) rootView;

      id = R.id.txt_all;
      TextView txtAll = rootView.findViewById(id);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txt_qa;
      TextView txtQa = rootView.findViewById(id);
      if (txtQa == null) {
        break missingId;
      }

      id = R.id.txt_shaidan;
      TextView txtShaidan = rootView.findViewById(id);
      if (txtShaidan == null) {
        break missingId;
      }

      id = R.id.txt_sort;
      TextView txtSort = rootView.findViewById(id);
      if (txtSort == null) {
        break missingId;
      }

      id = R.id.txt_subject;
      TextView txtSubject = rootView.findViewById(id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.view_all;
      View viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.view_qa;
      View viewQa = rootView.findViewById(id);
      if (viewQa == null) {
        break missingId;
      }

      id = R.id.view_shaidan;
      View viewShaidan = rootView.findViewById(id);
      if (viewShaidan == null) {
        break missingId;
      }

      id = R.id.view_subject;
      View viewSubject = rootView.findViewById(id);
      if (viewSubject == null) {
        break missingId;
      }

      id = R.id.xiala;
      // The generic findViewById return makes this assignment compile without a cast. A view of
      // another class under this id fails with ClassCastException at this assignment.
      IconFontTextView xiala = rootView.findViewById(id);
      if (xiala == null) {
        break missingId;
      }

      return new LayoutBbsCarSortBinding((RelativeLayout) rootView, lytAll, lytQa, lytShaidan,
          lytSort, lytSubject, lytTab, txtAll, txtQa, txtShaidan, txtSort, txtSubject, viewAll,
          viewQa, viewShaidan, viewSubject, xiala);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message names
    // the absent view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
