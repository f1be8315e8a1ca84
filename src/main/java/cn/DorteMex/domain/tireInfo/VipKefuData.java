package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

/**
 * Answer of the product detail VIP customer-service query; callers read only the BaseBean
 * result fields.
 */
public class VipKefuData extends BaseBean {
}
