/*
 * An X509TrustManager for HTTPS that checks server certificate chains and accepts every client
 * chain without checks. Both server checks throw IllegalArgumentException for a null chain, then
 * run the delegate manager when one is set, and then throw CertificateException if x.a returns
 * false.
 */
package com.geetest.onelogin.s;

import com.geetest.onelogin.k.x;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 自定义类实现对https的验证
 */
public class TrustAllManager implements X509TrustManager {

  /**
   * Delegate run first in each server check; that step is skipped while the field is null.
   */
  private X509TrustManager x509TrustManager;

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    // An empty array, so no accepted issuers are advertised.
    return new X509Certificate[0];
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    // Sentry for https
    if (chain == null) {
      throw new IllegalArgumentException("there were no certificates.");
    }
    if (x509TrustManager != null) {
      x509TrustManager.checkServerTrusted(chain, authType);
    }
    if (!x.a(chain, authType)) {
      throw new CertificateException("Invalid certificate");
    }
  }

  /**
   * Same steps as the two-argument check, except that fullUrl is also passed to x.a.
   */
  public void checkServerTrusted(X509Certificate[] chain, String authType, String fullUrl)
      throws CertificateException {
    // Sentry for https
    if (chain == null) {
      throw new IllegalArgumentException("there were no certificates.");
    }
    if (x509TrustManager != null) {
      x509TrustManager.checkServerTrusted(chain, authType);
    }
    if (!x.a(chain, authType, fullUrl)) {
      throw new CertificateException("Invalid certificate");
    }
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    // no use
  }
}
