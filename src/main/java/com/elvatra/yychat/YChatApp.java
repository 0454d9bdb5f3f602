/*
 * Process-wide holder for the chat module: a lazily created singleton that keeps the logged-in
 * user, a per-user database and the manager objects, plus static Application and debug state. init
 * stores the Application once and configures MQTT, emoji rendering and Glide's disk cache. login
 * must follow, because it sets the user and the login flag that getDB reads, opens that user's
 * database, then sets up the contacts, message, notification and history-sync components.
 * clearLgout undoes login, and the two are serialised on one private lock.
 */
package com.elvatra.yychat;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.elvatra.db.DbManager;
import com.elvatra.db.DbManagerImpl;
import com.elvatra.db.converter.ColumnConverterFactory;
import com.elvatra.db.sqlite.SqlInfo;
import com.elvatra.db.sqlite.SqlInfoBuilder;
import com.elvatra.db.table.TableEntity;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XFileUtil;
import com.elvatra.yychat.chat.ChatHistoryMessageUpdateService;
import com.elvatra.yychat.chat.ChatMqttServiceManageImpl;
import com.elvatra.yychat.chat.ContactsManageImpl;
import com.elvatra.yychat.chat.IChatMqttServiceManage;
import com.elvatra.yychat.chat.IContactsManage;
import com.elvatra.yychat.chat.IMessageManage;
import com.elvatra.yychat.chat.INotificationManage;
import com.elvatra.yychat.chat.MessageManageImpl;
import com.elvatra.yychat.chat.NotificationManageImpl;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.MsgTypeEnumColumnConverter;
import com.elvatra.yychat.entity.IYChatUserInfo;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.entity.db.NotificationEntity;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import java.io.File;
import java.lang.reflect.Method;

public class YChatApp {
    /**
     * Guards login and clearLgout against each other; getInstance synchronises on the class
     * instead.
     */
    private Object lock = new Object();
    static YChatApp instance;
    private boolean first;

    //聊天的单例
    private YChatApp() {
    }

    public static synchronized YChatApp getInstance() {
        if (instance == null) {
            instance = new YChatApp();
        }
        return instance;
    }

    public static synchronized YChatApp getInstance_1() {
        return getInstance();
    }

    private static boolean debug;
    // application相关
    private static Application app;


