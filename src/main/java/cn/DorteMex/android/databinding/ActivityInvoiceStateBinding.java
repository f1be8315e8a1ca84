/*
 * Gives typed access to the views of the activity_invoice_state layout: inflate builds the view
 * tree and hands it to bind, which looks up six required children by id and stores them in final
 * fields next to the root. A binding is created only if every lookup succeeds. Otherwise bind
 * throws, naming the first id it failed to find, so a caller gets either a full set of non-null
 * views or an exception.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityInvoiceStateBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind casts the given view to RelativeLayout before
   * construction, so any other root type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iconBack;

  @NonNull
  public final RecyclerView invoiceList;

  @NonNull
  public final RelativeLayout lytReviewInvoice;

  @NonNull
  public final RelativeLayout lytTitle;

  @NonNull
  public final TextView txtReviewInvoice;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityInvoiceStateBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iconBack, @NonNull RecyclerView invoiceList,
      @NonNull RelativeLayout lytReviewInvoice, @NonNull RelativeLayout lytTitle,
      @NonNull TextView txtReviewInvoice, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.invoiceList = invoiceList;
    this.lytReviewInvoice = lytReviewInvoice;
    this.lytTitle = lytTitle;
    this.txtReviewInvoice = txtReviewInvoice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityInvoiceStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies layout params during inflation, but inflate is called with
   * attach set to false. Attaching happens separately through addView, so bind receives the
   * layout's own root. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityInvoiceStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoice_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceStateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step assigns id before its lookup, so breaking out of this labeled block leaves id
    // holding the view that was not found. Lookups run in declaration order and stop at the first
    // miss, so later ids are not checked.
    missingId: {
      id = R.id.icon_back;
      IconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.invoice_list;
      RecyclerView invoiceList = ViewBindings.findChildViewById(rootView, id);
      if (invoiceList == null) {
        break missingId;
      }

      id = R.id.lyt_review_invoice;
      RelativeLayout lytReviewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (lytReviewInvoice == null) {
        break missingId;
      }

      id = R.id.lyt_title;
      RelativeLayout lytTitle = ViewBindings.findChildViewById(rootView, id);
      if (lytTitle == null) {
        break missingId;
      }

      id = R.id.txt_review_invoice;
      TextView txtReviewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewInvoice == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.kf.R rather than the app R, so the layout must use that
      // resource's id for the title text.
      id = cn.dortemex.kf.R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityInvoiceStateBinding((RelativeLayout) rootView, iconBack, invoiceList,
          lytReviewInvoice, lytTitle, txtReviewInvoice, txtTitle);
    }
    // Turns the numeric id into its resource name for the message, so a missing list is reported
    // by the entry invoice_list rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
