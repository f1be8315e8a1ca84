/*
 * Groups two nested sets of int keys; RankIdKeys runs from 1 to 4, while BoardIdKeys has 1 to 3
 * plus -1.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

public interface IdConstants {

    interface BoardIdKeys {
        int BOARD_ID_NEG_ONE = -1;
        int BOARD_ID_ONE = 1;
        int BOARD_ID_TWO = 2;
        int BOARD_ID_THREE = 3;
    }

    interface RankIdKeys {

        /**
         * 美容榜
         */
        int RANK_ID_ONE = 1;

        /**
         * 问答榜
         */
        int RANK_ID_TWO = 2;

        /**
         * 晒图榜
         */
        int RANK_ID_THREE = 3;
        /**
         * 发车榜
         */
        int RANK_ID_FOUR = 4;


    }
}
