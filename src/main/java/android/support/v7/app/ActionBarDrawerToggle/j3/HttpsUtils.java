/*
 * Builds TLS socket factories for HTTPS clients and returns each one in SSLParams together with
 * the X509TrustManager it was built with. getSslSocketFactory combines an optional client keystore
 * from prepareKeyManager with one trust manager, chosen in this order: an explicit one, one built
 * by prepareTrustManager from certificate streams, or defaultTrustManager. The static block fills
 * defaultTrustManager before any method can run, and if it fails the class cannot be used at all.
 * chooseTrustManager picks the X509 manager both for the default and for custom certificates.
 * Certificate streams passed in are read and closed during the call.
 */
package android.support.v7.app.ActionBarDrawerToggle.j3;

import android.support.v7.app.ActionBarDrawerToggle.m3.HttpsLogger;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 加载证书文件，创建SSL工厂
 */
public class HttpsUtils {

    // 未指定证书时使用系统默认的证书校验
    public static X509TrustManager defaultTrustManager;

    static {
        // Builds the platform default X509 trust manager once, at class load. It is the fallback
        // when no trust manager or certificates are given.
        try {
            // getDefaultAlgorithm returns the algorithm name the platform is configured with, so
            // this follows whatever trust implementation the runtime installs.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed CA certificates.
            trustManagerFactory.init((KeyStore) null);
            // If the factory yields no X509TrustManager, chooseTrustManager returns null and
            // defaultTrustManager stays null.
            defaultTrustManager = chooseTrustManager(trustManagerFactory.getTrustManagers());
        } catch (Exception e) {
            // Failure here is unrecoverable: class initialisation fails, and every later use of
            // this class throws.
            throw new AssertionError(e);
        }
    }

    /**
     * Delegates to the platform default verifier, so host names are checked the same way as for
     * plain HttpsURLConnection.
     */
    public static HostnameVerifier defaultHostnameVerifier = new HostnameVerifier() {
        // A new HostnameVerifier instance is made once and shared as a static field by all
        // callers.
        @Override
        public boolean verify(String host, SSLSession session) {
            // The platform verifier is fetched on every call, not captured once, so a later
            // HttpsURLConnection.setDefaultHostnameVerifier change also takes effect here.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
        }
    };

    /**
     * No client key and no extra certificates, so the result uses the system trust manager defaultTrustManager.
     */
    public static SSLParams getSslSocketFactory() {
        // The empty array fails the length check in prepareTrustManager, which returns null, so
        // trust falls through to defaultTrustManager.
        return getSslSocketFactory(null, null, null, new InputStream[0]);
    }

    /************************************************************************/
    /****************************** 加载KeyStore（加载证书） ******************************/
    /************************************************************************/

    public static SSLParams getSslSocketFactory(X509TrustManager trustManager, InputStream keyStoreStream, String keyStorePass, InputStream... certificates) {

        // Both fields are set only inside the try below, after the context initialises without
        // error.
        SSLParams sslConfig = new SSLParams();

        // Null when no keystore is given or loading fails; it is passed to SSLContext.init as is.
        KeyManager[] keyManagerse = prepareKeyManager(keyStoreStream, keyStorePass);

        // Trust precedence: an explicit trustManager first, then one built from the given
        // certificates, then the system default. If certificate loading fails, prepareTrustManager
        // returns null and the default is used.
        TrustManager[] trustManagers = prepareTrustManager(certificates);
        // An explicit trustManager wins even when certificates are given. Those certificates are
        // still parsed and their streams closed, because prepareTrustManager has already run.
        if (trustManager == null) {
            if (trustManagers != null) {
                // This manager comes from a store that holds only the given certificates.
                trustManager = chooseTrustManager(trustManagers);
            } else {
                trustManager = defaultTrustManager;
            }
        }

        try {
            // Init failures are rethrown as AssertionError, so a caller never gets a half-filled
            // config.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The key manager array and the random source may be null; the provider then uses its
            // own defaults for them. The trust array always holds exactly the one chosen manager.
            sslContext.init(keyManagerse, new TrustManager[]{trustManager}, null);
            sslConfig.sslSocketFactory = sslContext.getSocketFactory();
            // The manager is kept next to the factory so that a caller which needs both gets the
            // same pair the context was built with.
            sslConfig.trustManager = trustManager;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
        return sslConfig;
    }

    /**
     * 获取KeyManager
     */
    public static KeyManager[] prepareKeyManager(InputStream keyStoreStream, String keyStorePass) {
        // The stream and the password are both required. A missing one means no client key, not an
        // error.
        if (keyStoreStream == null || keyStorePass == null) {
            return null;
        }
        KeyManagerFactory keyManagerFactory;
        try {
            // Expects a BKS keystore. The same password unlocks both the store and its keys. Any
            // failure is logged and yields null.
            KeyStore keyStore = KeyStore.getInstance("BKS");
            // load reads the keystore stream, but this method does not close it, unlike the
            // certificate streams in prepareTrustManager.
            keyStore.load(keyStoreStream, keyStorePass.toCharArray());
            keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, keyStorePass.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            HttpsLogger.printStackTrace(e);
            return null;
        }
    }

    /************************************************************************/
    /****************************** 加载 Certificates （加载证书） ******************************/
    /************************************************************************/

    /**
     * 获取TrustManager
     */
    public static TrustManager[] prepareTrustManager(InputStream... certificates) {
        // Null or empty means no custom trust, and the caller falls back to the system trust
        // manager.
        if (certificates == null || certificates.length <= 0) {
            return null;
        }

        try {
            // generateCertificate reads one certificate from each stream in turn.
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // A fresh, empty in-memory store, so only the given certificates are trusted and the
            // system CAs are not.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store; a KeyStore must be loaded before entries
            // can be added to it.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are positions "0", "1", and so on, so identical certificates still get
                // distinct entries.
                String certificateAlias = Integer.toString(index++);
                // For example, three streams produce the entries "0", "1" and "2" in the order
                // they were given.
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));

                // Each stream is closed here after parsing, so callers must not reuse it. A close
                // failure is only logged.
                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                    HttpsLogger.printStackTrace(e);
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with this store makes its entries the only trust anchors for the
            // returned managers.
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            // Any parse or store failure drops all the certificates and returns null.
            HttpsLogger.printStackTrace(e);
            return null;
        }
    }

    /**
     * 获取 X509TrustManager
     */
    public static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        // Returns the first X509TrustManager in array order, or null if there is none.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * SSL 配置
     */
    public static class SSLParams {
        /**
         * The socket factory comes from a TLS SSLContext whose trust is the manager stored in the
         * field below.
         */
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

}
