/*
 * Binds the home_credits_exchange_feed layout to typed final fields. Either inflate overload
 * inflates the layout and gives its root to bind. bind resolves six child IDs in order, including
 * the RelativeLayout rlCredit and the TuhuMediumTextView tvCredit, and passes them with the root
 * to the private constructor. A missing ID ends bind with a NullPointerException naming it, so no
 * binding exists with a null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class HomeCreditsExchangeFeedBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; bind casts it to LinearLayout only after all six lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final RelativeLayout rlCredit;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TuhuMediumTextView tvCredit;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvOfficialPrice;

  private HomeCreditsExchangeFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull RelativeLayout rlCredit,
      @NonNull TextView textView21, @NonNull TuhuMediumTextView tvCredit,
      @NonNull TextView tvCreditTitle, @NonNull TextView tvOfficialPrice) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.rlCredit = rlCredit;
    this.textView21 = textView21;
    this.tvCredit = tvCredit;
    this.tvCreditTitle = tvCreditTitle;
    this.tvOfficialPrice = tvOfficialPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCreditsExchangeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCreditsExchangeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind must search,
    // while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.home_credits_exchange_feed, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCreditsExchangeFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, a
    // layout without textView21 passes img_cover and rl_credit, breaks at textView21, and never
    // searches tv_credit, tv_credit_title or tv_official_price.
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.rl_credit;
      RelativeLayout rlCredit = ViewBindings.findChildViewById(rootView, id);
      if (rlCredit == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      // The assignment casts the generic result, so a view under tv_credit that is not a
      // TuhuMediumTextView throws ClassCastException instead of the missing-view exception.
      TuhuMediumTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_credit_title;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = R.id.tv_official_price;
      TextView tvOfficialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialPrice == null) {
        break missingId;
      }

      return new HomeCreditsExchangeFeedBinding((LinearLayout) rootView, imgCover, rlCredit,
          textView21, tvCredit, tvCreditTitle, tvOfficialPrice);
    }
    // Reports the first missing view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
