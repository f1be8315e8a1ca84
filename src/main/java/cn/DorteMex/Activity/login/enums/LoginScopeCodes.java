package cn.DorteMex.Activity.login.enums;

/**
 * Final and empty, so it offers no constants to reference.
 */
public final class LoginScopeCodes {
}
