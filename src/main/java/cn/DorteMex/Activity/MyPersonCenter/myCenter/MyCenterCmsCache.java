/*
 * Supplies the personal-center CMS module list. It reads the list from a preferences cache and
 * falls back to a bundled asset config. writeCache stores a whole response as JSON under a fixed
 * key, which loadCmsModules later parses. preload runs the load through ImageCacheHelper.submit
 * and keeps the returned id in requestId. source records where the last non-empty parse came from.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.imagecache.ImageCacheHelper;
import app.callback3.DataSupplier;

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.cms.entity.CMSModuleList;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.util.AssetUtil;

import app.core.support.AppContextHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MyCenterCmsCache {

    private static final String cacheKey = "MyCenterCMSModuleList";

    /**
     * Stays "" until a parse yields modules, then becomes "cache" or "default"; a failed parse
     * leaves the previous value in place.
     */
    protected static String source = "";

    /**
     * Stays -1 until preload has run.
     */
    protected static int requestId = -1;

    public static List<CMSModuleEntity> loadCmsModules() {
        List<CMSModuleEntity> list = parseCmsModules(readCache(), false);
        // The asset is used when the cache is missing, unparseable, unsuccessful or holds no
        // modules.
        if (list.isEmpty()) {
            list = parseCmsModules(AssetUtil.readAsset("my_center_cms_config.json", TuHuApplication.getInstance().getAssets()), true);
        }
        return list;
    }

    @NonNull
    private static List<CMSModuleEntity> parseCmsModules(String data, boolean isDefault) {
        if (TextUtils.isEmpty(data)) return new ArrayList<>();
        Response<CMSModuleList> response = null;
        try {
            response = new Gson().fromJson(data, new TypeToken<Response<CMSModuleList>>() {
            }.getType());
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        // An unsuccessful or empty response returns an empty list, which makes loadCmsModules try
        // the asset.
        if (response == null || !response.isSuccessful() || response.getData() == null) {
            return new ArrayList<>();
        }
        List<CMSModuleEntity> list = response.getData().getCmsList();
        if (list == null || list.isEmpty()) return new ArrayList<>();
        // source is set only here, after a non-empty list has been confirmed.
        source = isDefault ? "default" : "cache";
        return list;
    }

    private static String readCache() {
        return PreferenceUtil.getString(
                AppContextHolder.getContext(),
                cacheKey,
                null,
                PreferenceUtil.SP_KEY.MY_CENTER_DATA_CACHE
        );
    }

    public static void preload() {
        requestId = ImageCacheHelper.submit(new DataSupplier<List<CMSModuleEntity>>() {
            @Override
            public List<CMSModuleEntity> supply() {
                return loadCmsModules();
            }
        });
    }

    public static void writeCache(@NonNull Response<CMSModuleList> data) {
        // Serialized with the same Response<CMSModuleList> type that parseCmsModules reads back,
        // so the stored string round-trips.
        String json = new Gson().toJson(data, new TypeToken<Response<CMSModuleList>>() {
        }.getType());
        PreferenceUtil.putString(
                AppContextHolder.getContext(),
                cacheKey,
                json,
                PreferenceUtil.SP_KEY.MY_CENTER_DATA_CACHE
        );
    }
}
