// Stand-in for the WebView support boundary (outside code): a message port.
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
