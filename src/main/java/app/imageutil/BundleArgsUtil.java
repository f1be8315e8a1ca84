/*
 * Builds Android Bundles of arguments. withPageUrl and withPageInfo write page keys into the
 * caller's bundle, or a new one when it is null, and return it. BundleBuilder chains typed puts
 * onto its own bundle and hands it out through build.
 */
package app.imageutil;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class BundleArgsUtil {
  public static Bundle withPageUrl(Bundle args, String pageUrl) {
    // A non-null args is changed in place and returned, not copied, so the caller's bundle gains
    // "ui_pageUrl" and loses any earlier value under that key.
    Bundle result = args == null ? new Bundle() : args;
    result.putString("ui_pageUrl", pageUrl);
    return result;
  }

  public static Bundle withPageInfo(Bundle args, String pageUrl,
      String pageInstanceId) {
    // Same in-place rule as withPageUrl, and both page keys are always written, even when a value
    // is null.
    Bundle result = args == null ? new Bundle() : args;
    result.putString("ui_pageUrl", pageUrl);
    result.putString("ui_pageInstanceId", pageInstanceId);
    return result;
  }

  public static BundleBuilder builder() {
    return new BundleBuilder();
  }

  public static class BundleBuilder {
    /**
     * This is the same instance build returns, so puts made after build still change the Bundle
     * already handed out.
     */
    public final Bundle bundle = new Bundle();

    public BundleBuilder() {
    }

    /**
     * Copies the given bundle's entries into this builder's own bundle, so later puts do not add
     * keys to the source; a null argument gives an empty builder.
     */
    public BundleBuilder(final Bundle bundle) {
      if (bundle != null) {
        this.bundle.putAll(bundle);
      }
    }

    public BundleBuilder putBoolean(@NonNull String key, boolean value) {
      bundle.putBoolean(key, value);
      return this;
    }

    /**
     * A null bundle is skipped; keys already present are replaced by the incoming values.
     */
    public BundleBuilder putAll(@Nullable Bundle bundle) {
      if (bundle != null) {
        this.bundle.putAll(bundle);
      }
      return this;
    }

    public BundleBuilder putBundle(@NonNull String key, Bundle value) {
      bundle.putBundle(key, value);
      return this;
    }

    public BundleBuilder putDouble(@NonNull String key, double value) {
      bundle.putDouble(key, value);
      return this;
    }

    public BundleBuilder putFloat(@NonNull String key, float value) {
      bundle.putFloat(key, value);
      return this;
    }

    public BundleBuilder putInt(@NonNull String key, int value) {
      bundle.putInt(key, value);
      return this;
    }

    public BundleBuilder putParcelable(@NonNull String key, Parcelable value) {
      bundle.putParcelable(key, value);
      return this;
    }

    public BundleBuilder putSerializable(@NonNull String key, Serializable value) {
      bundle.putSerializable(key, value);
      return this;
    }

    public BundleBuilder putString(@NonNull String key, String value) {
      bundle.putString(key, value);
      return this;
    }

    /**
     * Returns the builder's own bundle rather than a fresh one, so two calls give the same object.
     */
    public Bundle build() {
      return bundle;
    }
  }
}
