/*
 * Groups two callbacks: fragment interactions pass an id, an entity and saved state, and view
 * interactions pass an id and saved state.
 */
package com.garnevio.baselibrary.interfaces;

import android.os.Bundle;

public interface OnAppListener {
    interface OnFragmentListener{
        void onInteractionFragment(int id, Object entity, Bundle savedInstanceState);
    }
    interface OnViewListener {
        void onInteractionView(int id, Bundle savedInstanceState);
    }
}
