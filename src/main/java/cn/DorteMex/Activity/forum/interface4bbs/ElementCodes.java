/*
 * Groups string element codes in two nested interfaces, which are implicitly static, so callers
 * reach them as ElementCodes.ElementCodesA.ELEMENT_CODE_00 without an instance.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

public interface ElementCodes {

    interface ElementCodesA{
        //不知道哪个位置促发的事件
        String ELEMENT_CODE_00 = "00";
        String ELEMENT_CODE_1D = "1d";
        String ELEMENT_CODE_2D = "2d";
        String ELEMENT_CODE_2E = "2e";
        String ELEMENT_CODE_3D = "3d";
        String ELEMENT_CODE_3E = "3e";
    }

    /**
     * No value here repeats one in ElementCodesA, but "0a", "1c", "2c" and "3c" also appear in
     * BBSTopicSourceElementType.
     */
    interface ElementCodesB{
        String ELEMENT_CODE_24C = "24c";
        String ELEMENT_CODE_24D = "24d";
        String ELEMENT_CODE_14A = "14a";
        String ELEMENT_CODE_12A = "12a";
        String ELEMENT_CODE_0A = "0a";
        String ELEMENT_CODE_1C = "1c";
        String ELEMENT_CODE_2C = "2c";
        String ELEMENT_CODE_2B = "2b";
        String ELEMENT_CODE_3B = "3b";
        String ELEMENT_CODE_3F = "3f";
        String ELEMENT_CODE_3C = "3c";
        String ELEMENT_CODE_2F = "2f";
    }
}
