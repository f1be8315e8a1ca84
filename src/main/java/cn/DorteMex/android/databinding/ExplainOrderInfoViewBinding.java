/*
 * Binds the views of the explain_order_info_view layout to typed fields. inflate builds the
 * layout's view tree and passes its root to bind. bind looks up each child by id, checks that it
 * is present, and hands all of them to the private constructor. Because a binding can only come
 * from bind, every public field holds a non-null view found under the root, and getRoot returns
 * that root. The binding only keeps final references to views that already exist and holds no
 * other state.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ExplainOrderInfoViewBinding implements ViewBinding {

  /**
   * The same object bind received, cast to LinearLayout; it is private, so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button copyNumber;

  @NonNull
  public final TuhuRegularTextView delivery;

  @NonNull
  public final TuhuMediumTextView deliveryContent;

  @NonNull
  public final LinearLayout explainDetailedView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast, whatever class
   * the layout declares for it.
   */
  @NonNull
  public final View explainOrderinfoView;

  @NonNull
  public final RelativeLayout explainPaymentStatusView;

  @NonNull
  public final IconFontTextView iconExpland;

  @NonNull
  public final TextView invoice;

  @NonNull
  public final TuhuMediumTextView invoiceContentDescribe;

  @NonNull
  public final TextView invoiceDescribe;

  @NonNull
  public final TextView invoiceTitle;

  @NonNull
  public final TuhuMediumTextView invoiceTitleContent;

  @NonNull
  public final TuhuMediumTextView invoiceType;

  @NonNull
  public final LinearLayout invoiceView;

  @NonNull
  public final LinearLayout lytExpland;

  @NonNull
  public final LinearLayout lytOrderExpland;

  @NonNull
  public final TuhuRegularTextView number;

  @NonNull
  public final TuhuMediumTextView numberId;

  @NonNull
  public final TuhuRegularTextView pay;

  @NonNull
  public final TuhuMediumTextView payType;

  @NonNull
  public final TuhuRegularTextView paymentStatus;

  @NonNull
  public final TuhuMediumTextView paymentStatusContent;

  @NonNull
  public final TuhuRegularTextView time;

  @NonNull
  public final TuhuMediumTextView timeId;

  @NonNull
  public final TextView txtExpland;

  /**
   * Only stores references. Every argument comes from bind, which has already null-checked each
   * one, so the constructor does no checks of its own.
   */
  private ExplainOrderInfoViewBinding(@NonNull LinearLayout rootView, @NonNull Button copyNumber,
      @NonNull TuhuRegularTextView delivery, @NonNull TuhuMediumTextView deliveryContent,
      @NonNull LinearLayout explainDetailedView, @NonNull View explainOrderinfoView,
      @NonNull RelativeLayout explainPaymentStatusView, @NonNull IconFontTextView iconExpland,
      @NonNull TextView invoice, @NonNull TuhuMediumTextView invoiceContentDescribe,
      @NonNull TextView invoiceDescribe, @NonNull TextView invoiceTitle,
      @NonNull TuhuMediumTextView invoiceTitleContent, @NonNull TuhuMediumTextView invoiceType,
      @NonNull LinearLayout invoiceView, @NonNull LinearLayout lytExpland,
      @NonNull LinearLayout lytOrderExpland, @NonNull TuhuRegularTextView number,
      @NonNull TuhuMediumTextView numberId, @NonNull TuhuRegularTextView pay,
      @NonNull TuhuMediumTextView payType, @NonNull TuhuRegularTextView paymentStatus,
      @NonNull TuhuMediumTextView paymentStatusContent, @NonNull TuhuRegularTextView time,
      @NonNull TuhuMediumTextView timeId, @NonNull TextView txtExpland) {
    this.rootView = rootView;
    this.copyNumber = copyNumber;
    this.delivery = delivery;
    this.deliveryContent = deliveryContent;
    this.explainDetailedView = explainDetailedView;
    this.explainOrderinfoView = explainOrderinfoView;
    this.explainPaymentStatusView = explainPaymentStatusView;
    this.iconExpland = iconExpland;
    this.invoice = invoice;
    this.invoiceContentDescribe = invoiceContentDescribe;
    this.invoiceDescribe = invoiceDescribe;
    this.invoiceTitle = invoiceTitle;
    this.invoiceTitleContent = invoiceTitleContent;
    this.invoiceType = invoiceType;
    this.invoiceView = invoiceView;
    this.lytExpland = lytExpland;
    this.lytOrderExpland = lytOrderExpland;
    this.number = number;
    this.numberId = numberId;
    this.pay = pay;
    this.payType = payType;
    this.paymentStatus = paymentStatus;
    this.paymentStatusContent = paymentStatusContent;
    this.time = time;
    this.timeId = timeId;
    this.txtExpland = txtExpland;
  }

  /**
   * Returns the same root instance on every call; the layout is not inflated again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into layout params until the
   * caller adds the root somewhere.
   */
  @NonNull
  public static ExplainOrderInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root gets layout params that suit that parent type, while
   * attaching, if requested, is done by hand afterwards. attachToParent true needs a non-null
   * parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ExplainOrderInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return parent
    // instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.explain_order_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails at inflation time
    // rather than later when a field is used.
    return bind(root);
  }

  /**
   * Looks up the children in field order inside the labeled block. The first null lookup breaks
   * out to the error path, and only when all 25 are found does the block return a binding.
   */
  @NonNull
  public static ExplainOrderInfoViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step sets id before calling findViewById, so after a break id still names the view that
    // was not found. Example: if copy_number and delivery exist but delivery_content does not, the
    // third check breaks with id = R.id.delivery_content, and the message names that id.
    missingId: {
      id = R.id.copy_number;
      // findViewById searches rootView and its descendants, including rootView itself. The
      // assignment to a typed local throws ClassCastException if the view with this id has another
      // class.
      Button copyNumber = rootView.findViewById(id);
      if (copyNumber == null) {
        break missingId;
      }

      id = R.id.delivery;
      TuhuRegularTextView delivery = rootView.findViewById(id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.delivery_content;
      TuhuMediumTextView deliveryContent = rootView.findViewById(id);
      if (deliveryContent == null) {
        break missingId;
      }

      id = R.id.explain_detailed_view;
      LinearLayout explainDetailedView = rootView.findViewById(id);
      if (explainDetailedView == null) {
        break missingId;
      }

      id = R.id.explain_orderinfo_view;
      // Any view class passes here, since the target is typed as View.
      View explainOrderinfoView = rootView.findViewById(id);
      if (explainOrderinfoView == null) {
        break missingId;
      }

      id = R.id.explain_payment_status_view;
      RelativeLayout explainPaymentStatusView = rootView.findViewById(id);
      if (explainPaymentStatusView == null) {
        break missingId;
      }

      id = R.id.icon_expland;
      IconFontTextView iconExpland = rootView.findViewById(id);
      if (iconExpland == null) {
        break missingId;
      }

      id = R.id.invoice;
      TextView invoice = rootView.findViewById(id);
      if (invoice == null) {
        break missingId;
      }

      id = R.id.invoice_content_describe;
      TuhuMediumTextView invoiceContentDescribe = rootView.findViewById(id);
      if (invoiceContentDescribe == null) {
        break missingId;
      }

      id = R.id.invoice_describe;
      TextView invoiceDescribe = rootView.findViewById(id);
      if (invoiceDescribe == null) {
        break missingId;
      }

      id = R.id.invoice_title;
      TextView invoiceTitle = rootView.findViewById(id);
      if (invoiceTitle == null) {
        break missingId;
      }

      id = R.id.invoice_title_content;
      TuhuMediumTextView invoiceTitleContent = rootView.findViewById(id);
      if (invoiceTitleContent == null) {
        break missingId;
      }

      id = R.id.invoice_type;
      TuhuMediumTextView invoiceType = rootView.findViewById(id);
      if (invoiceType == null) {
        break missingId;
      }

      id = R.id.invoice_view;
      LinearLayout invoiceView = rootView.findViewById(id);
      if (invoiceView == null) {
        break missingId;
      }

      id = R.id.lyt_expland;
      LinearLayout lytExpland = rootView.findViewById(id);
      if (lytExpland == null) {
        break missingId;
      }

      id = R.id.lyt_order_expland;
      LinearLayout lytOrderExpland = rootView.findViewById(id);
      if (lytOrderExpland == null) {
        break missingId;
      }

      id = R.id.number;
      TuhuRegularTextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_id;
      TuhuMediumTextView numberId = rootView.findViewById(id);
      if (numberId == null) {
        break missingId;
      }

      id = R.id.pay;
      TuhuRegularTextView pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.pay_type;
      TuhuMediumTextView payType = rootView.findViewById(id);
      if (payType == null) {
        break missingId;
      }

      // This id is spelled paymentStatus, in camel case, while the next one is
      // payment_status_content; they are separate ids and both must exist.
      id = R.id.paymentStatus;
      TuhuRegularTextView paymentStatus = rootView.findViewById(id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.payment_status_content;
      TuhuMediumTextView paymentStatusContent = rootView.findViewById(id);
      if (paymentStatusContent == null) {
        break missingId;
      }

      id = R.id.time;
      TuhuRegularTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_id;
      TuhuMediumTextView timeId = rootView.findViewById(id);
      if (timeId == null) {
        break missingId;
      }

      id = R.id.txt_expland;
      TextView txtExpland = rootView.findViewById(id);
      if (txtExpland == null) {
        break missingId;
      }

      // Reached only if all 25 lookups succeeded. Arguments must stay in the constructor's
      // parameter order: many neighbouring parameters share a type, so a swap would still compile
      // and silently bind the wrong view. rootView must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ExplainOrderInfoViewBinding((LinearLayout) rootView, copyNumber, delivery,
          deliveryContent, explainDetailedView, explainOrderinfoView, explainPaymentStatusView,
          iconExpland, invoice, invoiceContentDescribe, invoiceDescribe, invoiceTitle,
          invoiceTitleContent, invoiceType, invoiceView, lytExpland, lytOrderExpland, number,
          numberId, pay, payType, paymentStatus, paymentStatusContent, time, timeId, txtExpland);
    }
    // Reached only by a break. getResourceName turns the int id back into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name of the first
    // missing view; later ids are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
