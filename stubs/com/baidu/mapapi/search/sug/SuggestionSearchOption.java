package com.baidu.mapapi.search.sug;

/**
 * Stand-in for Baidu Map SDK's SuggestionSearchOption: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public class SuggestionSearchOption {
    public SuggestionSearchOption city(String city) {
        return this;
    }

    public SuggestionSearchOption citylimit(Boolean cityLimit) {
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        return this;
    }
}
