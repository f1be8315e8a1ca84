/*
 * Five integer view-type codes, running from 0 up to 4.
 */
package app.constants;

public interface ViewTypes {
    // ViewType 常量定义
    int TYPE_NONE = 0;
    int TYPE_PRIMARY = 1;
    int TYPE_SECONDARY = 2;
    int TYPE_TERTIARY = 3;
    int TYPE_QUATERNARY = 4;
}
