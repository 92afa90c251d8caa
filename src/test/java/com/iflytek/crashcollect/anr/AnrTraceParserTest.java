/*
 * Feeds a hand-written ANR traces file to AnrTraceParser and checks what it extracts: one entity
 * per pid block, the process from its Cmd line and the time from its header. For each thread it
 * checks the id, the state lines, the stack and whether the thread is native. The TemporaryFolder
 * rule removes the file after the test.
 */
package com.iflytek.crashcollect.anr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.crashcollect.baseinfocollect.ThreadInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnrTraceParserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sampleTracesFileParses() throws Exception {
        File traces = folder.newFile("traces.txt");
        Files.write(traces.toPath(), String.join("\n",
                "----- pid 4242 at 2024-05-01 10:20:30 -----",
                "Cmd line: com.iflytek.readassistant.lazyreader",
                "",
                "\"main\" prio=5 tid=1 Blocked",
                "  | group=\"main\" sCount=1 dsCount=0",
                "  | sysTid=4242 nice=-10 cgrp=default",
                "  | state=S schedstat=( 0 0 0 ) utm=5 stm=1 core=0",
                "  at com.iflytek.readassistant.Reader.load(Reader.java:42)",
                "  - waiting to lock <0x0a> held by thread 12",
                "",
                "\"Binder:4242_1\" prio=5 tid=12 NATIVE",
                "  | group=\"main\" sCount=1 dsCount=0",
                "  | sysTid=4250 nice=0 cgrp=default",
                "  | state=S schedstat=( 0 0 0 ) utm=0 stm=0 core=1",
                "  #00 pc 0001 /system/lib64/libc.so",
                "",
                "----- end 4242 -----",
                "").getBytes());

        // parseTrace takes a file path and returns one entity per "----- pid ... -----" block,
        // ending at the matching end line.
        List<TraceEntity> entities = new AnrTraceParser().parseTrace(traces.getPath());

        assertEquals(1, entities.size());
        TraceEntity entity = entities.get(0);
        assertEquals(4242, entity.pid);
        assertEquals("com.iflytek.readassistant.lazyreader", entity.processName);
        // The header time is parsed in the default time zone, so the expected value is built the
        // same way instead of being written as a number.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2024-05-01 10:20:30").getTime(),
                entity.anrTime);
        ThreadInfo main = entity.threads.get("main");
        // threadId comes from tid=, not from sysTid.
        assertEquals(1, main.threadId);
        // threadState keeps the "|" detail lines, here checked through the sysTid line.
        assertTrue(main.threadState.contains("sysTid=4242"));
        // Stack lines are kept as written, indentation included, and each is followed by "!@#", so
        // the string ends with the separator too.
        assertEquals("  at com.iflytek.readassistant.Reader.load(Reader.java:42)!@#"
                + "  - waiting to lock <0x0a> held by thread 12!@#", main.threadStack);
        assertFalse(main.nativeThread);
        // The Binder thread, in NATIVE state with only a "#00 pc" frame, is marked native, while
        // main with Java frames is not.
        assertTrue(entity.threads.get("Binder:4242_1").nativeThread);
    }
}
