package cn.DorteMex.Activity.MessageManage.view;

import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;
import cn.DorteMex.view.adapter.LoadMoreListener;

/**
 * The message list screen as its presenter and list adapter see it.
 */
public interface MessageView extends LoadMoreListener {

    void onGetVehicleCondition(MessageCategoryEntity msgCategoryEntity);
}
