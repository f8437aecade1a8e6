package com.cybevex.p.ui.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;

import com.cybevex.net.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppReceiverTest {

    /** The system sends package broadcasts; the receivers that the manifest registers for one get it here. */
    @Test
    public void packageBroadcastResetsBaseDataSyncTime() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.putLong(app, "synch_db_last_time", 1234L);

        Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.cybevex.p"));
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(replaced)) {
            receiver.onReceive(app, replaced);
        }

        assertEquals(0L, PrefsUtil.getLong(app, "synch_db_last_time", -1L));
    }
}
