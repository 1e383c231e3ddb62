// Stand-in for a library internal (outside code): receives a loaded typeface.
package typeface;

import android.graphics.Typeface;

public interface FontApplier {
    void apply(Typeface typeface);
}
