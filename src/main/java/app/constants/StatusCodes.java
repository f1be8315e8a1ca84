/*
 * Integer code constants. TYPE_SEVEN_ALT equals TYPE_SEVEN, so one switch cannot use both as case
 * labels.
 */
package app.constants;

public interface StatusCodes {
    int UNSET = -1;
    int DEFAULT = 0;
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_SEVEN = 7;
    int TYPE_FOUR = 4;
    int TYPE_SIX = 6;
    int TYPE_78 = 78;
    int TYPE_FIVE = 5;
    int TYPE_SEVEN_ALT = TYPE_SEVEN;
    int TYPE_TEN = 10;
    int TYPE_101 = 101;
    int TYPE_ELEVEN = 11;
}
