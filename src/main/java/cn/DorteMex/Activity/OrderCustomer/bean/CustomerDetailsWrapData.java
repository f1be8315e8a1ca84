package cn.DorteMex.Activity.OrderCustomer.bean;

import java.io.Serializable;

/**
 * The after-sale details page data returned for an after-sale request.
 * The tree reads none of its fields yet, so it declares none.
 */
public class CustomerDetailsWrapData implements Serializable {
}
