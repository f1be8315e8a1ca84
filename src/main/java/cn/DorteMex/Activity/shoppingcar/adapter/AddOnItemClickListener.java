/*
 * Callback for a tap on a product, carrying an int type code and the row position.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import cn.DorteMex.Activity.shoppingcar.bean.Product;

public interface AddOnItemClickListener {
    void onItemClick(int type, Product Product, int position);
}
