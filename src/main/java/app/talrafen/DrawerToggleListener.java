/*
 * Keeps a drawer arrow drawable and the action bar description in step with the drawer. Slide
 * events feed a clamped offset into setArrowProgress. The opened and closed events snap the arrow
 * to its ends, swap the description resource and change the lock mode. The drawer is unlocked
 * while open and locked closed once closed, so after a close a swipe cannot reopen it until
 * something else unlocks it.
 */
package app.talrafen;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawableToggleImpl;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.TintTypedArray;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.DrawerListener;

import com.calretro.mezquitepianoaccordion.R;
import com.calretro.mezquitepianoaccordion.activities.MainActivity;

/**
 * Drawer listener for MainActivity: animates the drawer arrow, updates the action bar
 * description and locks the drawer closed once it is closed.
 */
public final class DrawerToggleListener implements DrawerListener {

    /**
     * The layout whose lock mode is changed; the constructor takes it from its third argument.
     */
    public final DrawerLayout drawerLayout;
    public final ActionBarDrawableToggleImpl toolbarDelegate;
    /**
     * 'open drawer' content description.
     */
    public final int openStringRes;
    /**
     * 'close drawer' content description.
     */
    public final int closedStringRes;
    public final DrawerArrowDrawable arrowDrawable;

    public DrawerToggleListener(MainActivity activity, DrawerLayout drawerLayout, DrawerLayout
            mDrawerLayout) {
        this.drawerLayout = mDrawerLayout;
        AppCompatDelegateImpl delegate = activity.getDelegate();
        this.toolbarDelegate = new ActionBarDrawableToggleImpl(27, delegate);

        this.openStringRes = R.string.drawer_open;
        this.closedStringRes = R.string.drawer_close;
        this.arrowDrawable = new DrawerArrowDrawable(toolbarDelegate.delegate.getActionBarThemedContext());

        TintTypedArray styledAttributes = TintTypedArray.obtainStyledAttributes(toolbarDelegate.delegate.getActionBarThemedContext(), null, new int[]{
                R.attr.homeAsUpIndicator
        });
        styledAttributes.getDrawable(0);
        // The typed array is recycled right after it is read, as obtainStyledAttributes requires
        // before the array is dropped.
        styledAttributes.recycle();

    }

    @Override
    public final void onDrawerSlide(View view, float offset) {
        // The offset is clamped to the range 0 to 1: -0.2 becomes 0 and 1.3 becomes 1. Clamping
        // also lets setArrowProgress reach its exact end cases.
        setArrowProgress(Math.min(1.0F, Math.max(0.0F, offset)));
    }

    @Override
    public final void onDrawerOpened(View view) {
        setArrowProgress(1.0F);
        // While the drawer is open, the description names the close action; after closing, it
        // names the open action.
        toolbarDelegate.setActionBarDescription(closedStringRes);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public final void onDrawerClosed(View view) {
        setArrowProgress(0.0F);
        toolbarDelegate.setActionBarDescription(openStringRes);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * The verticalMirror flag changes only at the ends, 0 and 1; in between only progress follows. Each
     * actual change invalidates the drawable.
     */
    public final void setArrowProgress(float progress) {
        DrawerArrowDrawable arrow = arrowDrawable;

        if (progress == 1.0F) {
            if (!arrow.verticalMirror) {
                arrow.verticalMirror = true;
                arrow.invalidateSelf();
            }
        } else if (progress == 0.0F && arrow.verticalMirror) {
            arrow.verticalMirror = false;
            arrow.invalidateSelf();
        }

        // Progress is compared separately from the mirror flag. A call that changes both
        // invalidates twice, and repeating the same value invalidates nothing.
        if (arrow.progress != progress) {
            arrow.progress = progress;
            arrow.invalidateSelf();
        }
    }


}
