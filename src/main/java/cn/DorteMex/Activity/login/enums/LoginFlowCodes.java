package cn.DorteMex.Activity.login.enums;

/**
 * Declares no members at all; being final, it cannot be extended.
 */
public final class LoginFlowCodes {
}
