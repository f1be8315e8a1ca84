package model;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.scene.SceneAwardReg;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.ShowSchemePreviewReg;
import cn.DorteMex.domain.scene.UserReportDataInfo;
import java.util.Map;
import net.tsz.afinal.common.observable.BaseMaybeObserverWithRequestId;
import net.tsz.afinal.common.observable.CommonMaybeObserver;

/**
 * Requests of the scene marketing manager: the scheme query, the scheme preview, the award and
 * the user data report.
 */
public interface SceneModel {

    void requestSchemeData(Map<String, Object> params, BaseMaybeObserverWithRequestId<Response<ShowSchemeData>> observer);

    void requestShowSchemePreview(ShowSchemePreviewReg request, CommonMaybeObserver<Response<ShowSchemeData>> observer);

    void receiveAward(SceneAwardReg awardReg, BaseMaybeObserverWithRequestId<Response<Boolean>> observer);

    void reportData(UserReportDataInfo reportDataInfo, BaseMaybeObserverWithRequestId<Response<Boolean>> observer);
}
