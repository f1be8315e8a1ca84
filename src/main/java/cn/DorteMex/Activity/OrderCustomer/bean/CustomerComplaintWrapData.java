package cn.DorteMex.Activity.OrderCustomer.bean;

import java.io.Serializable;

/**
 * The complaint page data returned for an after-sale request.
 * The tree reads none of its fields yet, so it declares none.
 */
public class CustomerComplaintWrapData implements Serializable {
}
