// Stand-in for the MobTech base SDK's result callback, which no registry serves.
package com.mob;

public abstract class OperationCallback<T> {
    public void onComplete(T result) {
    }

    public void onFailure(Throwable t) {
    }
}
