// Stand-in for AndroidX's ActivityResultCallback (outside code). Its method keeps the minified name h, which
// tasks.Completion shares through the one implementer, TaggedDelegate.
package androidx.activity.result;

public interface ActivityResultCallback {
    void h(Object result);
}
