// Stand-in for AppCompat's AppCompatActivity (outside code): a fragment activity with a delegate and a support action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private AppCompatDelegateImpl delegate;

    public AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    public ActionBar getSupportActionBar() {
        AppCompatDelegateImpl d = getDelegate();
        d.initWindowDecorActionBar();
        return d.actionBar;
    }

    // Up navigation from the support action bar.
    public boolean onSupportNavigateUp() {
        return onNavigateUp();
    }
}
