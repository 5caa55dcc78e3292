package android.support.v7.app.ActionBarDrawerToggle.j3;

import android.support.v7.app.ActionBarDrawerToggle.m3.d;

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
public class a {

    // 未指定证书时使用系统默认的证书校验
    public static X509TrustManager a;

    static {
        // Builds the platform default X509 trust manager once, at class load. It is the fallback
        // when no trust manager or certificates are given.
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed CA certificates.
            trustManagerFactory.init((KeyStore) null);
            a = a(trustManagerFactory.getTrustManagers());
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
    public static HostnameVerifier b = new HostnameVerifier() {
        @Override
        public boolean verify(String host, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
        }
    };

    /**
     * No client key and no extra certificates, so the result uses the system trust manager a.
     */
    public static c a() {
        return a(null, null, null, new InputStream[0]);
    }

    /************************************************************************/
    /****************************** 加载KeyStore（加载证书） ******************************/
    /************************************************************************/

    public static c a(X509TrustManager trustManager, InputStream keyStoreStream, String keyStorePass, InputStream... certificates) {

        c sslConfig = new c();

        // Null when no keystore is given or loading fails; it is passed to SSLContext.init as is.
        KeyManager[] keyManagerse = a(keyStoreStream, keyStorePass);

        // Trust precedence: an explicit trustManager first, then one built from the given
        // certificates, then the system default. If certificate loading fails, a(certificates)
        // returns null and the default is used.
        TrustManager[] trustManagers = a(certificates);
        if (trustManager == null) {
            if (trustManagers != null) {
                trustManager = a(trustManagers);
            } else {
                trustManager = a;
            }
        }

        try {
            // Init failures are rethrown as AssertionError, so a caller never gets a half-filled
            // config.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagerse, new TrustManager[]{trustManager}, null);
            sslConfig.a = sslContext.getSocketFactory();
            sslConfig.b = trustManager;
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
    public static KeyManager[] a(InputStream keyStoreStream, String keyStorePass) {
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
            keyStore.load(keyStoreStream, keyStorePass.toCharArray());
            keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, keyStorePass.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            d.a(e);
            return null;
        }
    }

    /************************************************************************/
    /****************************** 加载 Certificates （加载证书） ******************************/
    /************************************************************************/

    /**
     * 获取TrustManager
     */
    public static TrustManager[] a(InputStream... certificates) {
        // Null or empty means no custom trust, and the caller falls back to the system trust
        // manager.
        if (certificates == null || certificates.length <= 0) {
            return null;
        }

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // A fresh, empty in-memory store, so only the given certificates are trusted and the
            // system CAs are not.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are positions "0", "1", and so on, so identical certificates still get
                // distinct entries.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));

                // Each stream is closed here after parsing, so callers must not reuse it. A close
                // failure is only logged.
                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                    d.a(e);
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            // Any parse or store failure drops all the certificates and returns null.
            d.a(e);
            return null;
        }
    }

    /**
     * 获取 X509TrustManager
     */
    public static X509TrustManager a(TrustManager[] trustManagers) {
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
    public static class c {
        public SSLSocketFactory a;
        public X509TrustManager b;
    }

}
