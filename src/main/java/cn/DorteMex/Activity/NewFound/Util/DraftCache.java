package cn.DorteMex.Activity.NewFound.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Unsent text of the community editors (将回答的内容添加到缓存里面), kept for the app's process under
 * the editor's key (entry type plus question/category ids), so reopening the same editor restores
 * it. Saving null or empty text drops the draft (done after a successful post).
 */
public final class DraftCache {

    private static final DraftCache INSTANCE = new DraftCache();

    private final Map<String, String> drafts = new HashMap<>();

    private DraftCache() {
    }

    public static DraftCache getInstance() {
        return INSTANCE;
    }

    /** The draft saved under key, or "" when there is none. */
    public synchronized String getDraft(String key) {
        String draft = drafts.get(key);
        return draft == null ? "" : draft;
    }

    public synchronized void saveDraft(String key, String text) {
        if (text == null || text.length() == 0) {
            drafts.remove(key);
        } else {
            drafts.put(key, text);
        }
    }
}
