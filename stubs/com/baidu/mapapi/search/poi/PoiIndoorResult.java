package com.baidu.mapapi.search.poi;

import java.util.Collections;
import java.util.List;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu Map SDK's PoiIndoorResult: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public class PoiIndoorResult extends SearchResult {

}
