// Stand-in for AndroidX's ActivityResultCallback (outside code).
package androidx.activity.result;

public interface b_2 {
    void h(Object result);
}
