package com.google.android.gms.org.conscrypt;

import javax.net.ssl.X509TrustManager;

/**
 * Test stand-in for the Play Services Conscrypt class OkHttp 3.2 (inside the Qiniu SDK) reads its trust
 * manager from on Android. Robolectric's TLS socket factory has none of the classes OkHttp looks for, so
 * the tests' socket factory (com.garvinex.deer.publish.OkHttpTls) carries one of these.
 */
public class SSLParametersImpl {

    private final X509TrustManager x509TrustManager;

    public SSLParametersImpl(X509TrustManager x509TrustManager) {
        this.x509TrustManager = x509TrustManager;
    }
}
