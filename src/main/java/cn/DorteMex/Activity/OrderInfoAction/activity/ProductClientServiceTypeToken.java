package cn.DorteMex.Activity.OrderInfoAction.activity;

import cn.DorteMex.Activity.OrderInfoAction.bean.ProductClientService;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the product client services read by the order detail page.
 */
class ProductClientServiceTypeToken extends TypeToken<List<ProductClientService>> {

    ProductClientServiceTypeToken(OrderInfoExplain page) {
        super();
    }
}
