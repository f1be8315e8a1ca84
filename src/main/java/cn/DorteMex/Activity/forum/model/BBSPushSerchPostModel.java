/*
 * Bundles a search request's order type and search word with a nested Page of offset and size.
 * Page is a static nested serializable class, so it can be built on its own; the page field stays
 * null until it is set.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 *      发帖推荐传入的model
 */

public class BBSPushSerchPostModel implements Serializable {
    private String orderType;
    private Page page;
    private String searchWord;

    public String getOrderType() {
        return orderType;
    }

    public Page getPage() {
        return page;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public static class Page implements Serializable{

        /**
         * Offset and size are ints that default to 0, so a Page that was never filled asks for
         * offset 0 and size 0.
         */
        private int offset;
        private int size;

        public int getOffset() {
            return offset;
        }

        public int getSize() {
            return size;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
