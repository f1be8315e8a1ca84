/*
 * Binds item_layout_vertical_goods_parameter: a RelativeLayout root with a TuhuBoldTextView and a
 * TextView. inflate reads the layout and passes its root to bind. bind finds both children by id
 * and either returns the binding or throws a NullPointerException naming the first missing view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLayoutVerticalGoodsParameterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuBoldTextView tvParameterContent;

  /**
   * Typed as plain TextView, so any TextView subclass in the layout passes the cast.
   * tvParameterContent, by contrast, must be a TuhuBoldTextView.
   */
  @NonNull
  public final TextView tvParameterName;

  private ItemLayoutVerticalGoodsParameterBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuBoldTextView tvParameterContent, @NonNull TextView tvParameterName) {
    this.rootView = rootView;
    this.tvParameterContent = tvParameterContent;
    this.tvParameterName = tvParameterName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutVerticalGoodsParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutVerticalGoodsParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and parent only supplies layout params. With attachToParent true
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_vertical_goods_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutVerticalGoodsParameterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Content is checked before name, so with both absent the error names tv_parameter_content.
      id = R.id.tv_parameter_content;
      TuhuBoldTextView tvParameterContent = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParameterContent == null) {
        break missingId;
      }

      id = R.id.tv_parameter_name;
      TextView tvParameterName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParameterName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemLayoutVerticalGoodsParameterBinding((RelativeLayout) rootView,
          tvParameterContent, tvParameterName);
    }
    // Only reached via break. id holds whichever of the two ids last failed its lookup, turned
    // into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
