/*
 * Four int codes, 1 to 4; a value of 0 matches none of them, and all are kept only in source.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TopicRelatedCardType {

    int RELATED_CARD_1 = 1;
    int RELATED_CARD_2 = 2;
    int RELATED_CARD_3 = 3;
    int RELATED_CARD_4 = 4;

}
