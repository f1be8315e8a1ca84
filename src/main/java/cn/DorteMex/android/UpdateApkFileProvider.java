/*
 * Subclasses the AndroidX FileProvider unchanged and carries the KeepNotProguard annotation.
 */
package cn.DorteMex.android;

import androidx.core.content.FileProvider;

import cn.DorteMex.annotation.KeepNotProguard;

@KeepNotProguard
public class UpdateApkFileProvider extends FileProvider {
}
