/*
 * Two enums map the display ratio and rotation to integer codes 0 to 3. A rotation's value is an
 * index, not degrees: Rotation_90 gives 1.
 */
package com.dramerio.play.struct;

public class UluPlayerConfiguration {
    public enum Ratio
    {
        FullScreen(0),
        Adaption(1),
        Ratio_16X9(2),
        Ratio_4X3(3);

        private int value;
        Ratio(int i){this.value = i;}
        public int getValue(){return value;}
    };
    
    public enum Rotation
    {
        Rotation_0(0),
        Rotation_90(1),
        Rotation_180(2),
        Rotation_270(3);

        private int value;
        Rotation(int i){this.value = i;}
        public int getValue(){return value;}
    };
}
