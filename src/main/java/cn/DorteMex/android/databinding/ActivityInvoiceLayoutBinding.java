/*
 * Binds activity_invoice_layout, a LinearLayout-rooted screen, to twelve typed child views, among
 * them four Buttons, a FrameLayout named fragmentContainer and an IconFontTextView. inflate builds
 * the tree from the layout resource, and bind resolves every view in declared order before the
 * private constructor stores them. A missing ID stops the lookups at that view and is thrown as a
 * NullPointerException carrying its resource name, so a partly filled instance is never returned.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityInvoiceLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Unlike the click layout binding, this root is a LinearLayout while
   * back is still a RelativeLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout backColor;

  @NonNull
  public final Button btEmailFour;

  @NonNull
  public final Button btEmailOne;

  @NonNull
  public final Button btEmailThree;

  @NonNull
  public final Button btEmailTwo;

  @NonNull
  public final LinearLayout dzFp;

  /**
   * The binding only holds this container and adds nothing to it. Whatever is shown inside it is
   * up to the caller.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout invoiceTopLayout;

  @NonNull
  public final IconFontTextView invoiceTopTest;

  @NonNull
  public final LinearLayout lytInvoiceType;

  @NonNull
  public final TextView tabTop;

  /**
   * The four Button parameters come in the order Four, One, Three, Two, and bind passes them in
   * that order too. Since they share a type, reordering either side alone would compile but swap
   * which button each field holds.
   */
  private ActivityInvoiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout back, @NonNull LinearLayout backColor, @NonNull Button btEmailFour,
      @NonNull Button btEmailOne, @NonNull Button btEmailThree, @NonNull Button btEmailTwo,
      @NonNull LinearLayout dzFp, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout invoiceTopLayout, @NonNull IconFontTextView invoiceTopTest,
      @NonNull LinearLayout lytInvoiceType, @NonNull TextView tabTop) {
    this.rootView = rootView;
    this.back = back;
    this.backColor = backColor;
    this.btEmailFour = btEmailFour;
    this.btEmailOne = btEmailOne;
    this.btEmailThree = btEmailThree;
    this.btEmailTwo = btEmailTwo;
    this.dzFp = dzFp;
    this.fragmentContainer = fragmentContainer;
    this.invoiceTopLayout = invoiceTopLayout;
    this.invoiceTopTest = invoiceTopTest;
    this.lytInvoiceType = lytInvoiceType;
    this.tabTop = tabTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the tree stays detached until the caller adds getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for the root's layout params. Attaching happens below,
    // and it fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_invoice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      // Uses the cn.dortemex.kf R class for back_color, as the click layout binding also does, so both
      // bindings depend on that library's resources.
      id = cn.dortemex.kf.R.id.back_color;
      LinearLayout backColor = ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.back_color);
      if (backColor == null) {
        break missingId;
      }

      // The Button lookups run Four, One, Three, Two. When several are missing, the message names
      // the first in that sequence, for example bt_email_four before bt_email_one.
      id = R.id.bt_email_four;
      Button btEmailFour = ViewBindings.findChildViewById(rootView, R.id.bt_email_four);
      if (btEmailFour == null) {
        break missingId;
      }

      id = R.id.bt_email_one;
      Button btEmailOne = ViewBindings.findChildViewById(rootView, R.id.bt_email_one);
      if (btEmailOne == null) {
        break missingId;
      }

      id = R.id.bt_email_three;
      Button btEmailThree = ViewBindings.findChildViewById(rootView, R.id.bt_email_three);
      if (btEmailThree == null) {
        break missingId;
      }

      id = R.id.bt_email_two;
      Button btEmailTwo = ViewBindings.findChildViewById(rootView, R.id.bt_email_two);
      if (btEmailTwo == null) {
        break missingId;
      }

      id = R.id.dz_fp;
      LinearLayout dzFp = ViewBindings.findChildViewById(rootView, R.id.dz_fp);
      if (dzFp == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.invoice_top_layout;
      LinearLayout invoiceTopLayout = ViewBindings.findChildViewById(rootView, R.id.invoice_top_layout);
      if (invoiceTopLayout == null) {
        break missingId;
      }

      // The name contains Test, but it is a required view like the others, and its absence makes
      // bind throw.
      id = R.id.invoice_top_test;
      IconFontTextView invoiceTopTest = ViewBindings.findChildViewById(rootView, R.id.invoice_top_test);
      if (invoiceTopTest == null) {
        break missingId;
      }

      id = R.id.lyt_invoice_type;
      LinearLayout lytInvoiceType = ViewBindings.findChildViewById(rootView, R.id.lyt_invoice_type);
      if (lytInvoiceType == null) {
        break missingId;
      }

      id = R.id.tab_top;
      TextView tabTop = ViewBindings.findChildViewById(rootView, R.id.tab_top);
      if (tabTop == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The argument order mirrors the constructor,
      // including the Four, One, Three, Two button order.
      return new ActivityInvoiceLayoutBinding((LinearLayout) rootView, back, backColor, btEmailFour,
          btEmailOne, btEmailThree, btEmailTwo, dzFp, fragmentContainer, invoiceTopLayout,
          invoiceTopTest, lytInvoiceType, tabTop);
    }
    // getResourceName resolves id to its package:id/entry name and throws
    // Resources.NotFoundException if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
