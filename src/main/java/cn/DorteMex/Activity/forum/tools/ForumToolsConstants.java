/*
 * Declares an empty final class with no members.
 */
package cn.DorteMex.Activity.forum.tools;

public final class ForumToolsConstants {
}
