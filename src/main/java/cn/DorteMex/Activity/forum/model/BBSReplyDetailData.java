/*
 * Serializable class with no fields or methods.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSReplyDetailData implements Serializable {
}
