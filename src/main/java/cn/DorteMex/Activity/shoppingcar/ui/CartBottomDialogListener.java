package cn.DorteMex.Activity.shoppingcar.ui;

import android.text.TextUtils;

import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;

import java.util.Collections;

/**
 * The spec dialog's callbacks for ShoppingCarUI: a new colour/size reloads the product for that
 * spec; confirm writes the dialog's copy back into the edited row and sends it to the cart.
 */
class CartBottomDialogListener implements ShoppingCartBottomDialog.SelectionListener {

    private final ShoppingCarUI ui;

    CartBottomDialogListener(ShoppingCarUI ui) {
        this.ui = ui;
    }

    @Override
    public void onConfirm() {
        CartDetailsEntity edited = ui.mCartBottomDialog.getCartDetails();
        int position = ui.mEditingGoodsPosition;
        if (edited == null || ui.mAllGoodsList == null || position < 0 || position >= ui.mAllGoodsList.size()) {
            return;
        }
        CartDetailsEntity item = ui.mAllGoodsList.get(position);
        item.setPid(edited.getPid());
        item.setVid(edited.getVid());
        item.setActivityId(edited.getActivityId());
        item.setAmount(edited.getAmount());
        item.setProductColor(edited.getProductColor());
        item.setProductSize(edited.getProductSize());
        item.setImageUrl(edited.getImageUrl());
        item.setDisplayName(edited.getDisplayName());
        item.setCurrentPrice(edited.getCurrentPrice());
        ui.mEditChangeList.remove(item.getItemId());
        ui.mShoppingCarAdapter.setCartItems(ui.mAllGoodsList);
        ui.updateShoppingCart(Collections.singletonList(item));
    }

    @Override
    public void onSpecChanged(String pid, String vid, String acId) {
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        // The colours and sizes are on screen already, so only the product is reloaded.
        ui.getCartPresenter().loadCarAdProduct(ui.getPIdString(pid, vid), acId, true);
    }
}
