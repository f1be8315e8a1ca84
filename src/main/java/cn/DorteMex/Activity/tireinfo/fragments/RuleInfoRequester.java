/*
 * Fetches the full rule list for one activity from TireRuleInfoService and hands the result to a
 * caller-supplied MaybeObserver. The stream is first composed through a transformer built from the
 * dialog fragment.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.RuleInfoBean;
import cn.DorteMex.util.DialogFragmentLifecycleTransformer;

import java.util.List;

import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.service.TireRuleInfoService;
import net.tsz.afinal.http.RetrofitManager;

public class RuleInfoRequester {

    public void requestActivityRules(BaseRxV4DialogFragment fragment, String activityId
            , MaybeObserver<Response<List<RuleInfoBean>>> callback) {
        // Returns without touching the callback when there is no fragment or the id is empty, so
        // in those cases the caller gets no signal at all.
        if (fragment == null || TextUtils.isEmpty(activityId)) return;

        RetrofitManager.getInstance(12)
                .createService(TireRuleInfoService.class)
                .getActivityALLRule(activityId)
                .compose(new DialogFragmentLifecycleTransformer(fragment))
                .subscribe(callback);
    }

}
