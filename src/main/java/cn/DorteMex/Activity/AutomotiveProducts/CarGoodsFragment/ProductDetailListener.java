/*
 * Seven callbacks that pass detail-view events and data to an implementer, from dismissal and
 * height changes to product beans, parameters and raw JSON.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean;
import cn.DorteMex.domain.ProductDetailParam;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface ProductDetailListener {

    public void onDismiss();

    public void onHeightChanged(float heightRate);

    /**
     * The index may be null, so implementers must check it before unboxing.
     */
    public void onTypeSelected(@Nullable Integer index);

    public void onAutoProduct(AutoProductBean autoProduct);

    public void onDetailParam(ProductDetailParam product);

    public void onRefresh();

    public void onJsonData(JSONObject param);

}
