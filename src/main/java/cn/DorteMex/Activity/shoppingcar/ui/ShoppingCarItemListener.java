package cn.DorteMex.Activity.shoppingcar.ui;

import android.content.Intent;
import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.listener.CartItemClickListener;
import cn.DorteMex.Activity.shoppingcar.adapter.NewShoppingCarAdapter;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TrackUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * The cart rows' callbacks for ShoppingCarUI: selection and price, edit-mode amounts and specs,
 * opening items and promotions, favorites and removal.
 */
class ShoppingCarItemListener implements CartItemClickListener {

    private final ShoppingCarUI ui;

    ShoppingCarItemListener(ShoppingCarUI ui) {
        this.ui = ui;
    }

    private CartDetailsEntity itemAt(int position) {
        if (ui.mAllGoodsList == null || position < 0 || position >= ui.mAllGoodsList.size()) {
            return null;
        }
        return ui.mAllGoodsList.get(position);
    }

    /**
     * Works out the chosen rows, the single-item free postage and the bottom price again.
     */
    private void refreshChosen() {
        ui.getChoosenList();
        ui.isHavingSinglePostageFree = ui.isPostFreePidSelected(ui.getChoosenPIDs());
        ui.mPrice = ui.getAllSelectedPrice(ui.mChosenList);
    }

    @Override
    public void onItemClick(CartDetailsEntity entity, int position) {
        if (entity == null) {
            return;
        }
        ui.sensorClickListing(entity, position, "查看商品详情");
        Intent intent = new Intent(ui, AutomotiveProductsDetialUI.class);
        intent.putExtra("ProductID", entity.getPid());
        intent.putExtra("VariantID", entity.getVid());
        intent.putExtra("activityId", entity.getActivityId());
        intent.putExtra("sourceFrom", "cart");
        ui.startActivity(intent);
    }

    @Override
    public void onSelectChanged(CartDetailsEntity entity, int position) {
        refreshChosen();
    }

    @Override
    public void onAmountChanged(int position, String amount) {
        CartDetailsEntity entity = itemAt(position);
        if (entity == null) {
            return;
        }
        // Sent by the screen when edit mode ends.
        if (!ui.mEditChangeList.contains(entity.getItemId())) {
            ui.mEditChangeList.add(entity.getItemId());
        }
        NewShoppingCarAdapter.needUpdate = true;
        refreshChosen();
    }

    @Override
    public void onChangeSpec(int position, CartDetailsEntity entity) {
        if (entity == null || ui.mCartBottomDialog == null) {
            return;
        }
        ui.mEditingGoodsPosition = position;
        ui.mCartBottomDialog.bindCartDetails(entity);
        // processProductDetailSuccess fills the dialog and then loads the colours and sizes.
        ui.getCartPresenter().loadCarAdProduct(ui.getPIdString(entity.getPid(), entity.getVid()),
                entity.getActivityId(), false);
        ui.mCartBottomDialog.show();
    }

    @Override
    public void onPromotionClick(CartDetailsEntity entity, int position) {
        if (entity == null || entity.getDiscountInfo() == null) {
            return;
        }
        String promotionId = entity.getDiscountInfo().getDiscountId();
        HashMap<String, String> notSelected = ui.saveOnPromitionItemList(promotionId, position);
        // selectedOnPromotionList maps each chosen promotion row's price to its amount.
        BigDecimal total = BigDecimal.ZERO;
        if (ui.selectedOnPromotionList != null) {
            for (Map.Entry<String, String> e : ui.selectedOnPromotionList.entrySet()) {
                total = total.add(new BigDecimal(StringUtil.parseDouble(e.getKey()))
                        .multiply(new BigDecimal(StringUtil.parseDouble(e.getValue()))));
            }
        }
        TrackUtil.reportClickElementContent("cart_activity_coudan", promotionId);
        Intent intent = new Intent(ui, AddOnItemAct.class);
        intent.putExtra("priceTotal", total.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        intent.putExtra("ProductsNotSelected", notSelected);
        ui.startActivity(intent);
    }

    @Override
    public void moveToCollect(int position) {
        CartDetailsEntity entity = itemAt(position);
        if (entity == null) {
            return;
        }
        ui.getCartPresenter().moveItemToFavorites(UserUtil.getInstance().getUserId(ui), entity.getPid(),
                entity.getVid(), entity.getActivityId(), entity.getItemId());
    }

    @Override
    public void remove(int position) {
        CartDetailsEntity entity = itemAt(position);
        if (entity == null || TextUtils.isEmpty(entity.getItemId())) {
            return;
        }
        ui.mAllGoodsList.remove(position);
        ui.mEditChangeList.remove(entity.getItemId());
        ui.mShoppingCarAdapter.setCartItems(ui.mAllGoodsList);
        ui.processShoppingCartDataIsNull(ui.mAllGoodsList.isEmpty());
        ui.getCartPresenter().removeFromCart(entity.getItemId(), false);
    }

    @Override
    public void clearInvalidGoods() {
        ui.processClearLoseEffectGoods();
        refreshChosen();
    }
}
