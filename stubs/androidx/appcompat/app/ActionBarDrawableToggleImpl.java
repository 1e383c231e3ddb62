// Stand-in for AppCompat's action bar drawer toggle delegate, AppCompatDelegateImpl.ActionBarDrawableToggleImpl
// (outside code): delegate is the activity delegate.
package androidx.appcompat.app;

public final class ActionBarDrawableToggleImpl {
    public final int tag;
    public final AppCompatDelegateImpl delegate;

    public ActionBarDrawableToggleImpl(int tag, AppCompatDelegateImpl delegate) {
        this.tag = tag;
        this.delegate = delegate;
    }

    // Sets the content description of the action bar's home button.
    public void setActionBarDescription(int resId) {
        delegate.initWindowDecorActionBar();
        ActionBar bar = delegate.actionBar;
        if (bar != null) {
            bar.setHomeActionContentDescription(resId);
        }
    }
}
