// Stand-in for the ads SDK's load error (outside code).
package v1;

public class l_2 extends a_2 {
    public l_2(int code, String message, String domain) {
        super(code, message, domain);
    }
}
