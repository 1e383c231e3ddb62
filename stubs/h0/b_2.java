// Stand-in for DrawerLayout's drawer listener (outside code): slide offset, opened, closed.
package h0;

import android.view.View;

public interface b_2 {
    void a(float slideOffset);

    void b(View drawer);

    void c(View drawer);
}
