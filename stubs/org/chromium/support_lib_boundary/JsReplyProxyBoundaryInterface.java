// Stand-in for the WebView support boundary (outside code): the reply proxy, which keeps one peer object.
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface JsReplyProxyBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> factory);
}
