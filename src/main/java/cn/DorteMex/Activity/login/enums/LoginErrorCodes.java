package cn.DorteMex.Activity.login.enums;

/**
 * No fields or methods are declared, and it cannot be subclassed.
 */
public final class LoginErrorCodes {
}
