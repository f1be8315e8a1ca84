package cn.DorteMex.Activity.tireinfo.view;

import cn.dortemex.baseutility.bean.Response;

/**
 * Callbacks of the tire detail page that presenter.TireInfoPresenter serves as its detail view;
 * each receives the request's response as it came.
 */
public interface TireDetailView {

    void tireDeliveryInfoSuccess(Response result);

    void tireCommentSummarySuccess(Response result);

    void tireOneCouponSuccess(Response result);

    void tireBrowseRecordSuccess(Response result);

    void tireCommentListSuccess(Response result);

    void tireProductInfoSuccess(Response result);

    void tireFullDetailSuccess(Response result);
}
