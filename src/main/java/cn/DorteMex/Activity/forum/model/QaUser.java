package cn.DorteMex.Activity.forum.model;

/**
 * The author of a product question's last reply; it carries the same fields as a forum user.
 */
public class QaUser extends BBSUsersInfoData {
}
