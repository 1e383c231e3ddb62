/*
 * Gathers several MainActivity callbacks in one object: a purchase update handler and two layout
 * helpers. The handler checks result.a against billing response codes. It handles each purchase on
 * success, re-queries purchases when the item is already owned, stays silent on user cancellation
 * and shows a toast for any other code. The helpers enable song selection by count and match view
 * heights.
 */
package app.talrafen;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.calretro.mezquitepianoaccordion.R;
import com.calretro.mezquitepianoaccordion.activities.MainActivity;

import layout.LayoutHeightRunnable;
import observer.KeyboardObserver;

import java.util.List;

/**
 * Billing callback of MainActivity; also enables the song controls and adjusts layout heights.
 */
public final class PurchaseUpdateHandler implements R3.a_2, KeyboardObserver {

    public final MainActivity activity;

    public PurchaseUpdateHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void a(d1.c_2 result, List purchases) {

        Log.d("MainActivity", "onPurchasesUpdated: IAP billingResult Responde code = " + result.a);
        int responseCode = result.a;
        // An OK code with a null list fails this test. It is neither ITEM_ALREADY_OWNED nor
        // USER_CANCELED, so it is reported as an error.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                MainActivity.handlePurchase(activity, purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            MainActivity.queryPurchases(activity);
        } else if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("MainActivity", "onPurchasesUpdated: Error " + result.a);
            Toast.makeText(activity, "Error " + result.a + " : " + result.b, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Enables the song seek bar and the auto-play button only when there is more than one song.
     */
    public void setSongSelectionEnabled(int totalSongs) {
        Button autoPlayButton = (Button) activity.findViewById(R.id.toggleKeys);

        // Only exactly 1 takes this branch. For example, 5 songs enable the seek bar with a
        // maximum of 4, one position per song index from 0 to 4. Setting firstRun to true makes
        // the AUTO toggle refuse to switch and show its toast.
        if (totalSongs == 1) {
            activity.progressBar.setEnabled(false);
            activity.firstRun = true;

            // The auto-play button may be absent from the current layout, so it is changed only
            // when found.
            if (autoPlayButton != null) {
                autoPlayButton.setEnabled(false);
                autoPlayButton.setAlpha(0.5f);
            }
        } else {
            activity.progressBar.setEnabled(true);
            activity.progressBar.setMax(totalSongs - 1);
            activity.firstRun = false;

            if (autoPlayButton != null) {
                autoPlayButton.setEnabled(true);
                autoPlayButton.setAlpha(1.0f);
            }
        }
    }

    /**
     * Makes the layout heights match by setting the image height and the seek bar margins.
     */
    public void setLayoutHeight(int height) {
        ImageView ourImageView = (ImageView) activity.findViewById(R.id.topLayoutImage1);
        if (ourImageView != null) {
            ViewGroup.LayoutParams params = ourImageView.getLayoutParams();
            params.height = height;
            ourImageView.setLayoutParams(params);

            // The posted runnable receives the same height and runs after this layout change is
            // queued.
            ourImageView.post(new LayoutHeightRunnable(this, height, 2));

        }

        if (activity.progressBar != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.progressBar.getLayoutParams();
            // Half the measured height is taken off above and below: a bar measured at 40 pixels
            // gets -20 top and bottom margins and overlaps its neighbours. Before the bar is
            // measured, both margins are 0.
            params.setMargins(0, -activity.progressBar.getMeasuredHeight() / 2, 0, -activity.progressBar.getMeasuredHeight() / 2);
            activity.progressBar.setLayoutParams(params);
        }

    }
}