    /**
     * 设置debug模式
     *
     * @param debug
     */
    public static void setDebug(boolean debug) {
        YChatApp.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * When init was never called, this falls back to a context fetched by reflection from the
     * layout preview's rendering class and wraps it in MockApplication. If that class or method
     * cannot be reached, the failure becomes a RuntimeException asking for initialisation.
     */
    public static Application app() {
        if (app == null) {
            try {
                Class<?> actThd = Class.forName("com.android.layoutlib.bridge.impl.RenderAction");
                Method method = actThd.getDeclaredMethod("getCurrentContext");
                Context context = (Context) method.invoke(null);
                app = new MockApplication(context);
            } catch (Throwable e) {
                throw new RuntimeException("please invoke x.Ext.init(app) on Application#onCreate()"
                        + " and register your Application in manifest.");
            }
        }
        return app;
    }

    private boolean login;

    public boolean isLogin() {
        return login;
    }

    /**
     * 数据表存放类
     */
    private DbManager db;
    String oldImid;

    /**
     * Reopens the database when none is open for a logged-in user, or when the current user's IM
     * id differs from the one the open database was built for, so switching users switches files.
     * For id abc the file is yychat_abc.db at schema version 17, with write-ahead logging enabled
     * on open. Failures are only printed, and the previous or null reference is returned.
     */
    public DbManager getDB() {
        if ((db == null && login) || !TextUtils.equals(oldImid, getUser().getYChatImId())
                ) {
            DbManager.DaoConfig daoConfig;
            try {
                daoConfig = new DbManager.DaoConfig();
                daoConfig.setDbDir(new File(XFileUtil.getDbDir(app)));//保存路径
                daoConfig.setDbVersion(17);//默认版本
                daoConfig.setDbOpenListener(new DbManager.DbOpenListener() {
                            @Override
                            public void onDbOpened(DbManager db) {
                                // 开启WAL
                                db.getDatabase().enableWriteAheadLogging();
                            }
                        });

                // Recorded before opening; if opening then fails with db still null, the db-null
                // branch retries on the next call.
                oldImid = getUser().getYChatImId();
                daoConfig.setDbName("yychat_" + getUser().getYChatImId() + ".db");//数据库名称，按当前用户Id设置
                //MsgTypeEnum
                ColumnConverterFactory.registerColumnConverter(MsgTypeEnum.class, new MsgTypeEnumColumnConverter());
                db = DbManagerImpl.getInstance(daoConfig);


                // Per-user preferences file named "is" plus the IM id. Its isfer flag starts
                // false, so the first open for each user on this install drops the existing
                // database. The flag is committed before the drop, so the drop happens only once
                // even if later steps throw.
                SharedPreferences sharedPreferencesisFirst = app().getSharedPreferences("is" + getUser().getYChatImId(), Context.MODE_PRIVATE);

                boolean isFER = sharedPreferencesisFirst.getBoolean("isfer", false);
                SharedPreferences.Editor editor = sharedPreferencesisFirst.edit();
                Log.e("------111-->", "" + isFER);
                if (!isFER) {

                    editor.putBoolean("isfer", true);
                    editor.commit();
                    db.dropDb();
                }

                // Recreates the four tables that a first-time drop removed, and adds any that are
                // missing.
                createTable(ContactEntity.class);
                createTable(ContactGroupEntity.class);
                createTable(ContactsSetUpEntity.class);
                createTable(NotificationEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return db;
    }

    /**
     * 创建表
     */
    private void createTable(Class clz) {
        try {
            TableEntity<?> table = db.getTable(clz);
            if (!table.tableIsExist()) {
                SqlInfo sqlInfo = SqlInfoBuilder.buildCreateTableSqlInfo(table);
                db.execNonQuery(sqlInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 用户信息
    private IYChatUserInfo userInfo;

    public IYChatUserInfo getUser() {
        return userInfo;
    }

    private IContactsManage contactsManage;

    public IContactsManage getContacts() {
        return contactsManage;
    }

    private IMessageManage messageManage;

    public IMessageManage getMessage() {
        return messageManage;
    }

    private IChatMqttServiceManage chatMqttServiceManage;

    public IChatMqttServiceManage getChatMqttService() {
        return chatMqttServiceManage;
    }

    private INotificationManage notificationManage;

    public INotificationManage getNotificationManage() {
        return notificationManage;
    }

    public void setMessageManage(IMessageManage messageManage) {
        this.messageManage = messageManage;
    }

    public void setContactsManage(IContactsManage contactsManage) {
        this.contactsManage = contactsManage;
    }

    public void setChatMqttServiceManage(IChatMqttServiceManage chatMqttServiceManage) {
        this.chatMqttServiceManage = chatMqttServiceManage;
    }

    public void setNotificationManage(INotificationManage notificationManage) {
        this.notificationManage = notificationManage;
    }


    /**
     * 初始化
     *
     * @param app
     */
    public static void init(Application app) {
        // A null Application is ignored. The MQTT manager is initialised on every call, but the
        // stored Application is set only the first time.
        if (app == null) {
            return;
        }
        ChatMqttServiceManageImpl.init(app);
        if (YChatApp.app == null) {
            YChatApp.app = app;
        }
        EmojiManager.install(new IosEmojiProvider());

        GlideBuilder glideBuilder = new GlideBuilder();
        glideBuilder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor());
        // The disk cache limit is 1024 * 1024 * 1000 = 1,048,576,000 bytes, kept in the image
        // cache directory.
        glideBuilder.setDiskCache(new DiskLruCacheFactory(XFileUtil.getCacheImgDir(YChatApp.app), 1024 * 1024 * 1000));
        Glide.init(YChatApp.app, glideBuilder);
    }

    /**
     * 用户登录，启动各单例
     *
     * @param userInfo
     */
    public void login(IYChatUserInfo userInfo) {
        synchronized (lock) {
            if (userInfo != null) {
                // User and login flag are set before getDB, because getDB reads both to decide
                // whether to open a database and which file to use; a null userInfo leaves
                // everything unchanged.
                this.userInfo = userInfo;
                this.login = true;
                getDB();

                ContactsManageImpl ci = new ContactsManageImpl(this);
                ci.init();

                new MessageManageImpl(this);

                new NotificationManageImpl(this);

                // The history update service is obtained, bound to this holder and started last,
                // after the database and contacts have been set up.
                ChatHistoryMessageUpdateService chatHistoryMessageUpdateService = ChatHistoryMessageUpdateService.getInstance(this);
                chatHistoryMessageUpdateService.init(this);
                chatHistoryMessageUpdateService.start();
            }
        }
    }

    /**
     * 清除登录状态
     */
    public void clearLgout() {
        synchronized (lock) {
            if (login) {
                // The MQTT logout needs the IM id, so it runs before userInfo is cleared; calling
                // this while logged out does nothing.
                getChatMqttService().lgout(userInfo.getYChatImId());
                // Only the reference is dropped; the next getDB after a new login opens the
                // database again.
                this.db = null;
                this.userInfo = null;
                this.login = false;
                ChatHistoryMessageUpdateService.getInstance(this).stop();
            }
        }
    }

    /**
     * Replaces the user without touching the login flag or the open database; if the IM id
     * changed, the next getDB reopens under the new id.
     */
    public void updateUserInfo(IYChatUserInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
        }
    }

    /**
     * 创建通讯录实体
     *
     * @return
     */
    public ContactEntity createContact() {
        // Fields are filled only when the framework's current user object implements
        // IYChatUserInfo; otherwise an empty entity is returned. The uid goes into name and the
        // nickname into remarks.
        ContactEntity entity = new ContactEntity();
        if (X.user().getUserInfo() != null) {
            Object obj = X.user().getUserInfo();
            if (obj instanceof IYChatUserInfo) {
                IYChatUserInfo info = (IYChatUserInfo) obj;
                entity.setId(info.getYChatImId());//个人id
                entity.setHeadImg(info.getHeadImg());//头像
                entity.setName(info.getUid());//uid
                entity.setRemarks(info.getNickName());//昵称
            }
        }
        return entity;
    }

    /**
     * MockApplication
     */
    private static class MockApplication extends Application {
        /**
         * Attaching the given context as base makes this Application delegate its Context calls to
         * it.
         */
        public MockApplication(Context baseContext) {
            this.attachBaseContext(baseContext);
        }
    }

}
