/*
 * a() returns true when any element of c matches an l_2 test or when flag a is set.
 */
package d1;

import com.google.android.gms.internal.play_billing.P_2;

import java.util.ArrayList;

public final class b_2 {
    public boolean a;
    public O2.e_2 b;
    public P_2 c;
    public ArrayList d;

    public final boolean a() {
        b.getClass();
        return this.c.stream().anyMatch(new l_2()) || a;
    }
}
