/*
 * Loads forum categories with fixed options, state "1" and is_tree 1. It calls BBSService from
 * RetrofitManager instance 7 directly and subscribes the caller's observer under the stored
 * lifecycle provider.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.forum.model.BBSCategoryBean;
import cn.DorteMex.Activity.forum.model.BaseBBST;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class BBSCategoryModel {

    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public BBSCategoryModel(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.lifecycleProvider = provider;
    }

    public void loadCategory(BaseBBSMaybeObserver
                                     <ArrayList<BBSCategoryBean>> observer) {
        TreeMap options = new TreeMap();
        options.put("state", "1");
        // Unlike state, is_tree is stored as an Integer, which the raw TreeMap allows.
        options.put("is_tree", 1);
        // The response is wrapped in BaseBBST, in line with the BaseBBSMaybeObserver this method
        // takes.
        Maybe<BaseBBST<List<BBSCategoryBean>>> observable = RetrofitManager.getInstance(7).createService(BBSService.class).getCategory(options);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }

}
