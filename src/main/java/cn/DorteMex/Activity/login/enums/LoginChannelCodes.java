package cn.DorteMex.Activity.login.enums;

/**
 * Final class with no members; it declares neither constants nor methods.
 */
public final class LoginChannelCodes {
}
