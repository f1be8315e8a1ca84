package cn.DorteMex.Activity.MyPersonCenter;

import cn.DorteMex.Dao.Base.Iresponse;
import cn.dortemex.baseutility.bean.Response;

/**
 * Answer of YHQGoodsActivity's goods request: a successful reply is handed to the screen's
 * paseData; a failed one or an error leaves the list empty.
 */
class GoodsListCallback implements Iresponse {

    private final YHQGoodsActivity activity;

    GoodsListCallback(YHQGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getRes(Response response) {
        if (response != null && response.isSuccessful() && !activity.isFinishing()) {
            activity.paseData(response);
        }
    }

    @Override
    public void error() {
    }
}
