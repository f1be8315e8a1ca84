package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * Data of the update-account-mobile answer (LoginService.updateUserAccountMobile). No caller reads
 * a field of it yet; the Response around it carries the outcome.
 */
public class ModifyPhoneResult implements Serializable {
}
