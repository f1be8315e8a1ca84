/*
 * Passes each page callback on to the info fragment's action listener and skips the call when
 * there is none. The listener is read again through getActionListener on every call, so one set or
 * cleared later is picked up at once.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

class CarGoodsInfoForwarder implements CarGoodsInfoCallback {
  /**
   * The fragment whose listener receives the calls.
   */
  final CarGoodsInfoFragment outer;

  CarGoodsInfoForwarder(CarGoodsInfoFragment infoFragment) {
    outer = infoFragment;
  }

  @Override
  public void onDataLoaded() {
    if (CarGoodsInfoFragment.getActionListener(outer) != null) {
      // Fetched twice, once to check for null and once to call it.
      CarGoodsInfoFragment.getActionListener(outer).onDataLoaded();
    }
  }

  @Override
  public void onPageSelected(int position) {
    if (CarGoodsInfoFragment.getActionListener(outer) != null) {
      CarGoodsInfoFragment.getActionListener(outer).onPageSelected(position);
    }
  }

  @Override
  public void onCouponDialogDismissed() {
    if (CarGoodsInfoFragment.getActionListener(outer) != null) {
      CarGoodsInfoFragment.getActionListener(outer).onCouponDialogDismissed();
    }
  }

  @Override
  public void onGetCouponsClick(int position) {
    if (CarGoodsInfoFragment.getActionListener(outer) != null) {
      CarGoodsInfoFragment.getActionListener(outer).onGetCouponsClick(position);
    }
  }

  @Override
  public void onDialogShown(int type) {
    if (CarGoodsInfoFragment.getActionListener(outer) != null) {
      CarGoodsInfoFragment.getActionListener(outer).onDialogShown(type);
    }
  }

  @Override
  public void onDialogDismissed() {
    if (CarGoodsInfoFragment.getActionListener(outer) != null) {
      CarGoodsInfoFragment.getActionListener(outer).onDialogDismissed();
    }
  }
}
