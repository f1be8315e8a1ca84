package com.baidu.mapapi.search.core;

/**
 * Stand-in for Baidu Map SDK's SearchResult: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. Every result it makes carries error RESULT_NOT_FOUND.
 */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD,
        NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
