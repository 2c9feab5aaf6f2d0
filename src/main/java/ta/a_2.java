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

import la.t_2;

import ua.i_2;
import ua.j_2;

public final class a_2 extends h_2 {
    public static final a_3 f = new a_3();
    public static final boolean e = h_2.a_2.c() && Build.VERSION.SDK_INT >= 29;
    public final ArrayList d;

    public a_2() {
        j_2[] adapters = new j_2[4];
        // Slot 0 is filled only under the same test that sets e; otherwise it stays null.
        adapters[0] = h_2.a_2.c() && Build.VERSION.SDK_INT >= 29 ? new ua.a_2() : null;
        adapters[1] = new i_2(ua.e_2.f);
        adapters[2] = new i_2(ua.h_2.a);
        adapters[3] = new i_2(ua.f_2.a);
        ArrayList arrayList = new ArrayList();
        // Keep only the adapters supported on this device.
        for (Object obj : p9.f_2.M(adapters)) {
            if (((j_2) obj).b()) {
                arrayList.add(obj);
            }
        }
        // d() and f() use the first adapter in this list that accepts a socket, so list order sets
        // priority.
        this.d = arrayList;
    }

    @Override
    public final a1.a_2 b(X509TrustManager x509TrustManager) {
        X509TrustManagerExtensions x509TrustManagerExtensions;
        a1.a_2 cleaner;
        // The constructor throws IllegalArgumentException for trust managers it cannot wrap, which
        // leads to the wa.a_2 fallback.
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
            x509TrustManagerExtensions = null;
        }
        if (x509TrustManagerExtensions != null) {
            cleaner = new ua.b_2(x509TrustManager, x509TrustManagerExtensions);
        } else {
            cleaner = null;
        }
        return cleaner == null ? new wa.a_2(c(x509TrustManager)) : cleaner;
    }

    @Override
    public final void d(SSLSocket sslSocket, String str, List<? extends t_2> protocols) {
        Object match;
        y9.f_2.e(protocols, "protocols");
        // Finds the first adapter that accepts this socket; with no match the socket is left
        // unconfigured.
        Iterator it = this.d.iterator();
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            } else {
                match = it.next();
                if (((j_2) match).a(sslSocket)) {
                    break;
                }
            }
        }
        j_2 adapter = (j_2) match;
        if (adapter != null) {
            adapter.d(sslSocket, str, protocols);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public final boolean h(String hostname) {
        y9.f_2.e(hostname, "hostname");
        // The hostname overload of isCleartextTrafficPermitted exists from API 24; SuppressLint
        // silences the lint API check.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    @Override
    public final String f(SSLSocket sslSocket) {
        Object match;
        // Same first-match search as in d(); returns null when no adapter accepts the socket.
        Iterator it = this.d.iterator();
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
            if (((j_2) match).a(sslSocket)) {
                break;
            }
        }
        j_2 adapter = (j_2) match;
        if (adapter != null) {
            return adapter.c(sslSocket);
        }
        return null;
    }

    public static final class a_3 {
    }
}
