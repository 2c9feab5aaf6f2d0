/*
 * Supplies OkHttp's platform hooks for Android 10 and later. The constructor builds a
 * priority-ordered list of TLS socket adapters and keeps only those the device supports.
 * configureTlsExtensions and getSelectedProtocol each hand the socket to the first adapter that
 * matches it; with no match they do nothing or return null. Certificate chain cleaning prefers
 * Android's trust manager extensions and falls back to a basic cleaner. Cleartext permission is
 * decided by the system network security policy.
 */
package ta;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class Android10Platform extends Platform {
    public static final Companion Companion = new Companion();
    /**
     * Evaluated once when the class loads: true only on Android at API level 29 or higher.
     */
    public static final boolean isSupported = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * May be empty if no adapter is supported; both socket lookups then find nothing.
     */
    public final ArrayList<SocketAdapter> socketAdapters;

    public Android10Platform() {
        // The four candidates are fixed in priority order: the native Android 10 adapter, then the
        // Play provider, Conscrypt and BouncyCastle adapters.
        SocketAdapter[] adapters = new SocketAdapter[4];
        // Slot 0 is filled only under the same test that sets isSupported; otherwise it stays null.
        adapters[0] = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new Android10SocketAdapter() : null;
        // Deferred adapters wrap a factory rather than a ready adapter.
        adapters[1] = new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory());
        adapters[2] = new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory());
        adapters[3] = new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory());
        ArrayList<SocketAdapter> supported = new ArrayList<>();
        // Keep only the adapters supported on this device.
        for (SocketAdapter adapter : CollectionsKt.listOfNotNull(adapters)) {
            if (adapter.isSupported()) {
                supported.add(adapter);
            }
        }
        // configureTlsExtensions and getSelectedProtocol use the first adapter in this list that
        // accepts a socket, so list order sets priority.
        this.socketAdapters = supported;
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        X509TrustManagerExtensions x509TrustManagerExtensions;
        CertificateChainCleaner cleaner;
        // The constructor throws IllegalArgumentException for trust managers it cannot wrap, which
        // leads to the BasicCertificateChainCleaner fallback.
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
            x509TrustManagerExtensions = null;
        }
        if (x509TrustManagerExtensions != null) {
            cleaner = new AndroidCertificateChainCleaner(x509TrustManager, x509TrustManagerExtensions);
        } else {
            cleaner = null;
        }
        // Example: a trust manager the extensions constructor rejects gives a null cleaner, so a
        // BasicCertificateChainCleaner over the manager's trust root index is returned instead.
        return cleaner == null ? new BasicCertificateChainCleaner(buildTrustRootIndex(x509TrustManager)) : cleaner;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        SocketAdapter adapter;
        // Only protocols is null-checked here; the socket and hostname pass straight to the chosen
        // adapter.
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Iterator<SocketAdapter> it = this.socketAdapters.iterator();
        while (true) {
            if (!it.hasNext()) {
                // No adapter matched: adapter stays null, and the socket is left without TLS
                // extension setup.
                adapter = null;
                break;
            } else {
                adapter = it.next();
                if (adapter.matchesSocket(sslSocket)) {
                    break;
                }
            }
        }
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public final boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // The lint warning for this per-host policy call is suppressed; the result comes straight
        // from the system NetworkSecurityPolicy.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter adapter;
        // Same first-match search as in configureTlsExtensions; returns null when no adapter
        // accepts the socket.
        Iterator<SocketAdapter> it = this.socketAdapters.iterator();
        while (true) {
            if (!it.hasNext()) {
                adapter = null;
                break;
            }
            adapter = it.next();
            if (adapter.matchesSocket(sslSocket)) {
                break;
            }
        }
        if (adapter != null) {
            return adapter.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    /**
     * Empty holder; its only use is the static Companion instance declared above.
     */
    public static final class Companion {
    }
}
