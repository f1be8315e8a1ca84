/*
 * Holds eight int codes, 0 to 6 plus -1; the value -1 also equals
 * IdConstants.BoardIdKeys.BOARD_ID_NEG_ONE.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BoardType {
    //板块类型
    int BOARD_0 = 0;
    int BOARD_1 = 1;
    int BOARD_2 = 2;
    int BOARD_3 = 3;
    int BOARD_4 = 4;
    int BOARD_5 = 5;
    int BOARD_6 = 6;
    int BOARD_NEG_ONE = -1;
}
