/*
 * Declares a listener for showing a category entity and position changes.
 */
package app.callback7;

import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;

public interface MessageCategoryListener {
    /**
     * 是否显示分类布局
     */
    void showCategory(MessageCategoryEntity entity);

    /**
     * 通知分类占用的view，变化
     */
    void notifyCategoryChanged(int position);
}
