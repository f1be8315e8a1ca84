/*
 * Key-value contract that also exposes the stored keys and their count.
 */
package cn.DorteMex.ew.history;

import java.util.List;

/**
 * 存储 key1=value,value 可能是列表
 */
public interface HistoryStore {

    int size();

    String getValue(String key);

    List<String> getKeys();

    void clear();

    void remove(String key);

    void put(String key, String value);
}
