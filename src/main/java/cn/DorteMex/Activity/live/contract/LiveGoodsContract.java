/*
 * Declares the MVP pair for the live goods list. The presenter loads goods for a room, reports a
 * click on a goods item and opens a goods popup over a given view. It is typed on View2, so
 * results go back through showGoods as a list of LiveGoodsListEntity.
 */
package cn.DorteMex.Activity.live.contract;

import android.app.Activity;
import android.view.View;

import cn.DorteMex.Activity.live.entity.LiveGoodsListEntity;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface LiveGoodsContract {

    interface View2 extends BaseContract.BaseView {
        /***
         * 从接口获取商品列表
         */
        void showGoods(List<LiveGoodsListEntity> goods);
    }

    /**
     * A presenter bound to View2 is the only side that calls showGoods; the view does not call the
     * presenter back through this contract.
     */
    interface Presenter extends BaseContract.BasePresenter<View2> {
        /***
         * 加载房间列表
         */
        void loadLiveRooms(int roomId);

        /***
         * 发送点击事件
         * @param roomId 所在房间id
         */
        void sendClick(long roomId, String goodsId);

        /**
         * 显示选择商品弹框
         *
         * @param activity     当前页面
         * @param listEntity   商品实体类
         * @param addSubmitLay 待附着View层的对象
         */
        void showGoodsPopup(Activity activity, LiveGoodsListEntity listEntity, View addSubmitLay);
    }
}
