package com.cybevex.p.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.ui.a.MainActivity;
import com.cybevex.p.ui.test.TestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class OfflineBannerTest extends BaseAppTest {

    private void network(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(connectivity).setActiveNetworkInfo(connected ? wifi : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every screen shows that the network is gone and hides it when it is back: the main screen as a bar, others as a button to the settings. */
    @Test
    public void offlineNoticeFollowsTheNetwork() {
        MainActivity main = login();
        TestActivity other = open(TestActivity.class, new Intent(app, TestActivity.class));
        View button = other.findViewById(R.id.btn_network_status);

        network(false);
        TextView bar = main.getContentLayout().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.error_network_tip), bar.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(other).getNextStartedActivity().getAction());

        network(true);
        assertNull(main.getContentLayout().findViewById(android.R.id.message));
        assertEquals(View.GONE, button.getVisibility());
    }
}
