package cn.DorteMex.Activity.OrderCenterCore.bean;

import cn.DorteMex.domain.BaseBean;

/**
 * Reply of /Product/GetRecommendProductList for the order list page; callers read only the
 * common Code and Message of {@link BaseBean}.
 */
public class RecommendProductData extends BaseBean {
}
