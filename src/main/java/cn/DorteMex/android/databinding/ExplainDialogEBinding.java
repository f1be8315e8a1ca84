/*
 * Wraps the explain_dialog_e layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * eight required children under a LinearLayout root and passes them, with the root, to the private
 * constructor. Each public field is therefore set once and holds a found view afterwards. Callers
 * read the fields directly and use getRoot for the whole tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ExplainDialogEBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so it is the same object that inflate produced or
   * the caller passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView butBack;

  @NonNull
  public final ImageView dotIco;

  @NonNull
  public final ImageView dotIcoNoe;

  @NonNull
  public final ImageView explainIco;

  @NonNull
  public final LinearLayout explainStyleA;

  @NonNull
  public final TextView invoiceDotNoeDescribe;

  @NonNull
  public final TextView invoiceNoeDescribe;

  @NonNull
  public final ImageView styleClose;

  private ExplainDialogEBinding(@NonNull LinearLayout rootView, @NonNull TextView butBack,
      @NonNull ImageView dotIco, @NonNull ImageView dotIcoNoe, @NonNull ImageView explainIco,
      @NonNull LinearLayout explainStyleA, @NonNull TextView invoiceDotNoeDescribe,
      @NonNull TextView invoiceNoeDescribe, @NonNull ImageView styleClose) {
    this.rootView = rootView;
    this.butBack = butBack;
    this.dotIco = dotIco;
    this.dotIcoNoe = dotIcoNoe;
    this.explainIco = explainIco;
    this.explainStyleA = explainStyleA;
    this.invoiceDotNoeDescribe = invoiceDotNoeDescribe;
    this.invoiceNoeDescribe = invoiceNoeDescribe;
    this.styleClose = styleClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogEBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater returns the inflated root rather than the parent. The
    // parent, when given, only supplies layout parameters, and attaching is done by hand below. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.explain_dialog_e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogEBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing child.
    // Lookups run in this fixed order, and the first absent view is the one reported.
    missingId: {
      id = R.id.but_back;
      TextView butBack = ViewBindings.findChildViewById(rootView, id);
      if (butBack == null) {
        break missingId;
      }

      id = R.id.dot_ico;
      ImageView dotIco = ViewBindings.findChildViewById(rootView, id);
      if (dotIco == null) {
        break missingId;
      }

      id = R.id.dot_ico_noe;
      ImageView dotIcoNoe = ViewBindings.findChildViewById(rootView, id);
      if (dotIcoNoe == null) {
        break missingId;
      }

      id = R.id.explain_ico;
      ImageView explainIco = ViewBindings.findChildViewById(rootView, id);
      if (explainIco == null) {
        break missingId;
      }

      id = R.id.explain_style_a;
      LinearLayout explainStyleA = ViewBindings.findChildViewById(rootView, id);
      if (explainStyleA == null) {
        break missingId;
      }

      id = R.id.invoice_dot_noe_describe;
      TextView invoiceDotNoeDescribe = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDotNoeDescribe == null) {
        break missingId;
      }

      id = R.id.invoice_noe_describe;
      TextView invoiceNoeDescribe = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNoeDescribe == null) {
        break missingId;
      }

      id = R.id.style_close;
      ImageView styleClose = ViewBindings.findChildViewById(rootView, id);
      if (styleClose == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws if the view given to bind
      // is not a LinearLayout.
      return new ExplainDialogEBinding((LinearLayout) rootView, butBack, dotIco, dotIcoNoe,
          explainIco, explainStyleA, invoiceDotNoeDescribe, invoiceNoeDescribe, styleClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
