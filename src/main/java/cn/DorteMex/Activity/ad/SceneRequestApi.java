/*
 * Declares two asynchronous scene requests. Implementations report each outcome through the
 * CommonMaybeObserver passed in rather than returning it.
 */
package cn.DorteMex.Activity.ad;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.scene.SceneCheckData;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.ShowSchemeReg;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

public interface SceneRequestApi {

    /**
     * Sends the show-scheme request described by reg and delivers the wrapped ShowSchemeData
     * response to the observer.
     */
    void requestShowScheme(ShowSchemeReg reg,
                           CommonMaybeObserver<Response<ShowSchemeData>> response);

    /**
     * 场景判断
     *
     * @param p            参数
     * @param apiCallback  回调
     */
    void requestSceneCheck(HashMap<String, List<String>> p,
                           CommonMaybeObserver<Response<SceneCheckData>> apiCallback);
}
