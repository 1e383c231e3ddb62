// Stand-in for the ads SDK's full-screen ad load callback (outside code).
package G1;

import adload.LoadCallback;

public abstract class b_2 extends LoadCallback {
}
