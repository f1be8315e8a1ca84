/*
 * Launches the car-model screens and judges and caches their results for one shared instance.
 * Launch methods bundle source, level and a boolean flag in buildArgs, createIntent picks the
 * target activity from an Action, and the activity or fragment starts it for a result.
 * isValidResult and checkCompleteness then inspect the returned model. Cache reads, loading and
 * saving are passed to the presenter made in the constructor, and the default level for
 * startSelectModel comes from modelsConfig, set to 4 there.
 */
package cn.DorteMex.models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMActivity;
import cn.DorteMex.Activity.JaldaTia.ChangeModelsActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.models.callback.AsyncGetCarCallBack;
import cn.DorteMex.models.config.ModelsConfig;
import cn.DorteMex.models.presenter.ModelsPresenterImpl;

import com.android.tuhukefu.callback.ResultCallback;

public class ModelsManager {

    /**
     * The same key writes the model into launch args in startActivityWithModel and reads it back
     * from the result in isValidResult, so both sides must agree.
     */
    public static final String PLACEHOLDER_KEY = ""; // Bundle 中用于存放 PriviRaDetailModel 的 key

    /**
     * buildArgs stores the onlyFragment flag under this key.
     */
    public static final String MODEL_KEY = ""; // Bundle 中 boolean 值的 key

    public static final String CURRENT_ITEM_KEY = "CurrentItem"; // Bundle 中 int 值的 key

    /**
     * buildArgs writes the level under this key, and isValidResult reads it from the returned
     * Intent.
     */
    public static final String LEVEL_KEY = "carLevel"; // Bundle 中表示车型级别的 key

    public static final String SOURCE_KEY = "source"; // Bundle 中表示车型数据来源的 key

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built manager.
     */
    private static volatile ModelsManager instance;

    private String currentSource;

    private ModelsConfig modelsConfig;

    private ModelsPresenterImpl presenter;

    private ModelsManager() {
        modelsConfig = new ModelsConfig();
        modelsConfig.setValue(4);
        this.presenter = new ModelsPresenterImpl();
    }

