/*
 * Delivers UI notifications as bit-flag commands inside one app-defined broadcast action.
 * onetimeUiReceiver registers a receiver that runs its callback once, on the first broadcast whose
 * command bits overlap its filter, and then unregisters itself; send emits such a broadcast. Both
 * share the weak map sKnown, which send checks so that it skips broadcasting when no receiver is
 * tracked.
 */
package com.pelrero.data.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import java.util.WeakHashMap;

public final class Broadcasts {

    private static final Logs _log = new Logs(Broadcasts.class);

    public interface Callback {
        void onReceive(Context context, Intent intent);
    }

    /**
     * Bit flags meant to be OR-ed together; ANY_CLOSED is 0b111, so it matches any of the three
     * close events but not DATA_CHANGED (0b1000).
     */
    public interface Commands {

        int DIALOG_CLOSED = 0x00000001;
        int FRAGMENT_CLOSED = 0x00000002;
        int ACTIVITY_CLOSED = 0x00000004;

        int ANY_CLOSED = (DIALOG_CLOSED | FRAGMENT_CLOSED | ACTIVITY_CLOSED);
        int DATA_CHANGED = 0x00000008;
    }

    private interface Extras {
        String COMMANDS = "commands";
    }

    private interface Actions {
        String UI = "com.pelrero.tools.broadcast.ui";
    }

    public static
    @NonNull
    BroadcastReceiver onetimeUiReceiver(@NonNull Context context, final int commandFilter, @NonNull final Callback action) {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Actions.UI);

        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra reads as 0 and matches no filter. Example: filter
                // ANY_CLOSED (7) with commands DIALOG_CLOSED (1) gives 7 & 1 = 1, so the callback
                // runs; commands DATA_CHANGED (8) give 0, and the receiver stays registered.
                int commands = intent.getIntExtra(Extras.COMMANDS, 0x00000000);
                if ((commands & commandFilter) != 0) {
                    // Removed before the callback runs, so a send issued from inside the callback
                    // no longer counts this receiver.
                    sKnown.remove(this);
                    context.unregisterReceiver(this);
                    action.onReceive(context, intent);
                }
            }
        };
        context.registerReceiver(receiver, intentFilter);
        sKnown.put(receiver, Actions.UI);
        return receiver;
    }

    public static boolean send(@NonNull Context context, int commands) {

        // don't send if nobody knows me...
        if (sKnown.isEmpty()) {
            return false;
        }

        _log.info("Sending broadcast: %s", Integer.toBinaryString(commands));

        Intent intent = new Intent();
        intent.setAction(Actions.UI);
        intent.putExtra(Extras.COMMANDS, commands);
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * Weak keys let a receiver that is no longer referenced elsewhere drop out of the map.
     */
    private static final WeakHashMap<BroadcastReceiver, String> sKnown = new WeakHashMap<BroadcastReceiver, String>();
}
