/*
 * Wraps one T_2 session and exposes its methods under the wrapper's own names. Every instance
 * method forwards straight to the wrapped session and adds no state or checks. open passes its
 * arguments to the static T_2.s and returns what p() yields on that result.
 */
package app.messaging;

import P2.T_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

public class SessionWrapper {

    private final T_2 session;

    public SessionWrapper(T_2 session) {
        this.session = session;
    }

    public static SessionWrapper open(
            Context context,
            String region,
            String locale,
            String token,
            Bundle meta) {
        return T_2.s(context, region, locale, token, meta).p();
    }

    public long getTimestamp() {
        return session.n();
    }

    public String getUserId() {
        return session.u();
    }

    public String getSessionId() {
        return session.v();
    }

    public String getToken() {
        return session.w();
    }

    public String getRegion() {
        return session.x();
    }

    public String getLocale() {
        return session.y();
    }

    public int getCount(String indices) {
        return session.m(indices);
    }

    public void putValue(String scope, String key, Bundle data) {
        session.F(scope, key, data);
    }

    public void updateValue(String scope, String key, Bundle data) {
        session.H(scope, key, data);
    }

    public void deleteValue(String key) {
        session.E(key);
    }

    public void removeValue(String scope) {
        session.G(scope);
    }

    public Map queryMap(String keys, String scope, boolean values) {
        return session.A(keys, scope, values);
    }

    public List queryEntries(String keys, String scope) {
        return session.z(keys, scope);
    }

    public void sendBundle(Bundle data) {
        // sendBundle and sendBundleForResult call the same o method; they differ only in the
        // boolean flag and in whether o's result is returned.
        session.o(data, false);
    }

    public Bundle sendBundleForResult(Bundle data) {
        return session.o(data, true);
    }

    public void startBundle(Bundle data) {
        session.b(data);
    }

    public void stopBundle(Bundle data) {
        session.c(data);
    }

    public void launchActivity(Activity activity, String action, String fallback) {
        session.d(activity, action, fallback);
    }

    public void setProperty(String name, String action, Object value) {
        // The fourth argument to e is always true here, so callers cannot choose it.
        session.e(name, action, value, true);
    }
}
