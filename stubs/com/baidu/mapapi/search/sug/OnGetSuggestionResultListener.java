package com.baidu.mapapi.search.sug;

/**
 * Stand-in for Baidu Map SDK's OnGetSuggestionResultListener: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
