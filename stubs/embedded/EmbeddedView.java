// Stand-in for the ads SDK's embedded ad view (outside code): the container the song list shows in an ad row.
package embedded;

import android.content.Context;
import android.widget.FrameLayout;

public class EmbeddedView extends FrameLayout {
    public EmbeddedView(Context context) {
        super(context);
    }
}
