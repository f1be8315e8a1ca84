/*
 * Six string element codes; the first four have the same values as constants in
 * ElementCodes.ElementCodesB, so codes from either set compare equal.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BBSTopicSourceElementType {
    String TOPIC_SOURCE_ELEMENT_0A = "0a";
    String TOPIC_SOURCE_ELEMENT_1C = "1c";
    String TOPIC_SOURCE_ELEMENT_2C = "2c";
    String TOPIC_SOURCE_ELEMENT_3C = "3c";
    String TOPIC_SOURCE_ELEMENT_11A = "11a";
    String TOPIC_SOURCE_ELEMENT_16A = "16a";

}
