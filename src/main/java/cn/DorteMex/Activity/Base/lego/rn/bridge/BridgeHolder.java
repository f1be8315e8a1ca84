/*
 * Final class with no members, so it holds no bridges and no state.
 */
package cn.DorteMex.Activity.Base.lego.rn.bridge;

public final class BridgeHolder {
}
