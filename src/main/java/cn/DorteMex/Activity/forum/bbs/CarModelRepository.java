/*
 * Requests the car model list from RetrofitManager instance 13 with a query map that depends on
 * whether a brand id is given. The result reaches the caller's observer after
 * ObservableTransformers.bindLifecycle.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSCarModel;
import cn.DorteMex.util.ObservableTransformers;

import java.util.ArrayList;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class CarModelRepository {
    private LifecycleBinder<CommonViewEvent> provider;

    public CarModelRepository(LifecycleBinder<CommonViewEvent> provider) {
        this.provider = provider;
    }

    public void fetchCarModels(int brandId, BaseBBSMaybeObserver<ArrayList<BBSCarModel>> observer) {
        TreeMap<String, String> treeMap = new TreeMap<>();

        // A positive brandId adds parent_id and sends is_tree "0". Zero or a negative id omits
        // parent_id and sends is_tree "1". For example, 5 sends {is_tree=0, parent_id=5, state=1},
        // and 0 sends {is_tree=1, state=1}.
        if (brandId > 0) {
            //车系品牌编号
            treeMap.put("parent_id", brandId + "");
            treeMap.put("is_tree", "0");
        } else {
            treeMap.put("is_tree", "1");
        }
        //状态
        treeMap.put("state", "1");

        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getCarModels(treeMap)
                .compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }


}
