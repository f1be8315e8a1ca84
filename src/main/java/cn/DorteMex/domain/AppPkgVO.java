package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * The package the update check offers: its version and build number, the update type
 * ("directUpdate" for a beta that installs directly) and where to download it (pkgUrl, with
 * downloadUrl as the fallback).
 */
public class AppPkgVO implements Serializable {

    public String appVersion;
    public int buildNumber;
    public String pkgUrl;
    public String downloadUrl;
    public String updateType;
}
