/*
 * Abstract hook for loading images from a list of URL strings.
 */
package cn.DorteMex.ew.http;

import java.util.List;

public abstract class ImageLoader {
    public abstract void load(List<String> urlList);
}
