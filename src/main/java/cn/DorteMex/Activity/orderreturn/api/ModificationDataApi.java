package cn.DorteMex.Activity.orderreturn.api;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderModificationData;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

/**
 * 修改服务项目 信息加载 及 确认数据 网路请求
 */
public interface ModificationDataApi {
    // 获取信息加载页面数据
    Observable<Response<OrderModificationData>> getModificationPageInfo(BaseRxActivity context, DetailsReturnBase dataBase);

    // 确认选择数据
    Observable<Response> confirmModification(BaseRxActivity context, DetailsReturnBase dataBase);
}
