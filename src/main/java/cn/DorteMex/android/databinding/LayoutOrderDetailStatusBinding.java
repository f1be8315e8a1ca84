/*
 * Binds the four views of layout_order_detail_status to typed fields under a LinearLayout root.
 * inflate creates the tree and passes it to bind, which finds explain_status,
 * explain_status_content, explain_status_ico and explain_status_left in that order. bind returns a
 * full binding or throws naming the first id that is absent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class LayoutOrderDetailStatusBinding implements ViewBinding {

   @NonNull
  private final LinearLayout rootView;

   @NonNull
  public final TextView explainStatus;

   @NonNull
  public final TextView explainStatusContent;

   @NonNull
  public final ImageView explainStatusIco;

   @NonNull
  public final RelativeLayout explainStatusLeft;

  /**
   * Private and unchecked: it stores what bind passes, in bind's argument order.
   */
  private LayoutOrderDetailStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explainStatus, @NonNull TextView explainStatusContent,
      @NonNull ImageView explainStatusIco, @NonNull RelativeLayout explainStatusLeft) {
    this.rootView = rootView;
    this.explainStatus = explainStatus;
    this.explainStatusContent = explainStatusContent;
    this.explainStatusIco = explainStatusIco;
    this.explainStatusLeft = explainStatusLeft;
  }

  @Override
   @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static LayoutOrderDetailStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   @NonNull
  public static LayoutOrderDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_order_detail_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static LayoutOrderDetailStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup, break exits with id still set to that view's id, so the message below
    // names it. If both explain_status_ico and explain_status_left were absent, only
    // explain_status_ico would be reported.
    missingId: {
      id = R.id.explain_status;
      TextView explainStatus = rootView.findViewById(R.id.explain_status);
      if (explainStatus == null) {
        break missingId;
      }

      id = R.id.explain_status_content;
      TextView explainStatusContent = rootView.findViewById(R.id.explain_status_content);
      if (explainStatusContent == null) {
        break missingId;
      }

      id = R.id.explain_status_ico;
      ImageView explainStatusIco = rootView.findViewById(R.id.explain_status_ico);
      if (explainStatusIco == null) {
        break missingId;
      }

      id = R.id.explain_status_left;
      RelativeLayout explainStatusLeft = rootView.findViewById(R.id.explain_status_left);
      if (explainStatusLeft == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new LayoutOrderDetailStatusBinding((LinearLayout) rootView, explainStatus,
          explainStatusContent, explainStatusIco, explainStatusLeft);
    }
    // Converts the failed int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
