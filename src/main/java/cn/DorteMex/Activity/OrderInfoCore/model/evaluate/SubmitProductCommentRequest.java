/*
 * Serializable request holding a nickname and a channel that defaults to "Android" unless changed.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import java.io.Serializable;

/**
 * 提交商品评论 请求
 */

public class SubmitProductCommentRequest implements Serializable {
    private String channel ="Android";
    private String nickName;

}
