/*
 * Declares no methods, so implementing it only tags a class with this type.
 */
package cn.DorteMex.util.share.listener;

public interface IShareCheckPermissions {
}
