/*
 * Callback-style contract for marketing scene requests. Each method returns nothing and delivers
 * its result through an RxJava observer. Some calls hand back the raw HTTP response body, and
 * others hand back the parsed domain Response.
 */
package scene;

import cn.DorteMex.domain.scene.SceneAwardReg;
import cn.DorteMex.domain.scene.SceneCouponReg;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.ShowSchemePreviewReg;
import cn.DorteMex.domain.scene.UserReportDataInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.MaybeObserver;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface SceneApi {
    /**
     * The callback gets the raw retrofit Response, so reading the status and body is left to the
     * caller.
     */
    void reportAction(UserReportDataInfo body, final MaybeObserver<Response<ResponseBody>> callback);

    /**
     * Unlike reportAction, the result arrives already parsed into ShowSchemeData.
     */
    void previewScheme(ShowSchemePreviewReg body, final MaybeObserver<cn.DorteMex.domain.Response<ShowSchemeData>> callback);

    /**
     * 领取奖励
     *
     * @param body     请求实体
     * @param callback 回调
     */
    void receiveAward2(SceneAwardReg body, final MaybeObserver<Response<ResponseBody>> callback);

    /**
     * 发放优惠券
     *
     * @param body     请求实体
     * @param callback 回调
     */
    void sendCoupon2(SceneCouponReg body, final MaybeObserver<cn.DorteMex.domain.Response<Boolean>> callback);

    /**
     * 展示场景
     *
     * @param body     请求实体
     * @param callback 回调
     */
    void showScheme(Map<String, Object> body, final MaybeObserver<Response<ResponseBody>> callback);

    /**
     * 查询场景信息
     *
     * @param callback 回调
     */
    void querySceneInfo2(Observer<cn.DorteMex.domain.Response<List<ScenePageInfo>>> callback);
}
