/*
 * Installs a JCA provider whose "TLS" SSLContext delegates to SunJSSE TLSv1.2. The socket
 * factories it hands out carry a default trust manager in a field OkHttp can find. The provider
 * has to sit at position 1 so that SSLContext.getInstance("TLS") reaches it first. Context builds
 * the delegate and the trust manager, and every socket factory it returns is a Factory wrapping
 * the delegate's. All handshake and socket work is left to the delegate.
 */
package com.garvinex.deer.publish;

import com.google.android.gms.org.conscrypt.SSLParametersImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Lets the real Qiniu SDK build its OkHttp 3.2 client under Robolectric (test helper): OkHttp's Android
 * platform reads the trust manager out of the default TLS socket factory's private fields, which
 * Robolectric's Conscrypt factory does not have. This provider answers "TLS" with the default context
 * whose socket factory carries them. Uploads here are plain HTTP to the local server.
 */
final class OkHttpTls {

    private OkHttpTls() {
    }

    /** Call before each test: Robolectric puts its Conscrypt provider first again for every test. */
    static synchronized void install() {
        // Removing first makes the call repeatable. insertProviderAt does nothing and returns -1
        // when a provider of that name is already installed, so a stale position would be kept.
        Security.removeProvider("DeerTestTls");
        Security.insertProviderAt(new TlsProvider(), 1);
    }

    static final class TlsProvider extends Provider {
        TlsProvider() {
            super("DeerTestTls", 1.0, "TLS for OkHttp 3.2 under Robolectric");
            // Maps the TLS algorithm to Context by class name. The JCA creates it reflectively
            // through its public no-argument constructor, which is why Context and its constructor
            // are public.
            put("SSLContext.TLS", Context.class.getName());
        }
    }

    public static final class Context extends SSLContextSpi {
        private final SSLContext delegate;
        private final X509TrustManager trustManager;

        public Context() throws Exception {
            delegate = SSLContext.getInstance("TLSv1.2", "SunJSSE");
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the JVM's default trust store. The first
            // manager it returns is taken as the X509 one.
            factory.init((KeyStore) null);
            trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        }

        @Override
        protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom sr) throws java.security.KeyManagementException {
            // When the caller passes no trust managers, the stored one is used. The handshake then
            // checks with the same manager that Factory carries.
            delegate.init(km, tm == null ? new TrustManager[]{trustManager} : tm, sr);
        }

        @Override
        protected SSLSocketFactory engineGetSocketFactory() {
            // Builds a new wrapper on every call. Only socket factories are wrapped; the other
            // getters return the delegate's objects as they are.
            return new Factory(delegate.getSocketFactory(), trustManager);
        }

        @Override
        protected SSLServerSocketFactory engineGetServerSocketFactory() {
            return delegate.getServerSocketFactory();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine() {
            return delegate.createSSLEngine();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine(String host, int port) {
            return delegate.createSSLEngine(host, port);
        }

        @Override
        protected SSLSessionContext engineGetServerSessionContext() {
            return delegate.getServerSessionContext();
        }

        @Override
        protected SSLSessionContext engineGetClientSessionContext() {
            return delegate.getClientSessionContext();
        }
    }

    /**
     * Adds nothing to socket creation: every method forwards to the delegate. The only extra state
     * is sslParameters, which nothing in this class reads.
     */
    static final class Factory extends SSLSocketFactory {
        private final SSLSocketFactory delegate;
        /** Read by OkHttp's Platform.Android.trustManager by name and type. */
        private final SSLParametersImpl sslParameters;

        Factory(SSLSocketFactory delegate, X509TrustManager trustManager) {
            this.delegate = delegate;
            this.sslParameters = new SSLParametersImpl(trustManager);
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return delegate.createSocket(s, host, port, autoClose);
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return delegate.createSocket(host, port);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return delegate.createSocket(host, port, localHost, localPort);
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return delegate.createSocket(host, port);
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return delegate.createSocket(address, port, localAddress, localPort);
        }
    }
}
