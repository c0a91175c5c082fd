/*
 * Hosts the Flutter UI and bridges it to platform code. configureFlutterEngine registers the
 * method channels and plugins, and the activity also provides APK installation and a device-name
 * lookup. Installing may first need the unknown-sources permission. In that case the APK path is
 * held in pendingPath, and onResume retries the install once the user comes back from settings
 * with the permission granted. onCreate and onResume both run a TamperDetector check that can
 * finish the task.
 */
package com.example.wuhuaguo_shortplay;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import O2.n6;


import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.bridge.DiagnosticsPlugin;
import app.bridge.MethodChannelHandler;
import app.bridge.NoOpCallback;
import app.bridge.ShortplayPlugin;
import app.bridge.TamperDetector;

import java.io.File;
import java.util.Iterator;

import k4.g_2;
import k4.h_2;


public final class MainActivity extends FlutterActivity {

        public static final int requestCode = 0;
        /**
         * APK path waiting for the install permission. It is set before the settings screen opens
         * and cleared once the installer starts.
         */
        public String pendingPath;
        /**
         * Channel names shared with the Flutter side; both ends must use identical strings.
         */
        public final String cryptoPath = "shortplay/crypto";
        public final String tvDevicePath = "shortplay/tv_device";
        public final String attestationPath = "shortplay/device_attestation";
        public final String updatePath = "shortplay/app_update";

