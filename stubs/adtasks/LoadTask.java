// Stand-in for the ads SDK's background load task (outside code): hands the request to the loader.
package adtasks;

import android.content.Context;

import adload.LoadCallback;
import adrequest.AdRequestInfo;

import com.google.android.gms.internal.ads.RewardedAdLoader;

public final class LoadTask implements Runnable {
    public final Context context;
    public final AdRequestInfo requestInfo;
    public final LoadCallback callback;
    public final int format;

    public LoadTask(Context context, AdRequestInfo requestInfo, LoadCallback callback, int format) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.callback = callback;
        this.format = format;
    }

    @Override
    public void run() {
        new RewardedAdLoader(context, 0, requestInfo.payload).load(callback);
    }
}
