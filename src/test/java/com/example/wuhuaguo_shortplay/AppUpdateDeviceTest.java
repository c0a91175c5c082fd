/*
 * Calls the app-update and device-info method channels of a fully set-up MainActivity through
 * MainActivityTest.call, whose reply reads as "ok <value>" or "error <code>". APK installs are
 * checked through the Intents that Robolectric records. With the unknown-sources grant the
 * installer starts at once; without it the settings screen opens and the path is kept until a
 * resume finds the grant. Device name and context are checked against faked Build fields, settings
 * values and network capabilities.
 */
package com.example.wuhuaguo_shortplay;

import static com.example.wuhuaguo_shortplay.MainActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateDeviceTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private String install(File apk) throws Exception {
        // The file must exist; its single byte is arbitrary.
        Files.write(apk.toPath(), new byte[] {1});
        return call(activity, "shortplay/app_update", "installApk", Map.of("path", apk.getPath()));
    }

    private void assertInstallerStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The APK is handed to the installer as a FileProvider content URI, not a file path.
        assertEquals("content://com.example.wuhuaguo_shortplay.fileprovider/files/update.apk", intent.getDataString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(1 | 268435456, intent.getFlags());
    }

    @Test
    public void installWithTheGrantStartsTheInstaller() throws Exception {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals("ok started", install(new File(activity.getFilesDir(), "update.apk")));
        assertInstallerStarted();
        // No root of file_paths.xml holds it: no content URI.
        assertEquals("error INSTALL_FAILED", install(new File(activity.getDataDir(), "update.apk")));
        // A missing path is refused, and none of these error cases starts an activity.
        assertEquals("error APK_NOT_FOUND", call(activity, "shortplay/app_update", "installApk", Map.of("path", "/no/such.apk")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void installWithoutTheGrantParksThePathUntilResumeHasIt() throws Exception {
        File apk = new File(activity.getFilesDir(), "update.apk");
        // Without the grant the call still succeeds and reports that permission is needed.
        assertEquals("ok permission_required", install(apk));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
        assertEquals("package:com.example.wuhuaguo_shortplay", settings.getDataString());
        // The absolute path is kept so that a later resume can retry the install.
        assertEquals(apk.getAbsolutePath(), activity.pendingPath);

        // A resume while the grant is still missing starts nothing and keeps the path.
        controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // Once the grant exists, the next resume starts the installer and clears the kept path.
        controller.pause().resume();
        assertInstallerStarted();
        assertNull(activity.pendingPath);
    }

    @Test
    public void deviceNameComesFromSettingsThenBuildThenDefault() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setModel("MiBOX4");
        // With no names in settings, the reply is the manufacturer and the model joined by a
        // space.
        assertEquals("ok Xiaomi MiBOX4", call(activity, "shortplay/tv_device", "getDeviceName", null));
        // A model that already contains the manufacturer, ignoring case, is used alone and
        // trimmed.
        ShadowBuild.setModel(" xiaomi box ");
        assertEquals("ok xiaomi box", call(activity, "shortplay/device_context", "getDeviceName", null));
        // A blank model falls back to the fixed default name.
        ShadowBuild.setModel(" ");
        assertEquals("ok 无花果 TV", call(activity, "shortplay/tv_device", "getDeviceName", null));

        // A blank device_name is skipped, and the trimmed bluetooth_name takes priority over the
        // Build fields.
        Settings.Global.putString(activity.getContentResolver(), "device_name", " ");
        Settings.Secure.putString(activity.getContentResolver(), "bluetooth_name", " Living room ");
        assertEquals("ok Living room", call(activity, "shortplay/tv_device", "getDeviceName", null));
    }

    @Test
    public void deviceContextReportsTheNetworkAndDevice() throws Exception {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Giving the active network only the Wi-Fi transport makes ac read wifi.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), wifi);
        String reply = call(activity, "shortplay/device_context", "getAppDeviceContext", null);
        // The pattern pins values that Robolectric fixes, such as resolution 470*320 and dpi 160,
        // and only requires build_id, rom_version and host_abi to be non-empty.
        assertTrue(reply, reply.matches("ok \\{ac=wifi, device_type=robolectric, device_brand=robolectric, device_manufacturer="
                + "robolectric, os_version=15, os_api=35, build_id=.+, rom_version=.+, host_abi=.+, resolution=470\\*320, dpi=160}"));

        // When the default network is not active, ac falls back to unknown.
        shadowOf(manager).setDefaultNetworkActive(false);
        assertTrue(call(activity, "shortplay/device_context", "getAppDeviceContext", null).startsWith("ok {ac=unknown, "));
    }
}
