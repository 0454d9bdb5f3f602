/*
 * Exercises the annotation-driven SQLite ORM through a DbManager for test.db. Msg maps to a
 * message table that gets a secondary index when the table is created. A custom converter stores
 * the Kind enum as its ordinal in an INTEGER column. setUp registers that converter, obtains the
 * manager and drops the database, so each test starts empty. One test walks through save,
 * saveOrUpdate, compound where clauses, ordering, limit, update and delete; the other checks that
 * values containing quotes are bound as parameters, not spliced into the SQL.
 */
package com.elvatra.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.elvatra.db.annotation.Column;
import com.elvatra.db.annotation.Table;
import com.elvatra.db.converter.ColumnConverter;
import com.elvatra.db.converter.ColumnConverterFactory;
import com.elvatra.db.sqlite.ColumnDbType;
import com.elvatra.db.sqlite.WhereBuilder;

import com.elvatra.mvpframework.XApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The ORM on SQLite: tables from the annotations, save, update, delete and queries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XApplication.class)
public class DbManagerImplTest {

    enum Kind { TEXT, IMAGE }

    /**
     * onCreated holds extra SQL that runs once the table has been made, here an index on senderId.
     */
    @Table(name = "message", onCreated = "CREATE INDEX \"bySender\" ON \"message\" (\"senderId\")")
    public static class Msg {
        /**
         * The caller supplies this key; it is not generated.
         */
        @Column(name = "msgId", isId = true, autoGen = false)
        private String msgId;
        @Column(name = "time")
        private long time;
        @Column(name = "senderId")
        private String senderId;
        @Column(name = "isRead")
        private boolean isRead;
        @Column(name = "type")
        private Kind type;

        public Msg() {
        }

        Msg(String msgId, long time, String senderId, Kind type) {
            this.msgId = msgId;
            this.time = time;
            this.senderId = senderId;
            this.type = type;
        }
    }

    private DbManager db;

    @Before
    public void setUp() throws DbException {
        // Registered before any table is used, so the Kind column has a converter; getFieldValue
        // indexes Kind.values() with the stored ordinal, so 1 reads back as IMAGE.
        ColumnConverterFactory.registerColumnConverter(Kind.class, new ColumnConverter<Kind>() {
            @Override
            public Kind getFieldValue(Cursor cursor, int index) {
                return Kind.values()[cursor.getInt(index)];
            }

            @Override
            public Object fieldValue2DbValue(Kind fieldValue) {
                return fieldValue.ordinal();
            }

            @Override
            public ColumnDbType getColumnDbType() {
                return ColumnDbType.INTEGER;
            }
        });
        // getDatabasePath("x") serves only to locate the app's database directory.
        File dir = RuntimeEnvironment.getApplication().getDatabasePath("x").getParentFile();
        db = DbManagerImpl.getInstance(new DbManager.DaoConfig().setDbDir(dir).setDbName("test.db").setDbVersion(3));
        // dropDb clears anything left behind by an earlier test.
        db.dropDb();
    }

    private List<String> ids(List<Msg> list) {
        List<String> ids = new ArrayList<>();
        for (Msg msg : list) {
            ids.add(msg.msgId);
        }
        return ids;
    }

    @Test
    public void saveQueryUpdateDelete() throws DbException {
        db.save(new Msg("m1", 100, "a", Kind.TEXT));
        db.save(new Msg("m2", 200, "b", Kind.IMAGE));
        // The second saveOrUpdate for m3 replaces time 300 with 350, which leaves three rows.
        db.saveOrUpdate(new Msg("m3", 300, "a", Kind.IMAGE));
        db.saveOrUpdate(new Msg("m3", 350, "a", Kind.IMAGE));
        assertTrue(db.getTable(Msg.class).tableIsExist());

        // time<400 keeps all three rows, and the nested (senderId=a OR type=TEXT) clause keeps m1
        // and m3, with TEXT passed through the converter as 0. Descending time order puts m3 (350)
        // ahead of m1 (100), and limit 1 returns only m3.
        List<Msg> page = db.selector(Msg.class).where("time", "<", 400)
                .and(WhereBuilder.b("senderId", "=", "a").or("type", "=", Kind.TEXT))
                .orderBy("time", true).limit(1).findAll();
        assertEquals(1, page.size());
        assertEquals("m3", page.get(0).msgId);
        assertEquals(350, page.get(0).time);
        assertEquals(Kind.IMAGE, page.get(0).type);

        Msg m1 = db.findById(Msg.class, "m1");
        m1.isRead = true;
        db.update(m1);
        assertTrue(db.findById(Msg.class, "m1").isRead);
        // senderId a matches m1 and m3, so the bulk update reports 2 rows changed.
        assertEquals(2, db.update(Msg.class, WhereBuilder.b("senderId", "=", "a"), new KeyValue("senderId", "c")));
        assertEquals(2, db.selector(Msg.class).where("senderId", "=", "c").findAll().size());

        db.deleteById(Msg.class, "m2");
        assertNull(db.findById(Msg.class, "m2"));
        // Only m3's id contains a 3, so one row is deleted and m1 alone remains.
        assertEquals(1, db.delete(Msg.class, WhereBuilder.b("msgId", "like", "%3%")));
        assertEquals(java.util.Collections.singletonList("m1"), ids(db.selector(Msg.class).orderBy("time").findAll()));
    }

    @Test
    public void valuesAreBoundNotSpliced() throws DbException {
        // Apostrophes in both the id and the sender must round-trip. The next query uses a value
        // shaped to widen the where clause, and it must match no rows.
        db.save(new Msg("it's", 1, "o'brien", Kind.TEXT));
        assertEquals("it's", db.selector(Msg.class).where("senderId", "=", "o'brien").findFirst().msgId);
        assertEquals(0, db.selector(Msg.class).where("senderId", "=", "x' OR '1'='1").findAll().size());
    }
}
