/*
 * Runs a fixed sequence of runtime integrity checks for the app and reports whether all of them
 * passed. doCheck stops at the first failure, in this order: signing certificate, debuggable flag
 * or attached debugger, TracerPid in /proc/self/status, known hook classes, then keywords in
 * /proc/self/maps. Each check catches its own exceptions and stores what n6.a returns. A k4.g_2
 * result is read as no hit, or for the signature as not verified. Only the signature outcome is
 * kept in tamperCache; the other checks read system state again on each call.
 */
package app.bridge;

import app.functions.ValueMapper;
import app.support.CloseableSupport;
import O2.n6;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Debug;

import com.example.wuhuaguo_shortplay.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import F4.o_2;
import F4.n;
import l4.h_2;

/**
 * 运行时安全检测与防篡改。
 *
 * 设计特点：
 * - 签名校验结果缓存在 tamperCache 中，后续调用直接复用；
 * - 调试标志、调试器 attach、TracerPid、Hook 框架（类 + 内存映射）每次调用都重新检测；
 * - isAppTampered 仅在签名匹配且未命中任何检测项时返回 true，否则返回 false。
 */
public abstract class TamperDetector {

    public static final AtomicBoolean checkStarted = new AtomicBoolean(false);

    /** 签名校验结果缓存。 */
    public static volatile Boolean tamperCache = null;

    public static boolean isAppTampered(MainActivity ctx) {
        return doCheck(ctx);
    }

    private static boolean doCheck(MainActivity ctx) {
        // 1. 签名校验
        if (!verifySignature(ctx)) {
            return false;
        }

        // 2. 调试状态检测
        boolean debugCheck = (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                || Debug.isDebuggerConnected()
                || Debug.waitingForDebugger();
        if (debugCheck) {
            return false;
        }

        // 3. ptrace 附加检测
        debugCheck = detectPtraceMark();
        if (debugCheck) {
            return false;
        }

        // 4. Hook 框架扫描（类 + 内存映射）
        if (detectHookFrameworks()) {
            return false;
        }

        return true;
    }

    // == Hook 框架检测 ==
    private static boolean detectHookFrameworks() {
        // 4.1 敏感类检测，未命中时再做 4.2 内存映射检测
        boolean hooked = detectByClasses() || detectByMaps();
        return hooked;
    }

    private static boolean detectByClasses() {
        String[] CLASSES = {
                "de.robv.android.xposed.XposedBridge",
                "com.saurik.substrate.MS$2",
                "re.frida.Gadget",
        };
        for (String className : CLASSES) {
            Object result;
            try {
                // initialize=false loads the class without running its static initializers; a
                // successful lookup yields a Class, which is not a k4.g_2, so it counts as a hit.
                result = Class.forName(className, false, TamperDetector.class.getClassLoader());
            } catch (Throwable e) {
                result = n6.a(e);
            }

            // Any class found ends the scan with true; a failed lookup that gives a k4.g_2 result
            // moves on to the next name.
            if (!(result instanceof k4.g_2)) {
                return true;
            }
        }
        return false;
    }

    // 4.2 内存映射文件检测
    private static boolean detectByMaps() {
        String[] KEYWORDS = {"frida", "xposed", "substrate", "riru", "zygisk"};
        return scanMaps(KEYWORDS);
    }

    // 4.3 Ptrace 标记检测
    private static boolean detectPtraceMark() {
        boolean hit = scanTracerPid();
        return hit;
    }

    private static boolean scanTracerPid() {
        Object result;
        try {
            File fileStatus = new File("/proc/self/status");
            InputStreamReader isr = new InputStreamReader(new FileInputStream(fileStatus), F4.a_2.a);
            BufferedReader reader = new BufferedReader(isr, 8192);
            boolean detect = false;
            try {
                String tracerLine = null;
                // Reads lines in order and keeps only the first one that o_2.j matches against the
                // TracerPid: prefix.
                for (Iterator<String> iterator = new E4.a_2(new E4.g_2(2, reader)).iterator(); iterator.hasNext(); ) {
                    String line = iterator.next();
                    if (o_2.j(line, "TracerPid:", false)) {
                        tracerLine = line;
                        break;
                    }
                }
                if (tracerLine != null) {
                    // Takes the text after the colon, trimmed, and parses it with n.c; a null
                    // parse counts as no tracer. In the kernel's format, TracerPid: 0 means no
                    // tracer, and a positive PID such as 1234 means one is attached.
                    String valueStr = F4.g_2.C(F4.g_2.y(tracerLine, ':')).toString();
                    if (valueStr != null) {
                        Number pid = n.c(valueStr);
                        detect = pid != null && pid.intValue() > 0;
                    }
                }
            } catch (Throwable th) {
                // On error the reader is closed together with the original Throwable, which is
                // then rethrown, so the outer catch turns it into a no-hit result.
                CloseableSupport.close(reader, th);
                throw th;
            }
            reader.close();
            result = detect;
        } catch (Throwable e) {
            result = n6.a(e);
        }
        Object value2 = result instanceof k4.g_2 ? Boolean.FALSE : result;
        boolean hit = (Boolean) value2;

        return hit;
    }


    // == 签名校验逻辑 ==
    private static boolean verifySignature(MainActivity ctx) {
        // Once set, the cached result is returned for the life of the process, including a false
        // caused by an exception.
        if (tamperCache != null) return tamperCache;

        String CERT_SHA256 = "F9397DADBB0AFEAE76E6E662C38BD4915AA2ECCD21ED39A90A4FBE6316EC13A1";
        // 去掉冒号并转为大写
        String RELEASE_CERT_SHA256 = o_2.h(CERT_SHA256, ":", "").toUpperCase(Locale.US);
        if (RELEASE_CERT_SHA256.length() != 64) {
            tamperCache = false;
            return false;
        }

        Object result;
        try {
            Signature[] signatures;
            // On API 28 and up, a multi-signer APK is checked against its current signers, and a
            // single-signer APK against its whole certificate history, so a past certificate in a
            // rotation also matches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo pkgInfo = ctx.getPackageManager()
                        .getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signInfo = pkgInfo.signingInfo;
                signatures = (signInfo == null)
                        ? new Signature[0]
                        : signInfo.hasMultipleSigners()
                        ? signInfo.getApkContentsSigners()
                        : signInfo.getSigningCertificateHistory();
            } else {
                PackageInfo pkgInfo = ctx.getPackageManager()
                        .getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = (pkgInfo.signatures == null)
                        ? new Signature[0]
                        : pkgInfo.signatures;
            }

            boolean valid = false;
            for (Signature sig : signatures) {
                // Each certificate's bytes are hashed, turned into text by h_2.m with a
                // ValueMapper, and compared with the expected fingerprint through
                // MessageDigest.isEqual; the first match ends the loop.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(sig.toByteArray());

                String currentCert = h_2.m(digest, "", new ValueMapper(6), 30);
                boolean matched = MessageDigest.isEqual(currentCert.getBytes(F4.a_2.b), RELEASE_CERT_SHA256.getBytes(F4.a_2.b));
                if (!matched) {
                    continue;
                }
                valid = true;
                break;
            }
            result = valid;
        } catch (Throwable e) {
            result = n6.a(e);
        }
        // An exception, such as a failed package lookup, leaves a k4.g_2 result and so counts as
        // not verified.
        Boolean verified = (Boolean) (result instanceof k4.g_2 ? Boolean.FALSE : result);

        tamperCache = verified;
        return verified;
    }

