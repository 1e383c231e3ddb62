// Stand-in for the billing library's purchases-updated listener (outside code).
package R3;

import java.util.List;

public interface a_2 {
    void a(d1.c_2 result, List purchases);
}
