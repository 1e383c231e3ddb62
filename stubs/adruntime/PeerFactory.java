// Stand-in for the boundary peer factory (outside code): kind 3 creates the app-side peer of a JS reply proxy.
package adruntime;

import app.webview.support.ReplyProxy;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import java.util.concurrent.Callable;

public final class PeerFactory implements Callable<Object> {
    public final int kind;
    public final Object source;

    public PeerFactory(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object call() {
        if (kind == 3) {
            return new ReplyProxy((JsReplyProxyBoundaryInterface) source);
        }
        throw new IllegalArgumentException("Unknown peer kind " + kind);
    }
}
