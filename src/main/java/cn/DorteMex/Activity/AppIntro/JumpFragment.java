/*
 * Relays a launch request: it reads string extras from its own intent and copies the pairs of the
 * JSON object in appJson into a new intent. It can also add one Gson-parsed object under a
 * caller-named key. It then starts the activity class named by appAndroidKey and finishes itself.
 * The catch branches clear appJson and appClassJsonData, and those two values decide whether
 * anything is started.
 */
package cn.DorteMex.Activity.AppIntro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import cn.DorteMex.ui.ScreenManager;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转Activity界面
 */
@Deprecated
public class JumpFragment extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        JSONObject json = null;
        String appJson = intent.getStringExtra("appJson");
        String appAndroidKey = intent.getStringExtra("appAndroidKey");
        String appClassName= intent.getStringExtra("appClassName");
        String appClassNameKey = intent.getStringExtra("appClassNameKey");
        String appClassJsonData = intent.getStringExtra("appClassJsonData");
        Intent target = new Intent();
        try {
            json = new JSONObject(appJson);
            Iterator<?> iterator = json.keys();
            //按值的类型放入Intent
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object value = json.opt(key.toString());
                // Null values and empty strings are skipped, so those keys never reach the target
                // intent.
                if (value == null || "".equals(value)) continue;
                // Integers and booleans keep their type in the extras. Every other value is added
                // in its string form, so 2.5 becomes "2.5".
                if (value instanceof Integer) {
                    target.putExtra(key.toString(), Integer.parseInt(value + ""));
                } else if (value instanceof Boolean) {
                    target.putExtra(key.toString(), Boolean.parseBoolean(value + ""));
                } else {
                    String key1 = key.toString();
                    if ("baoyangType".equals(key1)) {
                        String baoyangType = value + "";
                        ScreenManager.getInstance().setShowType(baoyangType);
                    }
                    target.putExtra(key1, value + "");
                }
            }

            target.setClassName(this, appAndroidKey);
            if (!TextUtils.isEmpty(appClassName) && !TextUtils.isEmpty(appClassNameKey) && !TextUtils.isEmpty(appClassJsonData)) {
                Class<?> cls = Class.forName(appClassName);
                // The class needs an accessible no-argument constructor, since newInstance is
                // called only to get its Class. The parsed object must implement Serializable for
                // the cast to succeed.
                target.putExtra(appClassNameKey, (Serializable) new Gson().fromJson(appClassJsonData, cls.newInstance().getClass()));
            } else {
                appClassJsonData = null;
            }

        } catch (JSONException e) {
            appJson = null;
        } catch (IllegalAccessException e) {
            appJson = null;
            appClassJsonData = null;
        } catch (InstantiationException e) {
            appJson = null;
            appClassJsonData = null;
        } catch (ClassNotFoundException e) {
            appJson = null;
            appClassJsonData = null;
        }

        // Nothing is started when both values ended up null, for example after a class-loading
        // failure.
        if (!(appJson == null && appClassJsonData == null)) {
            startActivity(target);
        }
        finish();

    }
}
