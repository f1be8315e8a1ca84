/*
 * Shared string constants: a JSON content type with a UTF-8 charset, MIME wildcard patterns for
 * five top-level types, file-name suffixes and one prefix. Each is a compile-time constant, so
 * changing a value needs a rebuild of every class that reads it.
 */
package cn.DorteMex.authoriztion.definition;

public class AuthorFileTypes {
    public static final String JSON_CONTENT_TYPE = "application/json; charset=utf-8";
    public static final String APPLICATION_WILDCARD = "application/*";
    public static final String IMAGE_WILDCARD = "image/*";
    public static final String VIDEO_WILDCARD = "video/*";
    public static final String AUDIO_WILDCARD = "audio/*";
    public static final String TEXT_WILDCARD = "text/*";
    public static final String ZIP_SUFFIX = ".zip";
    public static final String JPG_SUFFIX = ".jpg";
    public static final String PNG_SUFFIX = ".png";
    public static final String GIF_SUFFIX = ".gif";
    public static final String MP3_SUFFIX  = ".mp3";
    public static final String MP4_SUFFIX  = ".mp4";
    public static final String WH_PREFIX   = "@wh_";
    public static final String TEXT_SUFFIX   = ".text";
}
