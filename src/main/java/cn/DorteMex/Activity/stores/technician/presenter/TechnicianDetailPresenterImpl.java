/*
 * Connects a technician detail view to the network layer. Load calls go straight to a
 * TechnicianRequester, with this presenter passed as the callback. Each result or status event the
 * requester raises is then forwarded unchanged to the view. The presenter keeps no data of its
 * own, so each event reaches the view on the thread the requester delivers it on, which is the
 * Android main thread for the shown requester.
 */
package cn.DorteMex.Activity.stores.technician.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.technician.callback.TechnicianCallback;
import cn.DorteMex.Activity.stores.technician.request.TechnicianRequester;
import cn.DorteMex.Activity.stores.technician.request.TechnicianRequesterImpl;
import cn.DorteMex.Activity.stores.technician.view.TechnicianDetailView;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TechnicianCertificationData;

public class TechnicianDetailPresenterImpl implements TechnicianDetailPresenter, TechnicianCallback {

    /**
     * Receives every forwarded event; set once in the constructor and never replaced.
     */
    private TechnicianDetailView view;
    private TechnicianRequester requester;

    public TechnicianDetailPresenterImpl(TechnicianDetailView view) {
        this.view = view;
        // The requester has no fields, so a fresh instance per presenter is enough.
        requester = new TechnicianRequesterImpl();
    }

    @Override
    public void loadScore(BaseRxActivity activity, int requestCode, String employeeId) {
        requester.loadScore(activity, requestCode, employeeId, this);
    }

    @Override
    public void loadCertification(BaseRxActivity activity, int requestCode, String employeeId) {
        requester.loadCertification(activity,requestCode,employeeId,this);
    }

    @Override
    public void loadInfoAndReplyCount(BaseRxActivity activity, int requestCode, String employeeId) {
        // Two independent requests share one requestCode, so the view gets onStart twice for it,
        // and the info and count results may arrive in either order.
        requester.loadInfo(activity,requestCode,employeeId,this);
        requester.loadReplyCount(activity,requestCode,employeeId,this);
    }

    @Override
    public void onStart(int requestCode) {
        // Start and failure events carry only the requestCode, so the view can tell load calls
        // apart only when callers pass distinct codes.
        view.onStart(requestCode);
    }

    @Override
    public void onFailed(int requestCode) {
        view.onFailed(requestCode);
    }

    @Override
    public void onTechnicianCertificationInfo(TechnicianCertificationData data) {
        view.onTechnicianCertificationInfo(data);
    }


    @Override
    public void onTechnicianInfo(StoreTechnician data) {
        view.onTechnicianInfo(data);
    }

    @Override
    public void onTechnicianReplyCount(int replyCount, int voteCount) {
        view.onTechnicianReplyCount(replyCount, voteCount);
    }

    @Override
    public void onTechnicianScore(ShopCommentTag data) {
        view.onTechnicianScore(data);
    }
}
