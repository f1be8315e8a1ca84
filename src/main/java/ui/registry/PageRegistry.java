/*
 * Keeps one process-wide map from type keys to BasePage instances. The instance is created lazily
 * through double-checked locking on a volatile field, and register replaces any page already
 * stored under the same key.
 */
package ui.registry;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.core.BasePage;

import java.util.HashMap;
import java.util.Map;

public class PageRegistry {
    public static volatile PageRegistry instance;
    public final Map<String, BasePage> components = new HashMap<>();

    // 单例模式获取实例
    public static PageRegistry getInstance() {
        if (instance == null) {
            synchronized (PageRegistry.class) {
                if (instance == null) {
                    instance = new PageRegistry();
                }
            }
        }
        return instance;
    }

    // 注册组件
    public void register(@NonNull BasePage component, String Type) {
        components.put(Type, component);
    }

    // 获取组件实例
    public BasePage get(String type) {
        // A null or empty type returns null without a lookup, and an unregistered type also yields
        // null.
        return TextUtils.isEmpty(type) ? null : components.get(type);
    }

    // 移除组件
    public void unregister(String type) {
        components.remove(type);
    }
}
