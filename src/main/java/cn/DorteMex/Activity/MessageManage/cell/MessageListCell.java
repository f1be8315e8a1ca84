/*
 * A generic cell for message-list entities that turns off exposure reporting for every row.
 */
package cn.DorteMex.Activity.MessageManage.cell;

import android.view.View;

import cn.DorteMex.Activity.MessageManage.entity.MessageListEntity;

import com.dortemex.ui.component.cell.BaseCell;

public class MessageListCell<V extends View> extends BaseCell<MessageListEntity, V> {
    @Override
    public boolean isExpose() {
        return false;
    }
}
