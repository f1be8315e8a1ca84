/*
 * Requests the forum category list with fixed filters from RetrofitManager instance 13. The result
 * goes to the caller's observer after ObservableTransformers.bindLifecycle with the stored binder.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSCategoryBean;
import cn.DorteMex.util.ObservableTransformers;

import java.util.ArrayList;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class CategoryRepository {
    private LifecycleBinder<CommonViewEvent> provider;

    public CategoryRepository(LifecycleBinder<CommonViewEvent> provider) {
        this.provider = provider;
    }

    public void fetchCategories(BaseBBSMaybeObserver<ArrayList<BBSCategoryBean>> observer) {
        // The map holds Object values, so state is the String "1" while is_tree is the Integer 1.
        // How each is rendered is up to getCategory's parameter handling.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        //状态
        treeMap.put("state", "1");
        treeMap.put("is_tree", 1);

        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getCategory(treeMap)
                .compose(ObservableTransformers.bindLifecycle(provider))
                .subscribe(observer);
    }


}
