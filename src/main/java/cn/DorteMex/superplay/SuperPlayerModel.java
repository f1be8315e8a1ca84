package cn.DorteMex.superplay;

/**
 * What to play: the video address and title, the cover picture, where to start (seconds), its
 * duration (seconds), and how playing starts (playAction 0 or 2 loads at once, other values wait
 * for a tap; startAction 0 shows the loading spinner, 1 disables seeking until playing).
 */
public class SuperPlayerModel {
    public String url = "";
    public String title = "";
    public String coverPictureUrl = "";
    public int startPos;
    public long duration;
    public int playAction;
    public int startAction;
}
