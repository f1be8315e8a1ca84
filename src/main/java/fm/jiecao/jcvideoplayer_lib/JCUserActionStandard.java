/*
 * Codes 101 to 108 for taps on start, error retry, auto start, pause, resume, seek and blank
 * areas.
 */
package fm.jiecao.jcvideoplayer_lib;

public interface JCUserActionStandard extends JCUserAction{

    int ON_CLICK_START_ICON = 101;
    int ON_CLICK_START_ERROR = 102;
    int ON_CLICK_START_AUTO = 103;
    int ON_CLICK_PAUSE = 104;
    int ON_CLICK_RESUME = 105;
    int ON_CLICK_SEEK = 106;
    int ON_CLICK_BLANK = 107;
    int ON_CLICK_BLANK_FULLSCREEN = 108;

}