        // Sideload: launch the system package installer on FileProvider
        public final void installApk(final String path, final MethodChannel.Result result) {
            final File apk;
            if (path != null) {
                apk = new File(path);
            } else {
                apk = null;
            }

            // A null path, a missing file or a directory all end in APK_NOT_FOUND.
            if (apk != null && apk.isFile()) {
                // On API 26 and later, without permission to install unknown apps, the path is
                // saved and this package's unknown-sources settings page opens. Flutter receives
                // "permission_required", and onResume completes the install later.
                if (Build.VERSION.SDK_INT >= 26 && !this.getPackageManager().canRequestPackageInstalls()) {
                    this.pendingPath = apk.getAbsolutePath();
                    Intent settings = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + this.getPackageName()));
                    this.startActivity(settings);
                    result.success("permission_required");
                } else {
                    Object outcome;
                    try {
                        // The content URI uses the authority "<package name>.fileprovider", so
                        // that authority must match the provider declared for this app.
                        final Uri uri = FileProvider.d(this, this.getPackageName() + ".fileprovider", apk);
                        Intent install = new Intent("android.intent.action.VIEW");
                        install.setDataAndType(uri, "application/vnd.android.package-archive");
                        // Flag 1 grants the installer read access to the URI; 268435456 starts it
                        // as a new task.
                        install.addFlags(1);
                        install.addFlags(268435456);
                        this.startActivity(install);
                        outcome = Unit.INSTANCE;
                    } catch (Throwable e) {
                        outcome = n6.a(e);
                    }
                    // pendingPath is cleared only when the launch succeeded, so onResume does not
                    // start the installer a second time.
                    if (!(outcome instanceof g_2)) {
                        this.pendingPath = null;
                        result.success("started");
                    }

                    // If the launch threw, its message is reported as INSTALL_FAILED, with a fixed
                    // Chinese fallback text when the message is null.
                    final Throwable error = h_2.a(outcome);
                    if (error != null) {
                        String message = error.getMessage();
                        result.error("INSTALL_FAILED", message != null ? message : "无法启动安装程序", (Object) null);
                    }
                }
            } else {
                result.error("APK_NOT_FOUND", "更新包不存在", (Object) null);
            }
        }

        // Called by the host from onCreate, before the integrity check: every channel and plugin.
        @Override
        protected final void configureFlutterEngine(final FlutterEngine engine) {
            // Each channel gets its own MethodChannelHandler bound to this activity with a
            // distinct index from 0 to 4. "shortplay/verification" instead uses
            // plugin.ChannelHandler.
            new MethodChannel(engine, this.updatePath).setMethodCallHandler(new MethodChannelHandler(this, 0));
            new MethodChannel(engine, "shortplay/device_context").setMethodCallHandler(new MethodChannelHandler(this, 1));
            new MethodChannel(engine, this.tvDevicePath).setMethodCallHandler(new MethodChannelHandler(this, 2));
            new MethodChannel(engine, this.attestationPath).setMethodCallHandler(new MethodChannelHandler(this, 3));
            new MethodChannel(engine, this.cryptoPath).setMethodCallHandler(new MethodChannelHandler(this, 4));
            new MethodChannel(engine, "shortplay/verification").setMethodCallHandler(new plugin.ChannelHandler(this));
            engine.add(new ShortplayPlugin());
            engine.add(new DiagnosticsPlugin());
        }

        @Override
        public final void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            if (!TamperDetector.isAppTampered(this)) {
                // compareAndSet on the shared flag lets only the first failing check show the
                // toast, while every failing check still finishes the task.
                if (TamperDetector.checkStarted.compareAndSet(false, true)) {
                    Toast.makeText(this, "应用安全校验失败，请安装官方版本", 1).show();
                }
                this.finishAndRemoveTask();
            }
        }

        @Override
        public final void onResume(){
            super.onResume();
            if (!TamperDetector.isAppTampered(this)) {
                if (TamperDetector.checkStarted.compareAndSet(false, true)) {
                    Toast.makeText(this, "应用安全校验失败，请安装官方版本", 1).show();
                }
                this.finishAndRemoveTask();
            }

            // This retries a deferred install after the user returns from settings. Its result
            // goes to a NoOpCallback, because no Flutter call is waiting for it any longer.
            final String path = this.pendingPath;
            if (path != null && (Build.VERSION.SDK_INT < 26 || this.getPackageManager().canRequestPackageInstalls())) {
                this.installApk(path, new NoOpCallback());
            }

        }

        // First non-blank device name from the system settings, otherwise
        // manufacturer and model.
        public final String getDeviceName(){
            // Each settings lookup is wrapped in a try block. An outcome that is a g_2 is replaced
            // by null, so the casts below see only strings or null.
            Object globalName;
            try {
                globalName = Settings.Global.getString(this.getContentResolver(), "device_name");
            } catch (Throwable e) {
                globalName = n6.a(e);
            }

            if (globalName instanceof g_2) {
                globalName = null;
            }

            Object bluetoothName;
            try {
                bluetoothName = Settings.Secure.getString(getContentResolver(), "bluetooth_name");
            } catch (Throwable e) {
                bluetoothName = n6.a(e);
            }

            if (bluetoothName instanceof g_2) {
                bluetoothName = null;
            }

            Object systemName;
            try {
                systemName = Settings.System.getString(this.getContentResolver(), "device_name");
            } catch (Throwable e) {
                systemName = n6.a(e);
            }

            if (systemName instanceof g_2) {
                systemName = null;
            }

            // Candidates in order of preference: global device_name, secure bluetooth_name, then
            // system device_name.
            final Iterator candidates = CollectionsKt.listOf(new String[]{(String) globalName, (String) bluetoothName, (String) systemName}).iterator();

            Object found;
            while (true) {
                if (!candidates.hasNext()) {
                    found = null;
                    break;
                }

                final Object candidate = candidates.next();
                final String name = (String) candidate;
                // Null and blank candidates are skipped. For example, a global name of "  " and a
                // bluetooth name of "Living Room TV" yield "Living Room TV", trimmed.
                if (name != null && !StringsKt.isBlank(name)) {
                    found = candidate;
                    break;
                }
            }

            final String deviceName = (String) found;
            if (deviceName != null) {
                final String trimmedName = StringsKt.trim(deviceName).toString();
                if (trimmedName != null) {
                    return trimmedName;
                }
            }

            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null) {
                manufacturer = "";
            }

            String model = Build.MODEL;
            if (model == null) {
                model = "";
            }

            final String trimmedManufacturer = StringsKt.trim(manufacturer).toString();
            final String trimmedModel = StringsKt.trim(model).toString();
            if (trimmedModel.length() > 0) {
                // The manufacturer is prefixed only when it is non-empty and not already contained
                // in the model, ignoring case. For example, "Xiaomi" with "MiTV-4A" gives "Xiaomi
                // MiTV-4A", while "Xiaomi" with "xiaomi TV" gives just "xiaomi TV".
                if (trimmedManufacturer.length() != 0 && !StringsKt.contains(trimmedModel, trimmedManufacturer, true)) {
                    return trimmedManufacturer + " " + trimmedModel;
                } else {
                    return trimmedModel;
                }
            }

            // This fixed name is used whenever the trimmed model is empty, whatever the
            // manufacturer is.
            return "无花果 TV";
        }
}
