/*
 * Handles touches on MainActivity's image buttons by tinting them while pressed and acting on
 * release. Mode 0 opens the song selection screen with the current song index. Any other mode
 * closes the overlay or toggles the bass settings panel. Opening the panel turns on the view's
 * gesture detectors and disables the other controls; closing it reverses both and reports four
 * layout values to analytics. Every event returns true, so the listener consumes the whole gesture
 * and the button's own touch handling does not run.
 */
package app.talrafen;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calretro.mezquitepianoaccordion.R;
import com.calretro.mezquitepianoaccordion.activities.MainActivity;
import com.calretro.mezquitepianoaccordion.activities.MultitouchView;
import com.calretro.mezquitepianoaccordion.activities.SongSelectActivity;

/**
 * Touch listener for MainActivity image buttons: mode 0 opens the song picker,
 * other modes show or hide the bass settings panel.
 */
public final class MainTouchListener implements View.OnTouchListener {

    /**
     * 0 selects the song picker; any other value selects the overlay and bass settings toggle.
     */
    public final int mode;
    public final MainActivity activity;

    public MainTouchListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                // Down applies a colour filter to the background, and up or cancel clears it, so
                // the tint lasts only while the finger is down. The cast requires the view to be
                // an ImageButton. Only up goes on to act, so a cancelled gesture does nothing
                // else.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ((ImageButton) v).getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP: {
                        ImageButton sender = (ImageButton) v;
                        sender.getBackground().clearColorFilter();
                        sender.invalidate();
                        // Request code 42 identifies this launch when the result returns to the
                        // activity's onActivityResult.
                        Intent intent = new Intent(activity, SongSelectActivity.class);
                        intent.putExtra("currentSongIndex", activity.currentSongIndex);
                        activity.startActivityForResult(intent, 42);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        ImageButton sender = (ImageButton) v;
                        sender.getBackground().clearColorFilter();
                        sender.invalidate();
                        break;
                    }
                }
                return true;
            default:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ((ImageButton) v).getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP: {
                        ImageButton sender = (ImageButton) v;
                        sender.getBackground().clearColorFilter();
                        sender.invalidate();
                        ImageView overlay = activity.findViewById(R.id.overlayImage);
                        // A visible overlay takes priority: the release only closes it and leaves
                        // the bass panel as it is.
                        if (overlay.getVisibility() == View.VISIBLE) {
                            activity.closeOverlay();
                        } else {
                            Button bassSettingsButton = activity.findViewById(R.id.bassSettingsButton);
                            ImageView bassSettingsImage = activity.findViewById(R.id.bassSettingsImage);
                            // The button's visibility serves as the panel's open flag, and the
                            // image follows it. Anything other than VISIBLE, such as GONE or
                            // INVISIBLE, counts as closed.
                            if (bassSettingsButton.getVisibility() != View.VISIBLE) {
                                bassSettingsButton.setVisibility(View.VISIBLE);
                                bassSettingsImage.setVisibility(View.VISIBLE);
                                // useGestureDetectors and the enabled state of the controls are
                                // always set as a pair, in opposite directions.
                                activity.multitouchView.useGestureDetectors = true;
                                activity.setControlsEnabled(false);
                            } else {
                                bassSettingsButton.setVisibility(View.GONE);
                                bassSettingsImage.setVisibility(View.GONE);
                                activity.multitouchView.useGestureDetectors = false;
                                activity.setControlsEnabled(true);
                                // Log the bass layout settings once editing is finished
                                MultitouchView multitouchView = activity.multitouchView;
                                // Each value is sent as its own settings event, labelled by
                                // CONTENT_TYPE, with the value as a string ITEM_ID. For example,
                                // 12 visible notes is logged as Basses with item id 12.
                                Bundle basses = new Bundle();
                                basses.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Basses");
                                basses.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(multitouchView.visibleNotes.size()));
                                FirebaseAnalytics analytics = multitouchView.analytics;
                                analytics.logEvent("settings", basses);
                                Bundle xSeparation = new Bundle();
                                xSeparation.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Bass X Sep");
                                xSeparation.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(multitouchView.zoomX));
                                analytics.logEvent("settings", xSeparation);
                                Bundle ySeparation = new Bundle();
                                ySeparation.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Bass Y Sep");
                                ySeparation.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(multitouchView.zoomY));
                                analytics.logEvent("settings", ySeparation);
                                Bundle inclination = new Bundle();
                                inclination.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Inclination");
                                inclination.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(multitouchView.spacing));
                                analytics.logEvent("settings", inclination);
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        ImageButton sender = (ImageButton) v;
                        sender.getBackground().clearColorFilter();
                        sender.invalidate();
                        break;
                    }
                }
                return true;
        }
    }
}
