/*
 * Maps each main-tab route path to an int key. Each constant supplies its path through getFormat
 * and its key through getKey, and getTableToMainKey scans the constants in declaration order for
 * an exact String.equals match on the path.
 */
package com.dortemex.activityrouter.router;

/**
 * @Description : main fragment的钥匙
 */
public enum TableToMainEnums {

    home {
        @Override
        public final String getFormat() {
            return "/home";
        }

        @Override
        public final int getKey() {
            return 102;
        }
    },

    shop {
        @Override
        public final String getFormat() {
            return "/tab/shopList";
        }

        @Override
        public final int getKey() {
            return 103;
        }
    },

    /**
     * 分类
     */
    categoryHome {
        @Override
        public final String getFormat() {
            return "/categoryHome" ;
        }

        @Override
        public final int getKey() {
            return 105;
        }
    },

    /**
     * 社区板块
     */
    bbsBoard {
        @Override
        public final String getFormat() {
            return "/bbs/board" ;
        }

        @Override
        public final int getKey() {
            return 106;
        }
    },

    /**
     * 社区板块列表
     */
    bbsBoards {
        @Override
        public final String getFormat() {
            return "/bbs/boards" ;
        }

        @Override
        public final int getKey() {
            return 107;
        }
    },

    /**
     * 社区热议
     */
    bbsHots {
        @Override
        public final String getFormat() {
            return "/bbs/hots" ;
        }

        @Override
        public final int getKey() {
            return 108;
        }
    },

    /**
     * Keys run from 101 to 108 but are not in declaration order (this 104 follows 108), so
     * ordinal() cannot stand in for getKey.
     */
    explor {
        @Override
        public final String getFormat() {
            return "/explore" ;
        }

        @Override
        public final int getKey() {
            return 104;
        }
    },

    my {
        @Override
        public final String getFormat() {
            return "/my";
        }

        @Override
        public final int getKey() {
            return 101;
        }
    };


    /**
     * Returns the key of the first constant whose path equals the input. For example, "/explore"
     * gives 104 and "/tab/shopList" gives 103, while null, "" or any other path gives -1.
     */
    public static int getTableToMainKey(String format) {
        TableToMainEnums[] enums = values();
        for (TableToMainEnums ui : enums) {
            if (ui.getFormat().equals(format)) {
                return ui.getKey();
            }
        }

        // -1 lies outside 101 to 108, so callers can tell a miss from a real key.
        return -1;
    }

    public abstract String getFormat();

    public abstract int getKey();
}