    public static ModelsManager getInstance() {
        if (instance == null) {
            synchronized (ModelsManager.class) {
                if (instance == null) {
                    instance = new ModelsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置当前车型组件的数据来源
     */
    public ModelsManager setSource(String source) {
        // Returns the same singleton, so a call can be chained, as in
        // getInstance().setSource(s).startSelectModel(...).
        currentSource = source;
        return getInstance();
    }

    /**
     * 启动车型补全页
     *
     * @param activity    Activity
     * @param bundle      数据
     * @param requestCode requestCode
     */
    public void startCompletedActivity(
            Activity activity,
            Bundle bundle,
            int requestCode) {
        // createIntent returns null only for a null action, so with a fixed constant the intent
        // here is never null.
        activity.startActivityForResult(
                createIntent(activity, bundle, Action.COMPLEMENTED),
                requestCode);
    }

    /**
     * 启动车型列表页
     *
     * @param activity    Activity
     * @param source      来源
     * @param requestCode requestCode
     */
    public void startAddOrUpdateActivity(
            Activity activity,
            String source,
            int carLevel,
            boolean onlyFragment,
            int requestCode) {
        // onlyFragment lands in the bundle under MODEL_KEY.
        Intent intent = createIntent(
                activity,
                buildArgs(source, carLevel, onlyFragment),
                Action.ADD_OR_UPDATE);
        if (intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动车型列表页
     *
     * @param fragment    Fragment
     * @param source      来源
     * @param requestCode requestCode
     */
    public void startAddOrUpdateActivity(
            Fragment fragment,
            String source,
            int carLevel,
            int requestCode) {
        // fragment.getContext() is used as the intent's context, so the fragment should be
        // attached when this runs.
        fragment.startActivityForResult(
                createIntent(
                        fragment.getContext(),
                        buildArgs(source, carLevel, true),
                        Action.ADD_OR_UPDATE),
                requestCode);
    }

    /**
     * 启动车型列表页
     *
     * @param fragment    Fragment
     * @param bundle      数据
     * @param requestCode requestCode
     */
    public void startAddOrUpdateActivity(
            Fragment fragment,
            Bundle bundle,
            int requestCode) {
        Intent intent = createIntent(
                fragment.getContext(),
                bundle,
                Action.ADD_OR_UPDATE);
        if (intent == null) return;
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动车型补全页
     *
     * @param fragment    Fragment
     * @param bundle      数据
     * @param requestCode requestCode
     */
    public void startCompletedActivity(
            Fragment fragment,
            Bundle bundle,
            int requestCode) {
        fragment.startActivityForResult(
                createIntent(fragment.getContext(), bundle, Action.COMPLEMENTED),
                requestCode);
    }

    /**
     * 启动车型列表页
     *
     * @param activity    Activity
     * @param bundle      数据
     * @param requestCode requestCode
     */
    public void startAddOrUpdateActivity(
            Activity activity,
            Bundle bundle,
            int requestCode) {
        Intent intent = createIntent(
                activity,
                bundle,
                Action.ADD_OR_UPDATE);
        if (intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动车型选择页
     *
     * @param activity    Activity
     * @param source      来源
     * @param requestCode requestCode
     */
    public void startSelectModel(
            Activity activity,
            String source,
            int requestCode) {
        // Uses the configured level, 4 unless modelsConfig was changed elsewhere.
        startSelectModel(activity, source, modelsConfig.getValue(), requestCode);
    }

    public void startSelectModel(
            Activity activity,
            String source,
            int carLevel,
            int requestCode) {
        // Model selection is the add/update screen with onlyFragment forced to true.
        startAddOrUpdateActivity(activity, source, carLevel, true, requestCode);
    }

    /**
     * 启动车型编辑页，只有车型「变更」功能
     *
     * @param fragment    Fragment
     * @param source      来源
     * @param requestCode requestCode
     */
    public void startChangeActivity(
            Fragment fragment,
            String source,
            int carLevel,
            int requestCode) {
        Intent intent = createIntent(
                fragment.getContext(),
                buildArgs(source, carLevel, true),
                Action.CHANGE);
        if (intent == null) return;
        fragment.startActivityForResult(intent, requestCode);
        // getActivity() is null once the fragment is detached; the transition must follow
        // startActivityForResult at once to apply to the screen just started.
        if (fragment.getActivity() != null) {
            fragment.getActivity().overridePendingTransition(
                    R.anim.umeng_socialize_slide_in_from_bottom,
                    R.anim.activity_stay);
        }
    }

    /**
     * 启动车型编辑页，只有车型「变更」功能
     *
     * @param activity    Activity
     * @param source      来源
     * @param requestCode requestCode
     */
    public void startChangeActivity(
            Activity activity,
            String source,
            int carLevel,
            int requestCode) {
        Intent intent = createIntent(
                activity,
                buildArgs(source, carLevel, true),
                Action.CHANGE);
        if (intent == null) return;
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(
                R.anim.umeng_socialize_slide_in_from_bottom,
                R.anim.activity_stay);
    }

    /**
     * 启动车型编辑页（补全页）
     *
     * @param activity    Activity
     * @param carDetails  车型数据
     * @param source      来源
     * @param requestCode requestCode
     */
    public void startActivityWithModel(
            Activity activity,
            PriviRaDetailModel carDetails,
            String source,
            int carLevel,
            int selectedTab,
            int requestCode) {
        // Adds the model and the tab to open to the usual source, level and flag, then goes to the
        // completion screen.
        Bundle args = buildArgs(source, carLevel, true);
        args.putSerializable(PLACEHOLDER_KEY, carDetails);
        args.putInt(CURRENT_ITEM_KEY, selectedTab);
        startCompletedActivity(activity, args, requestCode);
    }

    /**
     * 返回 true 代表当前的车型选择/编辑已经完成，其他情况均为未完成
     */
    public boolean isValidResult(Intent data) {
        if (data == null) return false;
        // A missing level reads as 0, so results without it, or with level 1 or 2, are rejected.
        int realCarLevel = data.getIntExtra(LEVEL_KEY, 0);
        if (realCarLevel <= 2) {
            return false;
        }
        // A null model is rejected; level 3 with any non-null model passes every later check and
        // returns true.
        PriviRaDetailModel result = (PriviRaDetailModel) data
                .getSerializableExtra(PLACEHOLDER_KEY);
        if (result == null) {
            return false;
        }
        // For levels 4 and 5, isOnlyHasTwo() being true rejects the result, as does level 4 with
        // both PaiLiang and Nian non-empty, or level 5 with LiYangID or TID non-empty.
        if ((realCarLevel == 4 || realCarLevel == 5) && result.isOnlyHasTwo()) {
            return false;
        }
        if (realCarLevel == 4 && !TextUtils.isEmpty(result.getPaiLiang()) && !TextUtils.isEmpty(result.getNian())) {
            return false;
        }
        if (realCarLevel == 5 && (!TextUtils.isEmpty(result.getLiYangID()) || !TextUtils.isEmpty(result.getTID()))) {
            return false;
        }
        return true;
    }

    /**
     * 检查车型信息是否完整，返回缺失的级别，完整或为空时返回 -1
     */
    public int checkCompleteness(PriviRaDetailModel model) {
        // Fields are checked in order PaiLiang, Nian, TID and the first empty one decides:
        // PaiLiang set but Nian empty returns 1 whatever TID holds.
        if (null == model) {
            return -1;
        }
        if (TextUtils.isEmpty(model.getPaiLiang())) {
            return 0;
        } else if (TextUtils.isEmpty(model.getNian())) {
            return 1;
        } else if (TextUtils.isEmpty(model.getTID())) {
            return 2;
        }
        return -1;
    }

    /**
     * createIntent maps ADD_OR_UPDATE to CarBrandActivity, COMPLEMENTED to SelectCarPYMActivity
     * and CHANGE to ChangeModelsActivity.
     */
    public enum Action {
        ADD_OR_UPDATE,
        COMPLEMENTED,
        CHANGE
    }

    private Intent createIntent(Context context, Bundle extras, Action action) {
        if (action == null) return null;
        Intent intent = new Intent();
        // Extras are added before the class is set; the intent is explicit, naming the target
        // class directly.
        intent.putExtras(extras);
        switch (action) {
            case ADD_OR_UPDATE:
                intent.setClass(context, CarBrandActivity.class);
                break;
            case COMPLEMENTED:
                intent.setClass(context, SelectCarPYMActivity.class);
                break;
            case CHANGE:
                intent.setClass(context, ChangeModelsActivity.class);
                break;
        }
        return intent;
    }

    private Bundle buildArgs(String source, int carLevel, boolean onlyFragment) {
        // A fresh bundle each call, so callers such as startActivityWithModel can add entries
        // without touching another launch's arguments.
        Bundle args = new Bundle();
        args.putString(SOURCE_KEY, source);
        args.putInt(ModelsManager.LEVEL_KEY, carLevel);
        args.putBoolean(MODEL_KEY, onlyFragment);
        return args;
    }

    /**
     * 获取缓存车型
     */
    public PriviRaDetailModel getCachedModel() {
        // getCarModel treats a non-null value from this same presenter call as a cache hit.
        return presenter.a();
    }

    /**
     * 缓存指定的车型信息
     */
    public void setCachedModel(PriviRaDetailModel model) {
        this.presenter.a(model);
    }

    /**
     * 获取车型信息（优先获取缓存），不传 Activity
     */
    public void getCarModel(AsyncGetCarCallBack callBack) {
        // A null activity is passed on unchanged to the presenter.
        getCarModel(null, callBack);
    }

    /**
     * 获取车型信息（优先获取缓存）
     */
    public void getCarModel(Activity activity, AsyncGetCarCallBack callBack) {
        getCarModel(activity, callBack, true);
    }

    /**
     * 获取车型信息，有缓存时直接返回缓存，否则交给 presenter 加载
     */
    public void getCarModel(final Activity activity, final AsyncGetCarCallBack callBack, final boolean useCache) {
        // With no callback nothing is loaded.
        if (null == callBack) {
            return;
        }
        PriviRaDetailModel model = presenter.a();
        // A non-null model goes to the callback at once whatever useCache says; useCache only
        // reaches the presenter when no model came back.
        if (model != null) {
            callBack.onCarDetailLoaded(model);
        } else {
            presenter.a(activity, callBack, useCache);
        }
    }

    /**
     * 加载车型信息
     */
    public void queryCarModel(Activity activity, PriviRaDetailModel car, ResultCallback resultCallback) {
        // queryCarModel and fetchCarModel take the same arguments but call different presenter
        // methods, c and a.
        presenter.c(activity, car, resultCallback);
    }

    /**
     * 加载车型信息
     */
    public void fetchCarModel(Activity activity, PriviRaDetailModel car, ResultCallback resultCallback) {
        presenter.a(activity, car, resultCallback);
    }

    /**
     * 缓存车型信息
     */
    public void cacheModel(Activity activity, PriviRaDetailModel model) {
        presenter.a(activity, model);
    }

    /**
     * 保存车型信息
     */
    public void saveCarModel(Activity activity, PriviRaDetailModel car, ResultCallback resultCallback) {
        presenter.b(activity, car, resultCallback);
    }

}
