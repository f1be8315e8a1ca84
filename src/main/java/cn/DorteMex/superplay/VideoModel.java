package cn.DorteMex.superplay;

/**
 * What the product header banner plays: the {@link SuperPlayerModel} fields plus the direction of
 * the video (1 vertical, 0 horizontal; see {@link SuperPlayerUtils#getPlayDirection}), its cover
 * image and the background colour resource shown around it.
 */
public class VideoModel extends SuperPlayerModel {
    public int playDirection;
    public String coverImage;
    public int backgroundColorRes;
}
