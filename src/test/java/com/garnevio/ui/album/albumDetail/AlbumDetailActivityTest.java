/*
 * Seeds album "7" of user 2, which has three photo addresses in "allimg", and checks unlocking it
 * with a gift. unlock() posts a sticky AlbumEntity carrying only that id and opens the detail
 * screen, which first shows one photo. It then calls onRightSide, waits for the gift dialog with
 * the price "10.0币/份" and confirms. The two tests differ only in which phone number is logged in
 * before unlock(). Tear-down removes sticky events so a later activity doesn't pick up this album.
 */
package com.garnevio.ui.album.albumDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.garnevio.R;
import com.garnevio.entity.album.AlbumEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/**
 * Swiping past an album's last free photo offers its unlock gift; sending it pays from K-coin and shows all photos,
 * and a user short of K-coin is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Map<String, Object> album = new LinkedHashMap<>();
        album.put("id", "7");
        album.put("userId", 2);
        album.put("name", "Trip");
        album.put("img", "http://127.0.0.1:18080/p1.png");
        album.put("allimg", "http://127.0.0.1:18080/p1.png,http://127.0.0.1:18080/p2.png,http://127.0.0.1:18080/p3.png");
        album.put("number", "3");
        album.put("typeId", 9);
        album.put("giftId", 1);
        album.put("typeNum", "2");
        server.store.collection("album").add(album);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        Backend.stop();
    }

    /** Opens the album as a row of the album list does, swipes past its last shown photo and sends the gift. */
    private ViewPager unlock() {
        // The sticky post comes before the activity is built, so the event is already waiting when
        // the screen starts. The rest of the album comes from the backend.
        EventBus.getDefault().postSticky(new Gson().fromJson("{\"id\":\"7\"}", AlbumEntity.class));
        AlbumDetailActivity activity = Robolectric.buildActivity(AlbumDetailActivity.class).setup().get();
        ViewPager photos = activity.findViewById(R.id.viewPager);
        // Before unlocking, the pager's adapter holds exactly one page.
        assertTrue(Backend.await(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1));
        // Stands in for the swipe past the last shown photo that offers the gift.
        activity.onRightSide();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_price) != null
                && "10.0币/份".equals(((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_price)).getText().toString())));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        return photos;
    }

    @Test
    public void unlockPaysTheGiftAndShowsAllPhotos() {
        Backend.login("13800000001");
        ViewPager photos = unlock();
        // After paying, the pager shows all three photos from "allimg".
        assertTrue(Backend.await(() -> photos.getAdapter().getCount() == 3));
        // The first stored user's kmoney ends at 80.0.
        assertEquals(80.0, ((Number) server.store.collection("user").get(0).get("kmoney")).doubleValue(), 0.001);
    }

    @Test
    public void unlockIsRefusedWhenShortOfKCoin() {
        Backend.login("13800000003");
        ViewPager photos = unlock();
        // Waits for the backend's answer, so the counts below are read after the refusal has come
        // back.
        assertTrue(Backend.await(Backend::answered));
        assertEquals(1, photos.getAdapter().getCount());
        // A refusal leaves no unlock record and no change to the third stored user's kmoney of
        // 0.0.
        assertTrue(server.store.collection("albumunlock").isEmpty());
        assertEquals(0.0, ((Number) server.store.collection("user").get(2).get("kmoney")).doubleValue(), 0.001);
    }
}
