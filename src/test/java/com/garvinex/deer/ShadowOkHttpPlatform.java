package com.garvinex.deer;

import java.security.KeyStore;
import java.security.GeneralSecurityException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow for OkHttp 3.2's Android platform (used by the Qiniu SDK's UploadManager). OkHttp
 * digs the trust manager out of Android's own conscrypt classes, which Robolectric's socket factory is
 * not, and refuses to build a client. Here it gets the JVM's default trust manager instead. Use with
 * {@code @Config(shadows = ShadowOkHttpPlatform.class)}.
 */
@Implements(className = "okhttp3.internal.Platform$Android", isInAndroidSdk = false)
public class ShadowOkHttpPlatform {

    @Implementation
    public X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
