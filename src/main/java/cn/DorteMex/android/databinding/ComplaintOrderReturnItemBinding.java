/*
 * Wraps the return item layout for a complaint order, exposing its head, title, price and state
 * text views as typed fields. The inflate overloads build the tree from
 * R.layout.complaint_order_return_item and hand it to bind. bind checks the four ids in a fixed
 * order and either builds the binding or throws, naming the first id that is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class ComplaintOrderReturnItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView returnHead;

  @NonNull
  public final TextView returnTitle;

  @NonNull
  public final TextView returnTitlePrice;

  @NonNull
  public final TuhuMediumTextView returnTitleState;

  private ComplaintOrderReturnItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView returnHead, @NonNull TextView returnTitle,
      @NonNull TextView returnTitlePrice, @NonNull TuhuMediumTextView returnTitleState) {
    this.rootView = rootView;
    this.returnHead = returnHead;
    this.returnTitle = returnTitle;
    this.returnTitlePrice = returnTitlePrice;
    this.returnTitleState = returnTitleState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintOrderReturnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and is not attached; the caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintOrderReturnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView so that bind
    // always gets the layout root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.complaint_order_return_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintOrderReturnItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is set before each lookup, so after a break it holds the failing view's id; if
      // return_head and return_title resolve but return_title_price does not, the message names
      // return_title_price and return_title_state is never looked up.
      id = R.id.return_head;
      TextView returnHead = ViewBindings.findChildViewById(rootView, id);
      if (returnHead == null) {
        break missingId;
      }

      id = R.id.return_title;
      TextView returnTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnTitle == null) {
        break missingId;
      }

      id = R.id.return_title_price;
      TextView returnTitlePrice = ViewBindings.findChildViewById(rootView, id);
      if (returnTitlePrice == null) {
        break missingId;
      }

      id = R.id.return_title_state;
      TuhuMediumTextView returnTitleState = ViewBindings.findChildViewById(rootView, id);
      if (returnTitleState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ComplaintOrderReturnItemBinding((LinearLayout) rootView, returnHead, returnTitle,
          returnTitlePrice, returnTitleState);
    }
    // getResourceName turns the stored id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
