package com.garnevio.ui.newlive.data;

/**
 * The room the user is in and the user's place in it, posted for the home page's current-room bar.
 */
public class LiveDataToHomeShow {
    private NewLiveInfoEntity liveInfoEntity;
    private NewEntrantsEntity entrantsEntity;

    public LiveDataToHomeShow(NewLiveInfoEntity liveInfoEntity, NewEntrantsEntity entrantsEntity) {
        this.liveInfoEntity = liveInfoEntity;
        this.entrantsEntity = entrantsEntity;
    }

    public NewLiveInfoEntity getLiveInfoEntity() {
        return liveInfoEntity;
    }

    public NewEntrantsEntity getEntrantsEntity() {
        return entrantsEntity;
    }
}
