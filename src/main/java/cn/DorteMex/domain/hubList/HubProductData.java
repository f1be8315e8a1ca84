package cn.DorteMex.domain.hubList;

import java.io.Serializable;

/**
 * 轮毂列表接口返回的商品数据.
 * The tree reads none of its fields yet (callers only pass it on), so it declares none.
 */
public class HubProductData implements Serializable {
}
