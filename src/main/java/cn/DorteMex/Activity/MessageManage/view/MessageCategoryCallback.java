package cn.DorteMex.Activity.MessageManage.view;

import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;

/**
 * 消息分类回调
 */
public interface MessageCategoryCallback {

    /**
     * 点击消息分类回调
     *
     * @param entity 消息分类实体信息
     */
    void onCategoryClick(MessageCategoryEntity entity);
}
