package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.domain.BaseBean;

/**
 * Plain answer of the order actions (confirm delivery, cancel, order operations): only the Code and
 * Message of BaseBean; success is read through isSuccessful().
 */
public class OrderInfoBaseBean extends BaseBean {
}
