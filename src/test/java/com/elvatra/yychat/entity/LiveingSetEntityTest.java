/*
 * Checks that a channel purview answer whose guildId needs more than 32 bits maps into two
 * LiveingSetEntity classes, the chat one through Api and the live-room one through ApiChannel.
 * Each test builds its call and passes it to fetched. fetched starts the backend, seeds the rule
 * map, logs in and subscribes, then waits for either a value or an error. The backend is stopped
 * after every test but started only inside fetched, so each test must go through it.
 */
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

import io.reactivex.Observable;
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
        // 1574940637048 is above Integer.MAX_VALUE (2147483647), so it only arrives intact if
        // mapped as a long; the comparison is against a long literal.
        LiveingSetEntity got = fetched(BaseApi.createApi(Api.class).purview("1", null));
        assertEquals(1574940637048L, got.getGuildId());
        assertEquals(1, got.getMemberRestriction());
        assertEquals(1, got.getForbidUpper());
    }

    /** The live room's twin entity, filled from the same answer. */
    @Test
    public void theRoomsRulesOfAGuildWithAThirteenDigitIdArrive() throws Exception {
        com.garnevio.entity.LiveingSetEntity got = fetched(BaseApi.createApi(ApiChannel.class).purview("1", null));
        assertEquals(1574940637048L, got.getGuildId());
        assertEquals(1, got.getMemberRestriction());
        assertEquals(1, got.getForbidUpper());
    }

    /** The rules of channel 1's guild, whose id runs to 13 digits, as the call maps them; a mapping failure fails. */
    private static <T> T fetched(Observable<CommonEntity<T>> call) throws Exception {
        // A record id of its own, separate from guildId, plus the three fields the tests assert.
        Map<String, Object> rules = new LinkedHashMap<>();
        rules.put("id", 8);
        rules.put("guildId", 1574940637048L);
        rules.put("memberRestriction", 1);
        rules.put("forbidUpper", 1);
        // Backend.start() comes first because the store only exists once the server runs; the
        // rules go onto the first channel record.
        Backend.start().store.collection("channel").get(0).put("guildChannelPurview", rules);
        // The login happens before BaseApi.request subscribes, so the request runs as a logged-in
        // user.
        Backend.login("13800000001");
        // The callbacks may run on another thread than the test, so results pass through atomic
        // references.
        AtomicReference<T> got = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        BaseApi.request(call, new Observer<CommonEntity<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<T> entity) {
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
        // Waiting for either outcome lets a mapping error end the wait early; the next assertion
        // then turns that error into a test failure.
        assertTrue(Backend.await(() -> got.get() != null || failed.get() != null));
        assertNull(failed.get());
        return got.get();
    }
}
