package cn.DorteMex.Activity.login.enums;

/**
 * An empty final class holding no codes, fields or methods.
 */
public final class LoginResultCodes {
}
