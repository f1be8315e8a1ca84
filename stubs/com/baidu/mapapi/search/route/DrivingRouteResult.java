package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Baidu Map SDK's DrivingRouteResult: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public class DrivingRouteResult extends SearchResult {
    public List<DrivingRouteLine> getRouteLines() {
        return Collections.emptyList();
    }
}
