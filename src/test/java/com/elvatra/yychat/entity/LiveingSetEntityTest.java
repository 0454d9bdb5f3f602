package com.elvatra.yychat.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.yychat.common.Api;
import com.garnevio.common.ApiChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import testsupport.Backend;

/** A guild's member rules, as the chat's channel links ask for them before going in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveingSetEntityTest {
    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void rulesOfAGuildWithAThirteenDigitIdArrive() throws Exception {
        Map<String, Object> rules = new LinkedHashMap<>();
        rules.put("id", 8);
        rules.put("guildId", 1574940637048L);
        rules.put("memberRestriction", 1);
        rules.put("forbidUpper", 1);
        Backend.start().store.collection("channel").get(0).put("guildChannelPurview", rules);
        Backend.login("13800000001");
        AtomicReference<LiveingSetEntity> got = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        BaseApi.request(BaseApi.createApi(Api.class).purview("1", null), new Observer<CommonEntity<LiveingSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<LiveingSetEntity> entity) {
                got.set(entity.getData());
            }

            @Override
            public void onError(Throwable e) {
                failed.set(e);
            }

            @Override
            public void onComplete() {
            }
        });
        assertTrue(Backend.await(() -> got.get() != null || failed.get() != null));
        assertNull(failed.get());
        assertEquals(1574940637048L, got.get().getGuildId());
        assertEquals(1, got.get().getMemberRestriction());
        assertEquals(1, got.get().getForbidUpper());
    }

    /** The live room's twin entity, filled from the same answer. */
    @Test
    public void theRoomsRulesOfAGuildWithAThirteenDigitIdArrive() throws Exception {
        Map<String, Object> rules = new LinkedHashMap<>();
        rules.put("id", 8);
        rules.put("guildId", 1574940637048L);
        rules.put("memberRestriction", 1);
        rules.put("forbidUpper", 1);
        Backend.start().store.collection("channel").get(0).put("guildChannelPurview", rules);
        Backend.login("13800000001");
        AtomicReference<com.garnevio.entity.LiveingSetEntity> got = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        BaseApi.request(BaseApi.createApi(ApiChannel.class).purview("1", null), new Observer<CommonEntity<com.garnevio.entity.LiveingSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<com.garnevio.entity.LiveingSetEntity> entity) {
                got.set(entity.getData());
            }

            @Override
            public void onError(Throwable e) {
                failed.set(e);
            }

            @Override
            public void onComplete() {
            }
        });
        assertTrue(Backend.await(() -> got.get() != null || failed.get() != null));
        assertNull(failed.get());
        assertEquals(1574940637048L, got.get().getGuildId());
        assertEquals(1, got.get().getMemberRestriction());
        assertEquals(1, got.get().getForbidUpper());
    }
}
