package cn.DorteMex.Activity.Maintenance;

/**
 * What a maintenance type page (MaintenanceTypeFragment) reports to the screen that hosts it: the
 * host keeps the selected types and the three tab headers.
 */
public interface TypeSelectionListener {

    /** A type's description link was tapped; the host opens the page in its H5 layer. */
    void start2H5(String url);

    /** A type was tapped: the host selects it, or removes it when it was selected. */
    void setTypeList(String type);

    /** After a tap: the host offers the type that is best done together with this one. */
    void checkNeedTwo(String type);

    /** Tab num now has small of its big types selected. */
    void notifyHeadNum(int num, int small, int big);

    /** "xby" or "dby" was tapped on tab num: the pages refresh, as the other one may have been dropped. */
    void checkDbyAndXby(int num, String type);
}
