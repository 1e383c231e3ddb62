// Stand-in for the Fragment library's fragment base (outside code): receives activity results.
package androidx.fragment.app;

import android.content.Intent;

public abstract class q_2 {
    // onActivityResult
    public void w(int requestCode, int resultCode, Intent data) {
    }
}
