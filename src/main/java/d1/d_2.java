/*
 * Performs one billing-service call on whatever thread runs this Callable. It passes the stored
 * api version, the app's package name, the sku, the sku type and the extras to f4 and returns f4's
 * result. When no service is bound it returns a bundle built from o_2.l with code 119. A failed
 * call instead yields a bundle with code 5.
 */
package d1;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.m0_2;

import java.util.concurrent.Callable;

public final class d_2 implements Callable {
    public final a_2 a;
    public final int b;
    public final String c;
    public final String d;
    public final Bundle e;

    public d_2(a_2 serviceHolder, int apiVersion, String sku, String skuType, b_2 purchaseState, Bundle extras) {
        a = serviceHolder;
        this.b = apiVersion;
        c = sku;
        d = skuType;
        this.e = extras;
    }

    @Override
    public final Object call() {
        a_2 serviceHolder = a;
        int apiVersion = this.b;
        String sku = c;
        String skuType = d;
        Bundle extras = this.e;
        BaseBundle bundle;
        try {
            com.google.android.gms.internal.play_billing.d_2 billingService;
            // The service reference is read while holding serviceHolder.a's monitor and is then
            // used outside that lock.
            synchronized (serviceHolder.a) {
                billingService = serviceHolder.h;
            }
            // No service bound yet
            if (billingService == null) {
                return m0_2.h(o_2.l, 119);
            }
            String packageName = serviceHolder.f.getPackageName();
            return ((com.google.android.gms.internal.play_billing.b_2) billingService).f4(apiVersion, packageName, sku, skuType, extras);
        } catch (DeadObjectException ex) {
            c_2 result = o_2.l;
            String details = m_2.a(ex);
            bundle = m0_2.h(result, 5);
            if (details != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        } catch (Exception ex) {
            c_2 result = o_2.j;
            String details = m_2.a(ex);
            bundle = m0_2.h(result, 5);
            if (details != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        }
        return bundle;
    }
}
