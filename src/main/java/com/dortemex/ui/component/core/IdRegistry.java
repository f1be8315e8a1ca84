package com.dortemex.ui.component.core;

import android.util.SparseArray;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class IdRegistry {
    /**
     * Atomic counter, while the SparseArrays are not thread-safe and need outside synchronization.
     */
    public AtomicInteger counter = new AtomicInteger(0);
    public final SparseArray<String> idToName = new SparseArray<>(64);
    public final SparseArray<String> idToAlias = new SparseArray<>(64);
    public final Map<String, Integer> nameToId = new ConcurrentHashMap<>(64);

    public int currentId;
    /**
     * -1 marks that no update has happened yet.
     */
    public long lastUpdate = -1L;

    /**
     * Uptime in ms when the page started loading, set by BasePage.
     */
    public long pageStartLoadTime;

    /**
     * The screen height in pixels, as BasePage read it.
     */
    public int screenHeight;
}
