/*
 * X509TrustManager whose two check methods return without throwing, so no chain is rejected. Its
 * accepted-issuer list is a new empty array on each call.
 */
package com.garnevio.baselibrary.http;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * The trust manager createTrustAllSSLFactory takes: it accepts every certificate chain.
 */
public class TrustAllManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
