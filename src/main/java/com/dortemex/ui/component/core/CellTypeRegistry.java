/*
 * Holds an atomic counter and two lookup tables, one from int keys to strings and one from strings
 * to integers, each presized for 64 entries.
 */
package com.dortemex.ui.component.core;

import android.util.SparseArray;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CellTypeRegistry {
    public AtomicInteger idCounter = new AtomicInteger(0);
    public final SparseArray<String> tagNames = new SparseArray<>(64);
    public final Map<String, Integer> nameIds = new ConcurrentHashMap<>(64);
}
