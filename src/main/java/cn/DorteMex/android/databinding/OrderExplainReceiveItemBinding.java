/*
 * Binds the order_explain_receive_item layout, exposing its eleven views (one image, eight texts
 * and two RelativeLayout containers) as final fields. The inflate overloads create the tree and
 * defer to bind, which resolves every view from the root and builds the binding only when none is
 * missing. A missing view ends bind with a NullPointerException naming the resource instead of
 * returning a partial object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class OrderExplainReceiveItemBinding implements ViewBinding {
  /**
   * The LinearLayout root handed to bind, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are fixed at construction and point into the same tree as rootView, so they
   * stay valid only as long as that tree is in use.
   */
  @NonNull
  public final ImageView explainReceiveIcon;

  @NonNull
  public final TextView explainReceiveMessage;

  @NonNull
  public final TextView explainReceivePeopleAddress;

  @NonNull
  public final TextView explainReceivePeopleAddressContent;

  @NonNull
  public final RelativeLayout explainReceivePeopleAddressParent;

  @NonNull
  public final TextView explainReceivePeopleContent;

  @NonNull
  public final RelativeLayout explainReceivePeopleParent;

  @NonNull
  public final TextView explainReceivePeopleTitle;

  @NonNull
  public final TextView explainReceiveTimeContent;

  @NonNull
  public final TextView explainReceiveTimeTitle;

  @NonNull
  public final TextView explainReceiveTitle;

  /**
   * Only bind calls this constructor, after confirming that each view exists.
   */
  private OrderExplainReceiveItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView explainReceiveIcon, @NonNull TextView explainReceiveMessage,
      @NonNull TextView explainReceivePeopleAddress,
      @NonNull TextView explainReceivePeopleAddressContent,
      @NonNull RelativeLayout explainReceivePeopleAddressParent,
      @NonNull TextView explainReceivePeopleContent,
      @NonNull RelativeLayout explainReceivePeopleParent,
      @NonNull TextView explainReceivePeopleTitle, @NonNull TextView explainReceiveTimeContent,
      @NonNull TextView explainReceiveTimeTitle, @NonNull TextView explainReceiveTitle) {
    this.rootView = rootView;
    this.explainReceiveIcon = explainReceiveIcon;
    this.explainReceiveMessage = explainReceiveMessage;
    this.explainReceivePeopleAddress = explainReceivePeopleAddress;
    this.explainReceivePeopleAddressContent = explainReceivePeopleAddressContent;
    this.explainReceivePeopleAddressParent = explainReceivePeopleAddressParent;
    this.explainReceivePeopleContent = explainReceivePeopleContent;
    this.explainReceivePeopleParent = explainReceivePeopleParent;
    this.explainReceivePeopleTitle = explainReceivePeopleTitle;
    this.explainReceiveTimeContent = explainReceiveTimeContent;
    this.explainReceiveTimeTitle = explainReceiveTimeTitle;
    this.explainReceiveTitle = explainReceiveTitle;
  }

  /**
   * Gives the LinearLayout root with no cast needed by callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderExplainReceiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the returned root is unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderExplainReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards
    // with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.order_explain_receive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree, so it also suits views created through another path such as
   * a list adapter.
   */
  @NonNull
  public static OrderExplainReceiveItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // The fixed order of these lookups decides which id is reported: with both
      // explain_receive_icon and explain_receive_title missing, only explain_receive_icon is
      // named.
      id = R.id.explain_receive_icon;
      ImageView explainReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveIcon == null) {
        break missingId;
      }

      id = R.id.explain_receive_message;
      TextView explainReceiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveMessage == null) {
        break missingId;
      }

      id = R.id.explain_receive_people_address;
      TextView explainReceivePeopleAddress = ViewBindings.findChildViewById(rootView, id);
      if (explainReceivePeopleAddress == null) {
        break missingId;
      }

      id = R.id.explain_receive_people_address_content;
      // Nested views such as this content text are found from the root too, since the search
      // covers the whole subtree below rootView, not just its direct children.
      TextView explainReceivePeopleAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (explainReceivePeopleAddressContent == null) {
        break missingId;
      }

      id = R.id.explain_receive_people_address_parent;
      // The RelativeLayout container and the texts inside it are looked up separately, and each of
      // them must be present.
      RelativeLayout explainReceivePeopleAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (explainReceivePeopleAddressParent == null) {
        break missingId;
      }

      id = R.id.explain_receive_people_content;
      TextView explainReceivePeopleContent = ViewBindings.findChildViewById(rootView, id);
      if (explainReceivePeopleContent == null) {
        break missingId;
      }

      id = R.id.explain_receive_people_parent;
      RelativeLayout explainReceivePeopleParent = ViewBindings.findChildViewById(rootView, id);
      if (explainReceivePeopleParent == null) {
        break missingId;
      }

      id = R.id.explain_receive_people_title;
      TextView explainReceivePeopleTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainReceivePeopleTitle == null) {
        break missingId;
      }

      id = R.id.explain_receive_time_content;
      TextView explainReceiveTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveTimeContent == null) {
        break missingId;
      }

      id = R.id.explain_receive_time_title;
      TextView explainReceiveTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveTimeTitle == null) {
        break missingId;
      }

      id = R.id.explain_receive_title;
      TextView explainReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveTitle == null) {
        break missingId;
      }

      // Every lookup has passed at this point; the cast to LinearLayout throws ClassCastException
      // if the layout root has another type.
      return new OrderExplainReceiveItemBinding((LinearLayout) rootView, explainReceiveIcon,
          explainReceiveMessage, explainReceivePeopleAddress, explainReceivePeopleAddressContent,
          explainReceivePeopleAddressParent, explainReceivePeopleContent, explainReceivePeopleParent,
          explainReceivePeopleTitle, explainReceiveTimeContent, explainReceiveTimeTitle,
          explainReceiveTitle);
    }
    // Only a break reaches here, with id holding the failed lookup; its resource name, of the form
    // package:id/entry, ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
