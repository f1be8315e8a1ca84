/*
 * Contract for fetching bundle configuration (optionally reporting to a RequestConfigListener),
 * downloading and unzipping packages, recording loaded bundles, and reading or replacing the
 * config.
 */
package com.dortemex.rn.bundle;

import com.dortemex.rn.model.PackageItemBean;

public interface BundleManagerInterface {
    void requestBundleConfig();

    void requestBundleConfig( RequestConfigListener callback );

    void downloadAndUnzipBundle( PackageItemBean packageItemBean );

    void bundleLoaded( RNPackageInfo packageInfo );

    String getBizRNSpVersion( String key );

    String  getBundleConfig();

    void updateConfig( String config );
}
