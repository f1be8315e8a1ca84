/*
 * Static OpenGL ES 2.0 helpers that build a shader program and load pixel data into 2D textures;
 * every GL call needs a current GL context on the calling thread. createProgram compiles both
 * shaders through compileShader, links them, and on any failure returns 0 after deleting what it
 * created. The upload methods share one rule: a handle of NO_TEXTURE creates a texture with linear
 * filtering and edge clamping, while any other handle is rebound and overwritten in place. Either
 * way the handle of the bound texture is returned.
 */
package app.gl.texture;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.IntBuffer;

public class GlUtil {
    /** Identifier for a non-existent texture. */
    public static final int NO_TEXTURE = -1;

    /**
     * Creates a new program from the supplied vertex and fragment shaders.
     *
     * @return A handle to the program, or 0 on failure.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int[] linkStatus = new int[1];
        // If the vertex shader fails, no GL object exists yet, so 0 returns at once; a failed
        // fragment shader must still release the compiled vertex shader.
        int vertexShader = compileShader(vertexSource, GLES20.GL_VERTEX_SHADER);
        if (vertexShader == 0) {
            return 0;
        }
        int fragShader = compileShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
        if (fragShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }

        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragShader);
        GLES20.glLinkProgram(program);
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On a failed link the program and both shaders are deleted, so a 0 return leaves no GL
        // objects behind.
        if (linkStatus[0] <= 0) {
            GLES20.glDeleteProgram(program);
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragShader);
            return 0;
        }
        // Once linked, the shaders are no longer needed; a shader that is already attached is
        // freed when the program is.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragShader);
        return program;
    }

    /**
     * Compiles the supplied shader.
     *
     * @return A handle to the shader, or 0 on failure.
     */
    public static int compileShader(String source, int type) {
        int[] compileStatus = new int[1];
        // type picks GL_VERTEX_SHADER or GL_FRAGMENT_SHADER; a failed compile deletes the shader
        // before returning 0, so no GL object is left behind.
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {
            GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Same as uploadBitmap with recycle set, so the caller must not use the bitmap afterwards.
     */
    public static int loadBitmapTexture(Bitmap bitmap, int textureHandle) {
        return uploadBitmap(bitmap, textureHandle, true);
    }

    public static int uploadBitmap(Bitmap bitmap, int textureHandle, boolean recycle) {
        int[] result = new int[1];
        // glGenTextures writes the new texture's name into result, which is what gets returned.
        if (textureHandle == NO_TEXTURE) {
            // Generate a new texture.
            GLES20.glGenTextures(1, result, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, result[0]);
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_LINEAR);
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_LINEAR);
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_CLAMP_TO_EDGE);
            // Allocates storage sized to this bitmap; later uploads to the same handle must fit
            // within that size.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);
            // Overwrites from the origin without reallocating, so the bitmap must be no larger
            // than the texture's storage, or GL raises GL_INVALID_VALUE.
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            result[0] = textureHandle;
        }
        // GL has already copied the pixels, so recycling the bitmap leaves the texture intact.
        if (recycle) {
            bitmap.recycle();
        }
        return result[0];
    }

    /**
     * The buffer must hold width*height RGBA pixels at four bytes each, one int per pixel; for
     * 640x480 that is 307200 ints. Unlike uploadBitmap, nothing is released afterwards.
     */
    public static int uploadBuffer(IntBuffer buffer, int width, int height, int textureHandle) {
        int[] result = new int[1];
        if (textureHandle == NO_TEXTURE) {
            // Generate a new texture.
            GLES20.glGenTextures(1, result, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, result[0]);
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_LINEAR);
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_LINEAR);
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_CLAMP_TO_EDGE);

            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            result[0] = textureHandle;
        }
        return result[0];
    }

    public static int uploadPreviewFrame(IntBuffer data, Camera.Size sizeActual, int textureId) {
        // data.array() needs an array-backed buffer holding at least width*height ARGB ints;
        // uploadBitmap recycles the temporary bitmap.
        Bitmap filterBitmap = Bitmap.createBitmap(data.array(), sizeActual.width, sizeActual.height, Bitmap.Config.ARGB_8888);
        return uploadBitmap(filterBitmap, textureId, true);
    }

    public static float lerpRandom(float start, float end) {
        // Returns a uniform value in [start, end); e.g. start 2, end 6 and a draw of 0.25 give 4 *
        // 0.25 + 2 = 3.
        return (end - start) * (float) Math.random() + start;
    }


}
