/*
 * Defers one of two lookups until a() is called, and the kind given to the constructor picks which
 * one. Kind 0 opens private shared preferences named by the argument string. Any other kind treats
 * the argument as an ox and passes the context, plus its b field with ".preferences_pb" appended,
 * to Z2.b_2.h.
 */
package d0;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.ox;

import kotlin.jvm.internal.Intrinsics;
import i4.i_2;

public final class a_2 extends i_2 implements h4.a_2 {
    public final int y;
    public final Context z;
    public final Object A;

    public a_2(int kind, Context context, Object argument) {
        super(0);
        y = kind;
        z = context;
        A = argument;
    }

    @Override
    public final Object a() {
        switch (y) {
            case 0:
                {
                    // Opens the shared preferences with the given name
                    SharedPreferences sharedPreferences = this.z.getSharedPreferences((String) A, 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                    return sharedPreferences;
                }
            default:
                {
                    Context context = this.z;
                    Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                    String name = ((ox) A).b;
                    Intrinsics.checkNotNullParameter(name, "name");
                    // For example, a name of settings becomes settings.preferences_pb.
                    return Z2.b_2.h(context, name.concat(".preferences_pb"));
                }
        }
    }
}
