// Stand-in for the billing library's response code names (outside code); z maps each code to its name.
package com.google.android.gms.internal.play_billing;

public enum K_2 {
    RESPONSE_CODE_UNSPECIFIED(-999),
    SERVICE_TIMEOUT(-3),
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8);

    public static final V_2 z = new V_2();

    static {
        for (K_2 code : values()) {
            z.put(code.code, code);
        }
    }

    private final int code;

    K_2(int code) {
        this.code = code;
    }
}
