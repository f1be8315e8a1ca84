/*
 * Singleton factory that keeps one IExcute per tag in a static map and creates it by reflection on
 * the first request for that tag.
 */
package com.dortemex.paysdk.support.timeout;

import com.dortemex.paysdk.support.IExcute;
import com.dortemex.paysdk.support.ISupportFactory;

import java.util.HashMap;

public class ToFactory implements ISupportFactory {

    private static ToFactory INSTANCE;

    private static HashMap<String, IExcute> excuteHashMap = new HashMap<>();

    /**
     * Lazily creates the single instance on the first call.
     */
    public static final ToFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (ToFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ToFactory();
                }
            }
        }
        return INSTANCE;
    }


    @Override
    public <T extends IExcute> T creatService(Class<T> clazz, String tag) {
        IExcute excute = null;
        try {
            // Lookup uses only the tag, so an existing entry is returned whatever clazz is passed.
            if (excuteHashMap != null && excuteHashMap.containsKey(tag)){
                excute = excuteHashMap.get(tag);
            } else {
                // Needs a public no-argument constructor; if reflection fails, the exception is
                // printed, nothing is cached and null is returned.
                excute = (IExcute) Class.forName(clazz.getName()).newInstance();
                excuteHashMap.put(tag, excute);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return (T) excute;
    }
}
