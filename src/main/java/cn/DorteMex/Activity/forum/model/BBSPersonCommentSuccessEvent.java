/*
 * Declares no members, so an instance carries no data beyond its type.
 */
package cn.DorteMex.Activity.forum.model;

public class BBSPersonCommentSuccessEvent {
}
