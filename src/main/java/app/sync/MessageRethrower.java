/*
 * Handler callback that turns messages with what 0 or 1 into errors thrown from
 * ErrorUtils.toThrowable of the payload, while any other code returns false for the Handler to
 * handle.
 */
package app.sync;

import android.os.Handler;
import android.os.Message;

import app.util.ErrorUtils;

public final class MessageRethrower implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i == 0) {
            throw ErrorUtils.toThrowable(message.obj);
        } else if (i != 1) {
            return false;
        } else {
            throw ErrorUtils.toThrowable(message.obj);
        }
    }
}
