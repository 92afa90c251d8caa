/*
 * Checks three SDK rules on their own under Robolectric: the shrink step sends lite records
 * without Wi-Fi and full ones on Wi-Fi, the DAOs update only the fields they are given and return
 * unsent crashes newest first, and the custom log buffer drops its oldest lines to stay within its
 * maximum size. The Wi-Fi case uses CrashCollectorTest.onWifi.
 */
package com.iflytek.crashcollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.iflytek.crashcollect.baseinfocollect.ThreadInfo;
import com.iflytek.crashcollect.bug.BugStateDaoImpl;
import com.iflytek.crashcollect.bug.BugStateEntity;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.crashcollect.crashdata.db.CrashDatabaseHelper;
import com.iflytek.crashcollect.crashdata.db.CrashEntityDaoImpl;
import com.iflytek.crashcollect.crashupload.shrink.ShrinkFactory;
import com.iflytek.crashcollect.customlog.LogBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashRulesTest {

    @Test
    public void wifiSendsFullRecordsAndMobileSendsLiteOnes() {
        Application app = RuntimeEnvironment.getApplication();
        CrashInfo crash = new CrashInfo(CrashInfo.JAVA_CRASH, "stack", "msg", 1, "main");
        crash.threadsInfos = Collections.singletonList(new ThreadInfo(2, "worker", "at x"));
        crash.systemLogCat = "logcat";
        CrashEntity entity = new CrashEntity();
        entity.crashinfo = crash.toJson();
        List<CrashEntity> stored = Collections.singletonList(entity);

        // Before any Wi-Fi is set, the shrinker from ShrinkFactory drops thread dumps and logcat
        // but keeps the stack.
        CrashInfo lite = ShrinkFactory.create(app).shrink(stored).get(0);
        assertNull(lite.threadsInfos);
        assertNull(lite.systemLogCat);
        assertEquals("stack", lite.crashStack);

        CrashCollectorTest.onWifi(app);
        // A new shrinker is created after the switch to Wi-Fi, and it keeps every field of the
        // record.
        CrashInfo full = ShrinkFactory.create(app).shrink(stored).get(0);
        assertEquals("worker", full.threadsInfos.get(0).threadName);
        assertEquals("logcat", full.systemLogCat);
    }

    @Test
    public void daoUpdatesGivenFieldsOnlyAndFindsNewestUnsentFirst() {
        CrashDatabaseHelper helper = new CrashDatabaseHelper(RuntimeEnvironment.getApplication());
        BugStateDaoImpl states = new BugStateDaoImpl(helper);
        BugStateEntity state = new BugStateEntity();
        state.bugid = "b1";
        state.version = "1.0";
        state.channel = "c";
        state.crashday = "2024-05-01";
        state.state = BugStateEntity.STATE_SUSPENDING;
        states.insert(state);
        // insert writes the generated id back onto the entity, which updateState then uses.
        assertNotNull(state.id);

        states.updateState(state.id, BugStateEntity.STATE_SOLVED);
        BugStateEntity found = states.findState("b1", "1.0", "c", "2024-05-01");
        assertEquals(BugStateEntity.STATE_SOLVED, (int) found.state);
        // updateState changed only the state; crashday is still the inserted value, so the other
        // columns were not overwritten.
        assertEquals("2024-05-01", found.crashday);

        CrashEntityDaoImpl crashes = new CrashEntityDaoImpl(helper);
        for (int i = 1; i <= 3; i++) {
            CrashEntity crash = new CrashEntity();
            crash.crashinfo = "{}";
            // Three rows with createtime 1, 2 and 3; only the third is marked sent, so two are
            // unsent.
            crash.state = i == 3 ? 1 : 0;
            crash.createtime = (long) i;
            crashes.insert(crash);
        }
        assertEquals(2, crashes.countUnsent());
        List<CrashEntity> unsent = crashes.findUnsent(1);
        assertEquals(1, unsent.size());
        // With a limit of 1, findUnsent returns the newest unsent row: createtime 2, because row 3
        // is already sent.
        assertEquals(2L, (long) unsent.get(0).createtime);
    }

    @Test
    public void logBufferKeepsNewestLinesWithinMaxSizeOldestFirst() {
        LogBuffer buffer = new LogBuffer();
        buffer.log("I", "T", "first");
        int lineSize = buffer.getLog().length();
        // The limit comes from the first line's length, so two lines fit and three don't; the
        // extra character leaves room for "second", which is one letter longer than "first".
        buffer.setMaxSize(lineSize * 2 + 1);
        buffer.log("I", "T", "second");
        buffer.log("I", "T", "third");

        // Lines are joined by "!@#", oldest first, so once "third" is added only "second" and
        // "third" remain.
        String[] lines = buffer.getLog().split("!@#");
        assertEquals(2, lines.length);
        assertEquals(true, lines[0].endsWith("T: second"));
        assertEquals(true, lines[1].endsWith("T: third"));
    }
}
