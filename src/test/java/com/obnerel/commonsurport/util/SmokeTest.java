package com.obnerel.commonsurport.util;

import static org.junit.Assert.*;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void runs() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("commonsurport", c.getString(com.sybera.R.string.app_name));
        assertTrue(MyFilesManager.getLogPath(c).endsWith("/"));
    }
}
