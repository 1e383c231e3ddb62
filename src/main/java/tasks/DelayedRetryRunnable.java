package tasks;

import app.talrafen.RewardedAdLoadCallback;

/**
 * Delayed retry posted by a failed ad load; mode 6 requests the rewarded ad again.
 */
public final class DelayedRetryRunnable implements Runnable {
    public final int mode;
    public final Object owner;

    public DelayedRetryRunnable(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (mode == 6) {
            ((RewardedAdLoadCallback) owner).activity.loadRewardedAd();
        }
    }
}
