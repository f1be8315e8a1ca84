/*
 * Declares the add-on purchase operations a screen calls: loading tabs and a paged item list, and
 * two ways to add an item to the cart. Each takes the calling activity, a position or index, and
 * an AddOnItemView that receives the results.
 */
package cn.DorteMex.Activity.shoppingcart.remote;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.shoppingcar.view.AddOnItemView;

import java.util.List;

public interface AddOnLoader {

    void loadAddOnTab(BaseRxActivity context, int position, AddOnItemView view);

    void addCartItem2(BaseRxActivity context, int position, String params, Double price, AddOnItemView view);

    void addCartData2(BaseRxActivity context, int position, String params, Double price, AddOnItemView view);

    void loadAddOnItemList(
            BaseRxActivity context,
            int index,
            int minPrice,
            int maxPrice,
            List<String> excludePids,
            int pageIndex,
            int pageSize,
            AddOnItemView view
    );

}
