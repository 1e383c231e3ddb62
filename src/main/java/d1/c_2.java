/*
 * Pairs a response code with a debug message. toString names the code through the K_2.z table and
 * prints the message beside it.
 */
package d1;

import com.google.android.gms.internal.play_billing.K_2;
import com.google.android.gms.internal.play_billing.V_2;

public final class c_2 {
    public int a;
    public String b;

    /**
     * Starts a new N0.b_2 builder with its b field already filled.
     */
    public static N0.b_2 a() {
        N0.b_2 builder = new N0.b_2();
        builder.b = "";
        return builder;
    }

    @Override
    public final String toString() {
        int code = this.a;
        V_2 codes = K_2.z;
        Integer key = code;
        // Unknown codes are reported as unspecified
        return t0.a_2.l("Response Code: ",
                (!codes.containsKey(key) ? K_2.RESPONSE_CODE_UNSPECIFIED : (K_2) codes.get(key)).toString(),
                ", Debug Message: ", b);
    }
}
