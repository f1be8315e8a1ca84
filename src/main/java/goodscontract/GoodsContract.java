package goodscontract;

import android.app.Activity;
import android.view.View;

import cn.DorteMex.Activity.live.entity.LiveGoodsListEntity;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

/**
 * Contract of a live room's goods list (LiveGoodsListFragment and LiveGoodsPresenter).
 */
public interface GoodsContract {

    interface GoodsView extends BaseContract.BaseView {
        /** The room's goods; null when the request failed or the room has none. */
        void showGoods(List<LiveGoodsListEntity> data);
    }

    interface GoodsPresenter extends BaseContract.BasePresenter<GoodsView> {
        void loadGoodsList(int roomId);

        void addFavorite(long itemId, String productId);

        /** Opens the tapped goods: its product detail, or its link for other goods. */
        void onGoodsClick(Activity activity, LiveGoodsListEntity goods, View view);
    }
}
