/*
 * Binds a layout made of an image, a nested LinearLayout and a text view under a LinearLayout
 * root. Calls go through inflate and then bind, or through bind alone on an inflated tree. bind
 * returns an instance only when every child is found, and otherwise throws NullPointerException
 * naming the first child it could not find.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ExplainGoodsQrCodeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView explainGoodsQrCode;

  /**
   * A child container found by id, distinct from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout explainGoodsQrView;

  @NonNull
  public final TextView invoiceNoticeMessage;

  private ExplainGoodsQrCodeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView explainGoodsQrCode, @NonNull LinearLayout explainGoodsQrView,
      @NonNull TextView invoiceNoticeMessage) {
    this.rootView = rootView;
    this.explainGoodsQrCode = explainGoodsQrCode;
    this.explainGoodsQrView = explainGoodsQrView;
    this.invoiceNoticeMessage = invoiceNoticeMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainGoodsQrCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainGoodsQrCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; attaching happens
    // afterwards by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.explain_goods_qr_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainGoodsQrCodeViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null check breaks out to the shared throw below, and id is set just
    // before each lookup so the message names the failing view.
    missingId: {
      id = R.id.explain_goods_qr_code;
      ImageView explainGoodsQrCode = rootView.findViewById(R.id.explain_goods_qr_code);
      if (explainGoodsQrCode == null) {
        break missingId;
      }

      id = R.id.explain_goods_qr_view;
      LinearLayout explainGoodsQrView = rootView.findViewById(R.id.explain_goods_qr_view);
      if (explainGoodsQrView == null) {
        break missingId;
      }

      id = R.id.invoice_notice_message;
      TextView invoiceNoticeMessage = rootView.findViewById(R.id.invoice_notice_message);
      if (invoiceNoticeMessage == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout; if the layout's root is another type, this cast
      // throws ClassCastException rather than the missing-view exception.
      return new ExplainGoodsQrCodeViewBinding((LinearLayout) rootView, explainGoodsQrCode,
          explainGoodsQrView, invoiceNoticeMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
