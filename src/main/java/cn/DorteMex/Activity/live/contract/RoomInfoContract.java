/*
 * Declares the MVP pair for a live room. The presenter loads room info, enters a room for a user,
 * reports goods clicks and sends likes with a count. Room info comes back to View2 wrapped in
 * BaseBBST together with a room id string.
 */
package cn.DorteMex.Activity.live.contract;

import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.live.entity.LiveRoomInfo;

import com.dortemex.arch.mvp.BaseContract;

public interface RoomInfoContract {

    interface View2 extends BaseContract.BaseView {
        /***
         * 从接口获取房间信息
         */
        void getRoomInfo(BaseBBST<LiveRoomInfo> bean, String roomId);
    }

    /**
     * All ids in this presenter are strings, unlike LiveGoodsContract, whose sendClick takes the
     * room id as a long.
     */
    interface Presenter extends BaseContract.BasePresenter<View2> {
        /***
         * 加载房间信息
         */
        void loadRoomInfo(String roomId);

        /***
         * 进入房间
         */
        void enterRoom(String userId);

        /***
         * 发送点击事件
         */
        void sendClick(String roomId, String goodsId);

        /***
         * 点赞
         */
        void sendLike(String roomId, int count);

    }
}
