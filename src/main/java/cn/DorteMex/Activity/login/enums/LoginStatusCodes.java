package cn.DorteMex.Activity.login.enums;

/**
 * Final class with an empty body that defines no values.
 */
public final class LoginStatusCodes {
}
