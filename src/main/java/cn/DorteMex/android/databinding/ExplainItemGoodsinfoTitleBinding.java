/*
 * Binds the explain_item_goodsinfo_title layout to typed final fields: a LinearLayout root holding
 * a title TextView, an ImageView and a RelativeLayout. inflate creates the layout and attaches it
 * only on request. bind then looks up the three children by ID and throws if any is absent, so a
 * returned binding never holds a null field.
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

import cn.DorteMex.android.R;

public final class ExplainItemGoodsinfoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explainItemTitle;

  /**
   * Typed ImageView, so the element under explain_item_title_isFreeInstall must be an ImageView or
   * a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView explainItemTitleIsFreeInstall;

  @NonNull
  public final RelativeLayout explainItemTitleView;

  private ExplainItemGoodsinfoTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explainItemTitle, @NonNull ImageView explainItemTitleIsFreeInstall,
      @NonNull RelativeLayout explainItemTitleView) {
    this.rootView = rootView;
    this.explainItemTitle = explainItemTitle;
    this.explainItemTitleIsFreeInstall = explainItemTitleIsFreeInstall;
    this.explainItemTitleView = explainItemTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainItemGoodsinfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainItemGoodsinfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.explain_item_goodsinfo_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainItemGoodsinfoTitleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.explain_item_title;
      TextView explainItemTitle = rootView.findViewById(id);
      if (explainItemTitle == null) {
        break missingId;
      }

      id = R.id.explain_item_title_isFreeInstall;
      ImageView explainItemTitleIsFreeInstall = rootView.findViewById(id);
      if (explainItemTitleIsFreeInstall == null) {
        break missingId;
      }

      id = R.id.explain_item_title_view;
      RelativeLayout explainItemTitleView = rootView.findViewById(id);
      if (explainItemTitleView == null) {
        break missingId;
      }

      return new ExplainItemGoodsinfoTitleBinding((LinearLayout) rootView, explainItemTitle,
          explainItemTitleIsFreeInstall, explainItemTitleView);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null. For
    // example, with explain_item_title present but the image missing, the message names
    // explain_item_title_isFreeInstall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
