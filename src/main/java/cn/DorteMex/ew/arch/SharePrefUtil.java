package cn.DorteMex.ew.arch;

/**
 * Key-value storage of the EW SDK (package versions, urls and sizes, the cached config). The host
 * app gives the storage through {@link EWObjBuilder#getSharePref()}; until it is set, reads return
 * 0 or "" and writes are kept in memory only.
 */
public class SharePrefUtil {

    /** The storage the host app implements. */
    public interface SharePreUitlImpIF {
        long getLong(String key);

        String getString(String key);

        void putLong(String key, long value);

        void putString(String key, String value);
    }

    private static volatile SharePreUitlImpIF impl;
    private static final java.util.Map<String, Object> pending = new java.util.concurrent.ConcurrentHashMap<>();

    private SharePrefUtil() {
    }

    static void setImpl(SharePreUitlImpIF sharePref) {
        impl = sharePref;
        if (sharePref != null) {
            for (java.util.Map.Entry<String, Object> entry : pending.entrySet()) {
                if (entry.getValue() instanceof Long) {
                    sharePref.putLong(entry.getKey(), (Long) entry.getValue());
                } else {
                    sharePref.putString(entry.getKey(), (String) entry.getValue());
                }
            }
            pending.clear();
        }
    }

    public static void saveString(String key, String value) {
        SharePreUitlImpIF sharePref = impl;
        if (sharePref != null) {
            sharePref.putString(key, value);
        } else if (key != null) {
            pending.put(key, value == null ? "" : value);
        }
    }

    public static String readString(String key) {
        SharePreUitlImpIF sharePref = impl;
        if (sharePref != null) {
            String value = sharePref.getString(key);
            return value == null ? "" : value;
        }
        Object value = key == null ? null : pending.get(key);
        return value instanceof String ? (String) value : "";
    }

    public static void saveLong(String key, long value) {
        SharePreUitlImpIF sharePref = impl;
        if (sharePref != null) {
            sharePref.putLong(key, value);
        } else if (key != null) {
            pending.put(key, value);
        }
    }

    public static long readLong(String key) {
        SharePreUitlImpIF sharePref = impl;
        if (sharePref != null) {
            return sharePref.getLong(key);
        }
        Object value = key == null ? null : pending.get(key);
        return value instanceof Long ? (Long) value : 0L;
    }
}