    private static boolean scanMaps(String[] keywords) {
        Object result;
        try {
            File fileMaps = new File("/proc/self/maps");
            InputStreamReader isr = new InputStreamReader(new FileInputStream(fileMaps), F4.a_2.a);
            BufferedReader reader = new BufferedReader(isr, 8192);
            boolean detect = false;
            try {
                scan:
                for (Iterator<String> iterator = new E4.a_2(new E4.g_2(2, reader)).iterator(); iterator.hasNext(); ) {
                    String line = iterator.next();
                    // All the keywords are lower case, so lower-casing each line with Locale.US
                    // makes the match case-insensitive without locale-specific letter mapping.
                    String lower = line.toLowerCase(Locale.US);
                    for (int i = 0; i < keywords.length; i++) {
                        boolean containsKeyword = F4.g_2.k(lower, keywords[i], false);

                        if (!containsKeyword) {
                            continue;
                        }
                        detect = true;
                        // The labeled break leaves both loops at the first keyword found on any
                        // line.
                        break scan;
                    }
                }
            } catch (Throwable th) {
                CloseableSupport.close(reader, th);
                throw th;
            }
            reader.close();
            result = detect;
        } catch (Throwable e) {
            result = n6.a(e);
        }
        // An unreadable maps file ends in the catch and is treated as no hit.
        Object value = result instanceof k4.g_2 ? Boolean.FALSE : result;
        boolean hit = (Boolean) value;

        return hit;
    }
}
