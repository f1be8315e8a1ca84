package app.filetype;

public class MimeTypes {
    public static final String JSON_CONTENT_TYPE = "application/json; charset=utf-8";
    public static final String MIME_APPLICATION_ANY = "application/*";
    public static final String MIME_IMAGE_ANY = "image/*";
    public static final String MIME_IMAGE_HEIF = "image/heif";
    public static final String MIME_IMAGE_HEIC = "image/heic";
    public static final String MIME_VIDEO_ANY = "video/*";
    public static final String MIME_AUDIO_ANY = "audio/*";
    public static final String MIME_TEXT_ANY = "text/*";
    /**
     * Each extension includes its leading dot, so it can be appended to a base name or matched
     * with endsWith as is.
     */
    public static final String EXT_ZIP = ".zip";
    public static final String EXT_JPG = ".jpg";
    public static final String EXT_PNG = ".png";
    public static final String EXT_GIF = ".gif";
    public static final String EXT_MP3 = ".mp3";
    public static final String EXT_MP4 = ".mp4";
    public static final String WH_FILE_PREFIX = "@wh_";
    public static final String EXT_TEXT = ".text";
    public static final String EXT_HEIC = ".heic";
    public static final String EXT_HEIF = ".heif";
}
