/*
 * Exercises the two DAOs of the Room database from AppDatabase.getInstance under Robolectric. Each
 * test fills its DAO through every insert form, checks the queries against counts worked out from
 * those rows, then updates, replaces and deletes. setUp clears the static singleton field by
 * reflection before asking for an instance, and tearDown closes that database and clears the field
 * again, so no test sees another's rows or a closed database. The DAO from searchModuleDao stores
 * DeviceBean rows, while the one from deviceBeanDao stores SearchModule rows.
 */
package app.device.dao;

import static org.junit.Assert.*;

import com.obnerel.commonsurport.roomdb.AppDatabase;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D1 and D2: both DAOs of the Room database that AppDatabase.getInstance builds. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        resetInstance();
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        db.close();
        resetInstance();
    }

    /**
     * Writes null into the private static field named instance; if that field is renamed,
     * getDeclaredField throws NoSuchFieldException and every test fails in setUp.
     */
    private static void resetInstance() throws Exception {
        Field f = AppDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Builds an unsaved row whose moduleSn is "sn-" plus the module id and whose name comes from
     * subDev and port, so lookups by serial number or by subDev and port can be checked against
     * the arguments.
     */
    private static DeviceBean device(String module, int type, int subDev, int port, int irid) {
        DeviceBean d = new DeviceBean();
        d.searchModuleId = module;
        d.moduleSn = "sn-" + module;
        d.deviceType = type;
        d.subDevNum = subDev;
        d.controlPort = port;
        d.irid = irid;
        d.deviceName = "dev" + subDev + "-" + port;
        return d;
    }

    @Test
    public void searchModuleDaoStoresAndQueriesDevices() {
        SearchMoudleDao dao = db.searchModuleDao();
        DeviceBean first = device("m1", 1, 1, 1, 7);
        first.pm2d5 = 35.5;
        first.deviceOnOff = true;
        dao.insert(first);
        // Five rows in all: m1 holds types 1, 1 and 14 on subDev 1 to 3, and m2 holds types 2 and
        // 1 on subDev 4 and 5.
        dao.insertAll(device("m1", 1, 2, 2, 8), device("m1", 14, 3, 3, 9));
        dao.insertList(Arrays.asList(device("m2", 2, 4, 1, 10), device("m2", 1, 5, 2, 11)));

        List<DeviceBean> all = dao.getAll();
        assertEquals(5, all.size());
        DeviceBean stored = dao.getFirstByModuleSnAndIrid("sn-m1", 7);
        assertEquals(35.5, stored.pm2d5, 0);
        assertTrue(stored.deviceOnOff);
        // hcho was never set, so it must come back null, not zero.
        assertNull(stored.hcho);

        assertEquals(3, dao.getBySearchModuleId("m1").size());
        // The types among the five rows are 1, 1, 14, 2 and 1; with 14 excluded, the groups are 1
        // and 2.
        assertEquals("type 14 left out", 2, dao.getGroupedByDeviceType().size());
        assertEquals("one per module", 2, dao.getByDeviceType(1).size());
        assertTrue(dao.getByDeviceType(14).isEmpty());
        assertEquals(2, dao.getByModuleAndDeviceType("m1", 1).size());
        assertTrue(dao.getByModuleAndDeviceType("m1", 14).isEmpty());
        assertEquals("sn-m2", dao.getFirstByModuleSn("sn-m2").moduleSn);
        assertEquals(8, dao.getFirstByModuleAndPort("m1", 2).irid);
        // This query matches subDevNum and controlPort given as strings, not a module id: "4" and
        // "1" pick the m2 row with irid 10.
        assertEquals(10, dao.getFirstByModuleAndPort2("4", "1").irid);
        assertEquals(14, dao.getFirstByDeviceType(14).deviceType);
        assertNull(dao.getFirstByModuleSn("none"));

        stored.deviceName = "renamed";
        assertEquals(1, dao.update(stored));
        assertEquals("renamed", dao.getFirstByModuleSnAndIrid("sn-m1", 7).deviceName);
        DeviceBean ghost = device("x", 1, 9, 9, 99);
        ghost.deviceId = 12345;
        // An id that no row has updates nothing, so the count is 0 rather than an error.
        assertEquals(0, dao.update(ghost));

        DeviceBean replacement = device("m1", 3, 1, 1, 70);
        // Reusing the stored row's id turns this insert into a replacement, so the row count stays
        // 5 and subDev 1, port 1 now carries irid 70.
        replacement.deviceId = stored.deviceId;
        dao.insert(replacement);
        assertEquals("replaced on conflict", 5, dao.getAll().size());
        assertEquals(70, dao.getFirstByModuleAndPort2("1", "1").irid);

        dao.deleteBySubDevAndPort("4", "1");
        assertNull(dao.getFirstByModuleAndPort2("4", "1"));
        dao.delete(dao.getFirstByDeviceType(14));
        // Deleting the subDev 4, port 1 row and the type 14 row leaves 5 minus 2 rows.
        assertEquals(3, dao.getAll().size());
        dao.deleteAll();
        assertTrue(dao.getAll().isEmpty());
    }

    private static SearchModule module(String id, int type, boolean connected) {
        SearchModule m = new SearchModule();
        m.setModuleId(id);
        m.setModuleSn("sn-" + id);
        m.setModuleType(type);
        m.setConnected(connected);
        m.setModuleName("module " + id);
        return m;
    }

    @Test
    public void deviceBeanDaoStoresAndQueriesModules() {
        DeviceBeanDao dao = db.deviceBeanDao();
        dao.insert(module("a", 1, true));
        // Modules a, b, c and d; only c is stored as not connected, and a, c and d have type 1.
        dao.insertAll(module("b", 2, true), module("c", 1, false));
        dao.insertAll(Arrays.asList(module("d", 1, true)));

        assertEquals(4, dao.getAll().size());
        assertEquals("connected only", 3, dao.listAll().size());
        assertEquals(2, dao.listByModuleType(1).size());
        assertEquals("module b", dao.getByModuleId("b").getModuleName());
        assertEquals("c", dao.getByModuleSn("sn-c").getModuleId());
        assertNull(dao.getByModuleId("zz"));

        SearchModule b = dao.getByModuleId("b");
        b.setConnected(false);
        assertEquals(1, dao.update(b));
        assertEquals(2, dao.listAll().size());
        // A module id that is not in the table updates no row.
        assertEquals(0, dao.update(module("zz", 1, true)));

        // This has the same module id as a, so it replaces that row: the type becomes 5 and the
        // count stays 4.
        dao.insert(module("a", 5, true));
        assertEquals("replaced on conflict", 5, dao.getByModuleId("a").getModuleType());
        assertEquals(4, dao.getAll().size());

        dao.delete(b);
        assertNull(dao.getByModuleId("b"));
        dao.deleteAll();
        assertTrue(dao.getAll().isEmpty());
    }
}
