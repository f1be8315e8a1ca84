/*
 * Declares the scene marketing network calls: loading scene pages, reporting actions, sending
 * coupons, receiving awards and fetching or previewing a popup scheme. No method returns a value;
 * each hands its result to the MaybeObserver it is given.
 */
package cn.DorteMex.marketing.model;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.scene.SceneAwardReg;
import cn.DorteMex.domain.scene.SceneCouponReg;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.ShowSchemePreviewReg;
import cn.DorteMex.domain.scene.ShowSchemeReg;
import cn.DorteMex.domain.scene.UserReportDataInfo;

import io.reactivex.MaybeObserver;

import java.util.List;

public interface SceneDataSource {

    void loadScenePages(MaybeObserver<Response<List<ScenePageInfo>>> callback);

    /**
     * Unlike the calls typed with the domain Response, this and receiveAward2 deliver the raw
     * Retrofit response with an OkHttp body, so the caller reads status and body itself.
     */
    void reportAction(UserReportDataInfo data, MaybeObserver<retrofit2.Response<okhttp3.ResponseBody>> callback);

    void sendCoupon2(SceneCouponReg data, MaybeObserver<Response<Boolean>> callback);

    void receiveAward2(SceneAwardReg awardReg, MaybeObserver<retrofit2.Response<okhttp3.ResponseBody>> callback);

    /**
     * 查询弹框方案
     *
     * @param reg      方案请求体
     * @param callback 方案数据
     */
    void showScheme2(ShowSchemeReg reg, MaybeObserver<Response<ShowSchemeData>> callback);

    void previewScheme(ShowSchemePreviewReg reg, MaybeObserver<Response<ShowSchemeData>> callback);
}
