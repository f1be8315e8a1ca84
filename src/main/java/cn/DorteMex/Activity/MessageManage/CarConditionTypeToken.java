package cn.DorteMex.Activity.MessageManage;

import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type of the stored vehicle-condition entry of the message list.
 */
class CarConditionTypeToken extends TypeToken<MessageCategoryEntity> {

    CarConditionTypeToken(MessageListActivity activity) {
    }
}
