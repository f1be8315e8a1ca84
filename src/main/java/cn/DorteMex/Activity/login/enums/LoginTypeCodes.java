package cn.DorteMex.Activity.login.enums;

/**
 * Empty final class; nothing is declared inside it to use.
 */
public final class LoginTypeCodes {
}
