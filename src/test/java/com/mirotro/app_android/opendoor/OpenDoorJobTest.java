/*
 * Opens doors over Bluetooth LE through the BleDoor class, which speaks the door protocol behind
 * Robolectric's Bluetooth shadows. door waits for the login data, then makes a door with the given
 * id advertise at a fixed address so the app's scan finds it. Each test drives the app to
 * OneKeyActivity, waits for the resulting toast and compares the requests the door received, in
 * order.
 */
package com.mirotro.app_android.opendoor;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.util.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** One-key Bluetooth door opening against a door stand-in (BleDoor). */
public class OpenDoorJobTest extends AppTestBase {
    /** The stand-in server's seeded SysParam CommKey. */
    private static final String COMM_KEY = "a1b2c3d4";

    /**
     * Starts from the home screen's door button, so it also checks that the setting routes that
     * button to OneKeyActivity.
     */
    @Test
    public void opensTheDoorByBluetoothFromHome() {
        login(OWNER, PASSWORD);
        BleDoor door = door("D1");
        // Setting open_door_select to 2 before MainActivity starts is what makes the home door
        // button lead to OneKeyActivity in this test.
        SpUtil.put(RuntimeEnvironment.getApplication(), "open_door_select", 2);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_open_door);
        next(main, OneKeyActivity.class);
        waitUntil(() -> ShadowToast.showedToast("门禁开门成功"));
        String userId = SpUtil.get(RuntimeEnvironment.getApplication(), "userId", "").toString();
        // The door must have seen exactly two requests: the id query first, then the user id saved
        // at login together with COMM_KEY.
        assertEquals(Arrays.asList("devid=?", "userid=" + userId + ",commKey=" + COMM_KEY), door.received);
    }

    @Test
    public void refusesADoorWithoutRight() {
        login(OWNER, PASSWORD); // a resident of unit 1; D3 is unit 2's door
        BleDoor door = door("D3");
        start(OneKeyActivity.class);
        // Only the id query reaches the door, so the app stops before sending credentials to a
        // door the user has no right to.
        waitUntil(() -> ShadowToast.showedToast("No right!D3,"));
        assertEquals(Arrays.asList("devid=?"), door.received);
    }

    private static BleDoor door(String deviceId) {
        // The login data must be in place before the door advertises, so the app can check the
        // door id it reads against the user's rights.
        waitForLoginData();
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BleDoor door = new BleDoor(deviceId, COMM_KEY);
        door.advertise(adapter, "02:00:00:00:00:01");
        return door;
    }
}
