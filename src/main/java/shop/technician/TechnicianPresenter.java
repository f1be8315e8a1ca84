/*
 * Turns each action into a TechnicianApiImpl request, passing itself as the result listener. Every
 * result and status callback is then relayed unchanged to the TechnicianCallback view. It keeps no
 * state beyond the view and the API object created in the constructor, so calls can be made in any
 * order.
 */
package shop.technician;

import app.technician.TechnicianApi;
import app.technician.TechnicianApiImpl;
import app.technician.callback.TechnicianCallback;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TechnicianCertificationData;

import technician.TechnicianInfoCallback;

public class TechnicianPresenter implements TechnicianActionCallback, TechnicianInfoCallback {
    public TechnicianCallback view;
    public TechnicianApi technicianRepository;

    public TechnicianPresenter(TechnicianCallback view) {
        this.view = view;
        this.technicianRepository = new TechnicianApiImpl();
    }


    @Override
    public void loadTechnicianInfo(BaseRxActivity activity, int pageIndex, String pageSize, String technician) {
        // Forwards the paging arguments to requestTechnicianScore with this presenter as the
        // listener.
        technicianRepository.requestTechnicianScore(activity, pageIndex, pageSize, technician, this);
    }

    @Override
    public void submitTechnicianReply(BaseRxActivity activity, int reply, String repliesWithAppend, String recommendation, String recommendedRankingList) {
        // Sends two separate requests with this presenter as the listener; nothing here orders
        // their results, which arrive through different callbacks.
        technicianRepository.requestTechnicianInfo(activity, reply, repliesWithAppend, recommendation, recommendedRankingList, this);
        //回复数量
        technicianRepository.requestTechnicianReplyCount(activity, reply, repliesWithAppend, this);
    }


    @Override
    public void queryTechnicianScore(BaseRxActivity activity, int pageIndex, String cur) {
        technicianRepository.requestTechnicianCertificationInfo(activity,pageIndex,cur,this);
    }

    @Override
    public void onFailed(int id) {
        // onFailed and onStart pass the request id through unchanged, so the view sees the same id
        // the API reported.
        view.onFailed(id);
    }

    @Override
    public void onStart(int id) {
        view.onStart(id);
    }

    @Override
    public void onTechnicianCertificationInfo(TechnicianCertificationData items) {
        view.onTechnicianCertificationInfo(items);
    }

    @Override
    public void onTechnicianInfo(StoreTechnician storeTechnician) {
        view.onTechnicianInfo(storeTechnician);
    }

    @Override
    public void onTechnicianReplyCount(int usersCount, int payCount) {
        view.onTechnicianReplyCount(usersCount, payCount);
    }

    @Override
    public void onTechnicianScore(ShopCommentTag response) {
        view.onTechnicianScore(response);
    }

}
