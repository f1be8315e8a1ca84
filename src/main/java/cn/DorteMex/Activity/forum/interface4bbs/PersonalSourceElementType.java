/*
 * Holds sixteen string element codes; the numbers 1 to 10 carry an a or b suffix, and "00" equals
 * ElementCodes.ElementCodesA.ELEMENT_CODE_00.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PersonalSourceElementType {

    String PERSONAL_ELEMENT_1A = "1a";
    String PERSONAL_ELEMENT_1B = "1b";
    String PERSONAL_ELEMENT_2A = "2a";
    String PERSONAL_ELEMENT_3A = "3a";
    String PERSONAL_ELEMENT_4A = "4a";
    String PERSONAL_ELEMENT_4B = "4b";
    String PERSONAL_ELEMENT_5A = "5a";
    String PERSONAL_ELEMENT_5B = "5b";
    String PERSONAL_ELEMENT_6A = "6a";
    String PERSONAL_ELEMENT_6B = "6b";
    String PERSONAL_ELEMENT_7A = "7a";
    String PERSONAL_ELEMENT_7B = "7b";
    String PERSONAL_ELEMENT_8A = "8a";
    String PERSONAL_ELEMENT_9A = "9a";
    String PERSONAL_ELEMENT_10A = "10a";
    /**
     * This is the only code here without a letter suffix.
     */
    String PERSONAL_ELEMENT_00 = "00";


}
