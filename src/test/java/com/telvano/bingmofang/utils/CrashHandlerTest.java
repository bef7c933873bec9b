package com.telvano.bingmofang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvano.bingmofang.BackendTest;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An uncaught exception is written to a crash log under the app's cache, a toast shows, then the app ends. */
public class CrashHandlerTest extends BackendTest {

    @Test
    public void crashIsLoggedUnderTheCacheBeforeTheAppEnds() throws Exception {
        SharedP.putBoolean(app, "bmf_share_p", "share_p_agree_agreement", true);
        app.initThirdSdk();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        File logs = new File(app.getExternalCacheDir(), "log");
        Thread crashing = new Thread(() -> {
            // after the log the handler waits 1.5 s for its toast and then ends the process: interrupted, it stops there
            Thread.currentThread().interrupt();
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join(5000);
        assertEquals(1, logs.listFiles().length);
        File log = logs.listFiles()[0];
        assertTrue(log.getName().endsWith("_crash.log"));
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("java.lang.IllegalStateException: boom"));
        assertTrue(text.contains("class:" + CrashHandlerTest.class.getName()));
        assertEquals("主人,我休息一下马上回来...", awaitToast());
        assertTrue(before instanceof CrashHandler);
    }
}
