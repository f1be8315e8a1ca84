package cn.DorteMex.Activity.shoppingcar.adapter;

import cn.DorteMex.Activity.shoppingcar.bean.Product;

public interface OnProductClickListener {
    /**
     * 加购商品的点击事件
     * @param position 加购商品的位置
     * @param data 加购商品的数据
     * @param type 加购：值为1，点击商品：值为0
     */
    void onProductClick(int position, Product data, int type);
}
