/*
 * Routes Flutter method calls to device queries, APK installation, key attestation and media
 * prewarming, choosing the set of methods by the channel number given at construction. Quick
 * queries reply directly on the calling thread. installApk hands the result to the activity, while
 * the proof, prewarm and crypto-protocol calls start a new thread with a task object that receives
 * the result. Every other branch replies with success, an error or notImplemented.
 */
package app.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Base64
import android.util.DisplayMetrics
import com.example.wuhuaguo_shortplay.MainActivity
import crypto.CryptoProtocolTask
import tasks.BackgroundTask
import java.security.KeyStore
import java.security.MessageDigest

// channel 决定本实例处理哪一个 MethodChannel 的调用
class MethodChannelHandler(
    @JvmField val activity: MainActivity,
    @JvmField val channel: Int,
) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (channel) {
            0 -> {
                if (call.method == "installApk") {
                    // A missing path argument is passed on as null; the activity decides how to
                    // reply.
                    activity.installApk(call.argument<String>("path"), result)
                } else {
                    result.notImplemented()
                }
            }
            1 -> {
                val method = call.method
                if (method == "getDeviceName") {
                    result.success(activity.getDeviceName())
                } else if (method == "getAppDeviceContext") {
                    // Supplies the resolution, written as height*width, for example 2400*1080 on a
                    // 1080-by-2400 portrait screen, and the dpi.
                    val displayMetrics: DisplayMetrics = activity.resources.displayMetrics
                    val manager = activity.getSystemService("connectivity") as ConnectivityManager
                    // With no active network the capabilities are null and the type becomes
                    // unknown.
                    val capabilities: NetworkCapabilities? = manager.getNetworkCapabilities(manager.activeNetwork)
                    val networkType = when {
                        // Wi-Fi is checked first, so a network reporting both transports is
                        // reported as wifi.
                        capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                        capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
                        else -> "unknown"
                    }
                    result.success(
                        mapOf(
                            "ac" to networkType,
                            "device_type" to Build.MODEL,
                            "device_brand" to Build.BRAND,
                            "device_manufacturer" to Build.MANUFACTURER,
                            "os_version" to Build.VERSION.RELEASE,
                            "os_api" to Build.VERSION.SDK_INT.toString(),
                            "build_id" to Build.DISPLAY,
                            "rom_version" to Build.VERSION.INCREMENTAL,
                            "host_abi" to (Build.SUPPORTED_ABIS.firstOrNull() ?: ""),
                            "resolution" to "${displayMetrics.heightPixels}*${displayMetrics.widthPixels}",
                            "dpi" to displayMetrics.densityDpi.toString(),
                        )
                    )
                } else {
                    result.notImplemented()
                }
            }
            2 -> {
                if (call.method == "getDeviceName") {
                    result.success(activity.getDeviceName())
                } else {
                    result.notImplemented()
                }
            }
            3 -> {
                val method = call.method
                if (method == "getKeyId") {
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    // The Android keystore must be loaded, with no parameter, before its entries
                    // can be read.
                    keyStore.load(null)
                    val certificate = keyStore.getCertificate("wuhuaguo_device_attestation_v1")
                    var keyId = ""
                    if (certificate != null) {
                        // 公钥的 SHA-256 摘要，URL 安全、无换行、无填充的 Base64
                        val digest = MessageDigest.getInstance("SHA-256").digest(certificate.publicKey.encoded)
                        keyId = Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
                    }
                    // When the alias has no certificate the reply is success with an empty string,
                    // not an error.
                    result.success(keyId)
                } else if (method == "createProof") {
                    // Anything other than a map, including null arguments, gets a BAD_ARGS error.
                    val arguments = call.arguments as? Map<*, *>
                    if (arguments == null) {
                        result.error("BAD_ARGS", "missing attestation arguments", null)
                    } else {
                        // The reply is left to the task on its own thread; onMethodCall itself
                        // returns without replying.
                        Thread(BackgroundTask(activity, arguments, result, 14)).start()
                    }
                } else {
                    result.notImplemented()
                }
            }
            else -> {
                // This covers every channel other than 0 to 3. Matched methods return early, so
                // only unknown names reach result.notImplemented().
                when (call.method) {
                    "prewarm" -> {
                        val url: String? = call.argument<String>("url")
                        val key: String? = call.argument<String>("key")
                        // Null and empty urls both take the error path, while key may stay null.
                        if (!url.isNullOrEmpty()) {
                            Thread(PrewarmTask(url, key, activity, result, 0)).start()
                            return
                        }
                        result.error("BAD_ARGS", "missing url", null)
                        return
                    }
                    "prewarmSeedMdat" -> {
                        val url: String? = call.argument<String>("url")
                        if (!url.isNullOrEmpty()) {
                            // Only the url is read for this method; no key is passed on.
                            Thread(BackgroundTask(url, activity, result, 13)).start()
                            return
                        }
                        result.error("BAD_ARGS", "missing url", null)
                        return
                    }
                    "registerCryptoProtocol" -> {
                        val handleArg: Any? = call.argument<Any>("handle")
                        // Numbers are truncated to a long and strings are parsed, so 42.9 gives
                        // 42, while "abc", null or any other type give 0.
                        val handle = when (handleArg) {
                            is Number -> handleArg.toLong()
                            is String -> handleArg.toLongOrNull() ?: 0L
                            else -> 0L
                        }
                        // Zero doubles as the marker for a missing or unparsable handle, so a
                        // handle whose real value is 0 is refused too.
                        if (handle == 0L) {
                            result.error("BAD_HANDLE", "missing or zero mpv handle", null)
                            return
                        }
                        Thread(CryptoProtocolTask(handle, activity, result)).start()
                        return
                    }
                    "prewarmHeaderOnly" -> {
                        val url: String? = call.argument<String>("url")
                        val key: String? = call.argument<String>("key")
                        if (!url.isNullOrEmpty()) {
                            // Same checks as prewarm; only the final argument given to PrewarmTask
                            // differs.
                            Thread(PrewarmTask(url, key, activity, result, 1)).start()
                            return
                        }
                        result.error("BAD_ARGS", "missing url", null)
                        return
                    }
                }
                result.notImplemented()
            }
        }
    }
}
