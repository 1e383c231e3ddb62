// Stand-in for an AndroidX content internal (outside code): access to a wrapped ContentInfo.
package content;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoAccess {
    ClipData getClip();

    int getFlags();

    ContentInfo getWrapped();

    int getSource();
}
