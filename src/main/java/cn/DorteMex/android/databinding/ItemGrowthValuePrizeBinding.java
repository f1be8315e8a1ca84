/*
 * Binds the item_growth_value_prize layout to typed fields: a RelativeLayout root plus an icon
 * image view and a bold text view. Both inflate overloads hand the new root to bind, so every
 * instance comes from bind. bind looks up each required child by ID and builds the object only
 * when all are found; otherwise it throws.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGrowthValuePrizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTaskPrizeIcon;

  @NonNull
  public final TuhuBoldTextView tvTaskPrizeTip;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ItemGrowthValuePrizeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTaskPrizeIcon, @NonNull TuhuBoldTextView tvTaskPrizeTip) {
    this.rootView = rootView;
    this.imgTaskPrizeIcon = imgTaskPrizeIcon;
    this.tvTaskPrizeTip = tvTaskPrizeTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrowthValuePrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params from it. Attaching is
   * a separate addView call, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemGrowthValuePrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_growth_value_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthValuePrizeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID it tried, so
    // the code after the block can name the missing view.
    missingId: {
      id = R.id.img_task_prize_icon;
      ImageView imgTaskPrizeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTaskPrizeIcon == null) {
        break missingId;
      }

      id = R.id.tv_task_prize_tip;
      TuhuBoldTextView tvTaskPrizeTip = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPrizeTip == null) {
        break missingId;
      }

      return new ItemGrowthValuePrizeBinding((RelativeLayout) rootView, imgTaskPrizeIcon,
          tvTaskPrizeTip);
    }
    // For example, if the icon is found but the tip text is not, id is R.id.tv_task_prize_tip and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
