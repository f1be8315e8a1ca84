/*
 * Makes a promotion image view clickable again as soon as the dialog that this listener is
 * registered on is dismissed.
 */
package cn.DorteMex.widget;

import android.content.DialogInterface;

public final class CommonPromotionDismissListener implements DialogInterface.OnDismissListener {
   public final PromotionImageView promotionImageView;

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.promotionImageView.setClickable(true);
   }

   public CommonPromotionDismissListener(PromotionImageView promotionImageView) {
      super();
      this.promotionImageView = promotionImageView;
   }
}
