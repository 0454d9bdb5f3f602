package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvatra.mvpframework.X;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.entity.UserInfoEntity;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import server.BackendServer;
import server.Store;

/**
 * For tests that run the program's screens against the backend stand-in (stubs/server) where the manifest points the
 * app (127.0.0.1:18080): one server at a time, started fresh from the seed for each test.
 */
public final class Backend {
    private static BackendServer server;
    /** The app's requests run on Rx's io scheduler (BaseApi.request): here on this pool, counting the runs not ended. */
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "test-io");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger RUNNING = new AtomicInteger();
    private static final AtomicInteger ENDED = new AtomicInteger();

    private Backend() {
    }

    /**
     * Starts a freshly seeded stand-in on the manifest's port, stopping the one a test before left running. While
     * another test run on this machine holds the port, it waits (up to 3 minutes) for it.
     */
    public static BackendServer start() throws Exception {
        stop();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(command -> {
            RUNNING.incrementAndGet();
            IO.execute(() -> {
                try {
                    command.run();
                } finally {
                    ENDED.incrementAndGet();
                    RUNNING.decrementAndGet();
                }
            });
        }));
        for (int i = 0; ; i++) {
            try {
                server = new BackendServer(Store.seeded()).start(BackendServer.PORT);
                return server;
            } catch (java.net.BindException e) {
                if (i > 360) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    public static void stop() throws Exception {
        if (server != null) {
            BackendServer running = server;
            server = null; // a shutdown that fails (a connection left open) fails its own test, not every later one
            running.stop();
        }
    }

    /** Logs a seeded user in on the stand-in and stores the session as the program does after its login screen. */
    @SuppressWarnings("unchecked")
    public static UserInfoEntity login(String phone) {
        UserInfoEntity user = new UserInfoEntity();
        for (Map<String, Object> u : server.store.collection("user")) {
            if (phone.equals(u.get("phone"))) {
                u.put("token", "token-" + u.get("id"));
                user.setUid(String.valueOf(u.get("id")));
                user.setToken(String.valueOf(u.get("token")));
                user.setPhone(phone);
                user.setNickname(String.valueOf(u.get("nickname")));
                user.setName(String.valueOf(u.get("name")));
                user.setImUserId(String.valueOf(u.get("imUserId")));
                user.setImNumber(String.valueOf(u.get("imNumber")));
                user.setPayPassword((String) u.get("payPassword"));
                user.setIsRz(u.get("isRz") == null ? 0 : ((Number) u.get("isRz")).intValue());
            }
        }
        X.user().setUserInfo(user);
        return user;
    }

    /** Logs a seeded user in as login does, and stores the session where the base library's screens read it too. */
    public static void loginOnBase(String phone) {
        com.garnevio.baselibrary.http.data.UserInfoEntity user = new com.garnevio.baselibrary.http.data.UserInfoEntity();
        user.setId(login(phone).getUid());
        user.setToken(X.user().getUserInfo().getToken());
        GarneVioManager.user().setUserInfo(user);
    }

    /** Makes two IM users friends of each other on the stand-in. */
    public static void befriend(String imId, String otherImId) {
        for (String[] pair : new String[][]{{imId, otherImId}, {otherImId, imId}}) {
            Map<String, Object> f = new java.util.LinkedHashMap<>();
            f.put("imId", pair[0]);
            f.put("friendImId", pair[1]);
            server.store.collection("friend").add(f);
        }
    }

    /** A chat group on the stand-in, its first member its owner. */
    public static Map<String, Object> group(String id, String name, String... members) {
        Map<String, Object> g = new java.util.LinkedHashMap<>();
        g.put("id", id);
        g.put("groupName", name);
        g.put("adminUserId", members[0]);
        g.put("members", new java.util.ArrayList<>(java.util.Arrays.asList(members)));
        server.store.collection("group").add(g);
        return g;
    }

    /** An address of the logged-in user on the stand-in, shown as "Area " + road. */
    public static void address(String id, String road, String isDefault) {
        Map<String, Object> a = new java.util.LinkedHashMap<>();
        a.put("id", id);
        a.put("consignee", "Ann");
        a.put("tel", "555");
        a.put("area", "Area ");
        a.put("address", road);
        a.put("isDefault", isDefault);
        a.put("userId", X.user().getUserInfo().getUid());
        server.store.collection("address").add(a);
    }

    /** The K-coin the stand-in holds for the user with that IM id. */
    public static double kcoin(String imId) {
        for (Map<String, Object> u : server.store.collection("user")) {
            if (imId.equals(u.get("imUserId"))) {
                return ((Number) u.get("kmoney")).doubleValue();
            }
        }
        throw new AssertionError(imId);
    }

    /**
     * For await: true once every request the app has sent on the io scheduler is answered and its answer handled on the
     * main looper (a handler that sends another request makes it false again).
     */
    public static boolean answered() {
        int ended = ENDED.get();
        if (RUNNING.get() != 0) {
            return false;
        }
        shadowOf(Looper.getMainLooper()).idle(); // the answers posted before the last run ended
        return RUNNING.get() == 0 && ENDED.get() == ended; // no run started or ended meanwhile
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads), at most 5 s. */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }
}
