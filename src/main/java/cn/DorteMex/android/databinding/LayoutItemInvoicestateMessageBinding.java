/*
 * Binds the invoice state message layout: a RelativeLayout root with ten TextView children. Three
 * of them have btn IDs, three are hint labels, and four more show the invoice title, type, money
 * and time. The inflate overloads create the view and pass it to bind, which checks each ID in a
 * fixed order and throws with the resource name of the first one absent. The private constructor
 * only stores what bind found, so every field is final and non-null once a binding exists.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutItemInvoicestateMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although named as buttons, these three fields are typed TextView. The assignment in bind
   * throws ClassCastException if the view under btn_download_invoice, btn_revice_email or
   * btn_revice_wechat is not a TextView or a subclass.
   */
  @NonNull
  public final TextView btnDownloadInvoice;

  @NonNull
  public final TextView btnReviceEmail;

  @NonNull
  public final TextView btnReviceWechat;

  /**
   * The hint fields and the value fields are separate views with separate IDs, and bind requires
   * all of them; dropping either kind from the layout makes bind throw.
   */
  @NonNull
  public final TextView txtHintInvoiceMoney;

  @NonNull
  public final TextView txtHintInvoiceTime;

  @NonNull
  public final TextView txtHintInvoiceType;

  @NonNull
  public final TextView txtInvoiceMessageMoney;

  @NonNull
  public final TextView txtInvoiceMessageTime;

  @NonNull
  public final TextView txtInvoiceTitle;

  @NonNull
  public final TextView txtInvoiceType;

  /**
   * Called only from bind after all ten lookups succeed, so no argument is null.
   */
  private LayoutItemInvoicestateMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDownloadInvoice, @NonNull TextView btnReviceEmail,
      @NonNull TextView btnReviceWechat, @NonNull TextView txtHintInvoiceMoney,
      @NonNull TextView txtHintInvoiceTime, @NonNull TextView txtHintInvoiceType,
      @NonNull TextView txtInvoiceMessageMoney, @NonNull TextView txtInvoiceMessageTime,
      @NonNull TextView txtInvoiceTitle, @NonNull TextView txtInvoiceType) {
    this.rootView = rootView;
    this.btnDownloadInvoice = btnDownloadInvoice;
    this.btnReviceEmail = btnReviceEmail;
    this.btnReviceWechat = btnReviceWechat;
    this.txtHintInvoiceMoney = txtHintInvoiceMoney;
    this.txtHintInvoiceTime = txtHintInvoiceTime;
    this.txtHintInvoiceType = txtHintInvoiceType;
    this.txtInvoiceMessageMoney = txtInvoiceMessageMoney;
    this.txtInvoiceMessageTime = txtInvoiceMessageTime;
    this.txtInvoiceTitle = txtInvoiceTitle;
    this.txtInvoiceType = txtInvoiceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, unlike the LinearLayout roots of the other bindings, because bind
    // casts the root to that type.
    return rootView;
  }

  @NonNull
  public static LayoutItemInvoicestateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemInvoicestateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_invoicestate_message, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Any missing child surfaces here as a NullPointerException, after the root may already have
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutItemInvoicestateMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id set to the failing one. For
    // example, if txt_hint_invoice_time were absent, the first four lookups succeed and the
    // message names txt_hint_invoice_time.
    missingId: {
      id = R.id.btn_download_invoice;
      TextView btnDownloadInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadInvoice == null) {
        break missingId;
      }

      id = R.id.btn_revice_email;
      TextView btnReviceEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnReviceEmail == null) {
        break missingId;
      }

      id = R.id.btn_revice_wechat;
      TextView btnReviceWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnReviceWechat == null) {
        break missingId;
      }

      id = R.id.txt_hint_invoice_money;
      TextView txtHintInvoiceMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtHintInvoiceMoney == null) {
        break missingId;
      }

      id = R.id.txt_hint_invoice_time;
      TextView txtHintInvoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (txtHintInvoiceTime == null) {
        break missingId;
      }

      id = R.id.txt_hint_invoice_type;
      TextView txtHintInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (txtHintInvoiceType == null) {
        break missingId;
      }

      id = R.id.txt_invoice_message_money;
      TextView txtInvoiceMessageMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceMessageMoney == null) {
        break missingId;
      }

      id = R.id.txt_invoice_message_time;
      TextView txtInvoiceMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceMessageTime == null) {
        break missingId;
      }

      id = R.id.txt_invoice_title;
      TextView txtInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.txt_invoice_type;
      TextView txtInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceType == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new LayoutItemInvoicestateMessageBinding((RelativeLayout) rootView, btnDownloadInvoice,
          btnReviceEmail, btnReviceWechat, txtHintInvoiceMoney, txtHintInvoiceTime,
          txtHintInvoiceType, txtInvoiceMessageMoney, txtInvoiceMessageTime, txtInvoiceTitle,
          txtInvoiceType);
    }
    // getResourceName converts the ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
