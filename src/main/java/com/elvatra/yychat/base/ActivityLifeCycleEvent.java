/*
 * Names the stages of an Activity life cycle, from creation to destruction.
 */
package com.elvatra.yychat.base;

public enum ActivityLifeCycleEvent {
    /**
     * Activity生命周期
     */

    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
