package skin.manager;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import cn.DorteMex.android.R;

/**
 * Page skins by skin type (for example "maintenancelist"). A skin maps the skin tag a view carries
 * under {@code R.id.skin_tag} to a colour value. Views keep the look their page gave them (the
 * default resources) unless a skin of their type is loaded; no skin is loaded until one is
 * supplied, so every type answers the defaults.
 */
public class SkinManager {

    private static volatile SkinManager instance;

    /** Loaded skins: skin type to (skin tag to colour string). */
    private final Map<String, Map<String, String>> skins = new HashMap<>();

    /** Views registered per skin type, with the text colour they had when registered. */
    private final Map<String, List<Registered>> registered = new HashMap<>();

    /** The skin type each attached activity shows. */
    private final Map<Activity, String> attached = new WeakHashMap<>();

    private boolean initialized;

    private static class Registered {
        final WeakReference<View> view;
        final ColorStateList defaultTextColors;

        Registered(View view) {
            this.view = new WeakReference<>(view);
            this.defaultTextColors = view instanceof TextView ? ((TextView) view).getTextColors() : null;
        }
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    /** Starts the manager with the default look: no skin loaded. */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        skins.clear();
        initialized = true;
    }

    /** Drops every loaded skin and gives the registered views back their default colours. */
    public synchronized void restoreDefaultSkin() {
        skins.clear();
        for (List<Registered> list : registered.values()) {
            for (Iterator<Registered> it = list.iterator(); it.hasNext(); ) {
                Registered r = it.next();
                View view = r.view.get();
                if (view == null) {
                    it.remove();
                } else if (view instanceof TextView && r.defaultTextColors != null) {
                    ((TextView) view).setTextColor(r.defaultTextColors);
                }
            }
        }
    }

    public synchronized boolean hasSkin(String type) {
        Map<String, String> skin = skins.get(type);
        return skin != null && !skin.isEmpty();
    }

    /** Records that the activity shows pages of the given skin type. */
    public synchronized void attach(Activity activity, String type) {
        if (activity != null && type != null) {
            attached.put(activity, type);
        }
    }

    /** Registers a tagged view under a skin type and applies that skin to it when one is loaded. */
    public synchronized void register(String type, View view) {
        if (type == null || view == null) {
            return;
        }
        List<Registered> list = registered.get(type);
        if (list == null) {
            list = new ArrayList<>();
            registered.put(type, list);
        }
        for (Iterator<Registered> it = list.iterator(); it.hasNext(); ) {
            View v = it.next().view.get();
            if (v == null) {
                it.remove();
            } else if (v == view) {
                applyToView(skins.get(type), view);
                return;
            }
        }
        list.add(new Registered(view));
        applyToView(skins.get(type), view);
    }

    /**
     * Applies the skin of the type to every tagged view under root.
     *
     * @return true when the skin was loaded and something was changed
     */
    public synchronized boolean applySkin(String type, View root) {
        Map<String, String> skin = skins.get(type);
        if (skin == null || skin.isEmpty() || root == null) {
            return false;
        }
        return applyTree(skin, root);
    }

    /**
     * Applies the skin value of the given tag to one image view.
     *
     * @return true when the skin of the type holds a value for the tag and it was applied
     */
    public synchronized boolean applySkin(String type, ImageView view, String tag) {
        Map<String, String> skin = skins.get(type);
        if (skin == null || view == null || tag == null) {
            return false;
        }
        Integer color = parseColor(skin.get(tag));
        if (color == null) {
            return false;
        }
        view.setImageDrawable(new android.graphics.drawable.ColorDrawable(color));
        view.setVisibility(View.VISIBLE);
        return true;
    }

    private boolean applyTree(Map<String, String> skin, View view) {
        boolean changed = applyToView(skin, view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                changed |= applyTree(skin, group.getChildAt(i));
            }
        }
        return changed;
    }

    private boolean applyToView(Map<String, String> skin, View view) {
        if (skin == null || view == null) {
            return false;
        }
        Object tag = view.getTag(R.id.skin_tag);
        if (!(tag instanceof String)) {
            return false;
        }
        Integer color = parseColor(skin.get(tag));
        if (color == null) {
            return false;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else {
            view.setBackgroundColor(color);
        }
        return true;
    }

    private static Integer parseColor(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
