/*
 * Holds string constants for MIME types and file extensions used by the upload code.
 */
package cn.DorteMex.authoriztion.definition;

public class AuthorDefinitionValue {


    /**
     * Content type of the JSON body that UploadProductModel sends when it requests authorization.
     */
    public final static String MIME_JSON = "application/json; charset=utf-8";
    /**
     * Used for byte-array uploads and for files whose detected media type is 0.
     */
    public final static String MIME_APPLICATION_ANY = "application/*";
    public final static String MIME_IMAGE_ANY = "image/*";
    public final static String MIME_VIDEO_ANY = "video/*";
    public final static String MIME_AUDIO_ANY = "audio/*";
    public final static String MIME_TEXT_ANY = "text/*";


    public final static String EXT_ZIP = ".zip";
    public final static String EXT_JPG = ".jpg";
    public final static String EXT_PNG = ".png";
    public final static String EXT_GIF = ".gif";
    public final static String EXT_MP3 = ".mp3";

    public final static String EXT_MP4 = ".mp4";

    public final static String PREFIX_WH = "@wh_";

    public final static String EXT_TEXT = ".text";


}
