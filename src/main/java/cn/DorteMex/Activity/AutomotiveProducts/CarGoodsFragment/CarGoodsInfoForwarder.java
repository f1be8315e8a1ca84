package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

class CarGoodsInfoForwarder implements CarGoodsInfoCallback {
  final CarGoodsInfoFragment outer;

  CarGoodsInfoForwarder(CarGoodsInfoFragment infoFragment) {
    outer = infoFragment;
  }

  @Override
  public void onDataLoaded() {
    if (CarGoodsInfoFragment.getActionListener(outer) != null) {
      CarGoodsInfoFragment.getActionListener(outer).onDataLoaded();
    }
  }

  @Override
  public void onPageSelected(int position) {
    if (CarGoodsInfoFragment.getActionListener(outer) != null) {
      CarGoodsInfoFragment.getActionListener(outer).onPageSelected(position);
    }
  }
}
