/*
 * Empty final class with no members; it cannot be subclassed.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

public final class ForumHelperF {

}
