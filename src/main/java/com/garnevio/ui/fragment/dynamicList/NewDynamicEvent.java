package com.garnevio.ui.fragment.dynamicList;

import android.content.Intent;

/**
 * Posted by the publish screens with the new post's fields (type, imgs, videoUrl, content, ...)
 * as intent extras; the feed then uploads and publishes it.
 */
public class NewDynamicEvent {
    private Intent intent;

    public NewDynamicEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
