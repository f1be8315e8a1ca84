package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * Data of the check-mobile-binding-user answer (LoginService.checkBindingUser). No caller reads a
 * field of it yet; the Response around it carries the outcome.
 */
public class CheckMobileBindingUserResult implements Serializable {
}
