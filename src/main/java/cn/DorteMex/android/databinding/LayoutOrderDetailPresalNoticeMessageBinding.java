/*
 * Holds typed references to the views of a pre-sale notice layout whose root is itself the notice
 * container. The inflate methods inflate the layout and pass its root to bind. bind looks up the
 * icon and message children, takes the container from the root itself, and throws naming the first
 * missing ID.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutOrderDetailPresalNoticeMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView explainPreSaleNoticeIco;

  @NonNull
  public final TextView explainPreSaleNoticeMessage;

  @NonNull
  public final LinearLayout explainPreSaleNoticeView;

  /**
   * Private, so instances come only from bind with all three views already resolved.
   */
  private LayoutOrderDetailPresalNoticeMessageBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView explainPreSaleNoticeIco,
      @NonNull TextView explainPreSaleNoticeMessage,
      @NonNull LinearLayout explainPreSaleNoticeView) {
    this.rootView = rootView;
    this.explainPreSaleNoticeIco = explainPreSaleNoticeIco;
    this.explainPreSaleNoticeMessage = explainPreSaleNoticeMessage;
    this.explainPreSaleNoticeView = explainPreSaleNoticeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailPresalNoticeMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailPresalNoticeMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent only shapes layout parameters, and addView
    // below runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_detail_presal_notice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailPresalNoticeMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing ID for the message built after
    // the block.
    missingId: {
      id = R.id.explain_preSale_notice_ico;
      IconFontTextView explainPreSaleNoticeIco = rootView.findViewById(id);
      if (explainPreSaleNoticeIco == null) {
        break missingId;
      }

      id = R.id.explain_preSale_notice_message;
      TextView explainPreSaleNoticeMessage = rootView.findViewById(id);
      if (explainPreSaleNoticeMessage == null) {
        break missingId;
      }

      // No lookup is done here: the container is the root itself, so this field, rootView and
      // getRoot all refer to one object, and its own ID is never checked.
      LinearLayout explainPreSaleNoticeView = (LinearLayout) rootView;

      // A root that is not a LinearLayout throws ClassCastException at these casts.
      return new LayoutOrderDetailPresalNoticeMessageBinding((LinearLayout) rootView,
          explainPreSaleNoticeIco, explainPreSaleNoticeMessage, explainPreSaleNoticeView);
    }
    // getResourceName yields the package:type/name form, so the message names the missing ID in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
