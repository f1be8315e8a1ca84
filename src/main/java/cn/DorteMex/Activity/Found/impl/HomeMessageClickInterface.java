/*
 * Callbacks from the message list: delete an item by position or handle its click.
 */
package cn.DorteMex.Activity.Found.impl;

import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;

public interface HomeMessageClickInterface {
    void deleteSessionItem(int position);//删除item

    void dealWithItemClick(MessageCategoryEntity messageCategoryEntity);//点击了item，处理点击事件
}
