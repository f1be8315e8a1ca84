package tracking;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;

/**
 * The maintenance packages of a created order for its submit event: per scene the scene id and
 * name with the ordered package types it holds, then one entry per package of no scene.
 */
public final class ScenePackageTracker {

    private ScenePackageTracker() {
    }

    public static JSONArray buildPackageArray(List<MaintenanceOrderScenePackageBean> scenePackages,
                                              List<ConfirmPackages> packages) {
        JSONArray array = new JSONArray();
        List<String> placed = new ArrayList<>();
        try {
            if (scenePackages != null) {
                for (MaintenanceOrderScenePackageBean scenePackage : scenePackages) {
                    MaintenanceScene scene = scenePackage == null ? null : scenePackage.getMaintenanceScene();
                    if (scene == null || scenePackage.getPackages() == null) {
                        continue;
                    }
                    JSONArray types = new JSONArray();
                    for (ConfirmPackages confirmPackage : packages) {
                        if (confirmPackage != null && scenePackage.getPackages().contains(confirmPackage.getPackageType())) {
                            types.put(confirmPackage.getPackageType());
                            placed.add(confirmPackage.getPackageType());
                        }
                    }
                    if (types.length() == 0) {
                        continue;
                    }
                    JSONObject item = new JSONObject();
                    item.put("sceneId", scene.getSceneId());
                    item.put("sceneName", scene.getSceneName());
                    item.put("packageTypes", types);
                    array.put(item);
                }
            }
            for (ConfirmPackages confirmPackage : packages) {
                if (confirmPackage == null || TextUtils.isEmpty(confirmPackage.getPackageType())
                        || placed.contains(confirmPackage.getPackageType())) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("packageType", confirmPackage.getPackageType());
                item.put("packageName", confirmPackage.getPackageName());
                array.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }
}
