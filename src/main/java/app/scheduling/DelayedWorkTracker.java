/*
 * Holds a WorkScheduler, a DrawerToolbarDelegate and a map of tracked work; the constructor stores
 * both collaborators and starts the map empty, and the class has no other behaviour.
 */
package app.scheduling;

import app.drawer.DrawerToolbarDelegate;

import app.logging.LogTags;

import java.util.HashMap;

public final class DelayedWorkTracker {

    public static final String TAG = LogTags.tagFor("DelayedWorkTracker");
    /**
     * Raw HashMap, so its keys and values are untyped Objects and callers must cast what they
     * read.
     */
    public final HashMap trackedWork;
    public final WorkScheduler scheduler;
    public final DrawerToolbarDelegate clock;

    public DelayedWorkTracker(WorkScheduler scheduler, DrawerToolbarDelegate clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.trackedWork = new HashMap();
    }
}
