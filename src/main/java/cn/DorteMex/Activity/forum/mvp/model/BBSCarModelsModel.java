/*
 * Requests car models from BBSService with a TreeMap that depends on the car id. State 1 is passed
 * through ApiHelper.putAndCreateService, and the caller's observer is subscribed under the stored
 * lifecycle provider.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.forum.model.BBSCarModel;
import cn.DorteMex.Activity.forum.model.BaseBBST;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.service.BBSService;

public class BBSCarModelsModel {

    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public BBSCarModelsModel(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.lifecycleProvider = provider;
    }

    public void loadCarModels(int carId,
                              BaseBBSMaybeObserver<ArrayList<BBSCarModel>> observer) {

        TreeMap options = new TreeMap();
        // A positive id sends parent_id with it: 12 sends parent_id 12 and is_tree 0. Zero or a
        // negative id sends only is_tree 1 and no parent_id.
        if (carId > 0) {
            options.put("parent_id", "" + carId);
            options.put("is_tree", "0");
        } else {
            options.put("is_tree", "1");
        }
        Maybe<BaseBBST<List<BBSCarModel>>> observable =
                ApiHelper.putAndCreateService(options, "state", "1",
                        7, BBSService.class).getCarModels(options);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }
}
