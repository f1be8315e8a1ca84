package cn.DorteMex.Activity.login.enums;

/**
 * No members are declared in this final class body.
 */
public final class LoginSourceCodes {
}
