/*
 * Collects device facts (network type, root indicators, signing-certificate hash, Android ID,
 * debug system properties and network interface names) and packs them with a caller's payload into
 * an Envelope<Session>. buildRequest is the hub: it calls the other public helpers and reads the
 * App singleton, so App must already be created. The only mutable shared state is the static
 * session token, which buildRequest copies into each Device; callers set it through
 * setSessionToken before building a request, or the Device carries null.
 */
package com.altarel.money.easy.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.model.dto.Device;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Session;
import com.altarel.money.easy.model.dto.Token;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public final class DeviceUtils {

    /**
     * Static and unsynchronized, so every thread and every request built after a call to
     * setSessionToken sees the latest value.
     */
    private static String sessionToken;
    /**
     * The static block overwrites this literal as soon as the class initializes, so any later read
     * sees the decoded value instead.
     */
    private static String keyAlgorithm = "RSA";

    static {
        keyAlgorithm = XorStringDecoder.xorDecode(new byte[]{});
        keyAlgorithm = XorStringDecoder.xorDecode(new byte[]{});
    }

    public static final String getSessionToken() {
        return sessionToken;
    }

    /**
     * Returns a label for the active connection. Wi‑Fi gets one constant, and mobile gets the
     * carrier's extra info when it is non-empty. Other connection types, or mobile with empty
     * extra info, get a fallback constant. No active network and no ConnectivityManager each get
     * their own constant.
     */
    public static final String getNetworkType(Context context) {
        Intrinsics.checkParameterIsNotNull(context, XorStringDecoder.xorDecode(new byte[]{}));
        Object systemService = context.getSystemService(XorStringDecoder.xorDecode(new byte[]{}));
        ConnectivityManager manager = (ConnectivityManager) ((systemService instanceof ConnectivityManager) ? systemService : null);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            String type;
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = XorStringDecoder.xorDecode(new byte[]{});
                } else if (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE
                        || TextUtils.isEmpty((CharSequence) (type = networkInfo.getExtraInfo()))) {
                    type = XorStringDecoder.xorDecode(new byte[]{});
                }

                // This Kotlin check throws a NullPointerException if type ended up null.
                Intrinsics.checkExpressionValueIsNotNull((Object) type, XorStringDecoder.xorDecode(new byte[]{}));
            } else {
                type = XorStringDecoder.xorDecode(new byte[]{});
            }

            return type;
        }

        return XorStringDecoder.xorDecode(new byte[]{});
    }

    public static final String encodeBase64(byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(bytes, XorStringDecoder.xorDecode(new byte[]{}));
        // NO_WRAP keeps the output on one line with no trailing newline; a 32-byte input becomes
        // 44 characters.
        String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
        Intrinsics.checkExpressionValueIsNotNull((Object) encoded, XorStringDecoder.xorDecode(new byte[]{}));
        return encoded;
    }

    /**
     * Runs a command and collects its standard output line by line. It returns null only when exec
     * itself throws; a read error returns the lines gathered so far. Output is read to
     * end-of-stream before the process is destroyed, so a command that keeps stdout open blocks
     * the caller. Standard error is not read.
     */
    private static final ArrayList<String> runCommand(String[] command) {
        ArrayList<String> lines = new ArrayList<>();

        Process process;
        try {
            process = Runtime.getRuntime().exec(command);
            Intrinsics.checkExpressionValueIsNotNull(process, XorStringDecoder.xorDecode(new byte[]{}));
        } catch (Exception e) {
            return null;
        }

        new BufferedWriter((Writer) (new OutputStreamWriter(process.getOutputStream())));
        BufferedReader reader = new BufferedReader((Reader) (new InputStreamReader(process.getInputStream())));

        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    // Returning from inside the try still runs the finally block, so the process
                    // is destroyed on a normal finish too.
                    return lines;
                }

                lines.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // closes the command's pipes and ends it
            process.destroy();
        }

        return lines;
    }

    public static final void setSessionToken(String token) {
        sessionToken = token;
    }

    /**
     * Returns 1 if the device looks rooted, 0 otherwise.
     */
    public static final int isRooted() {
        // Three checks run in order and the first hit returns 1. Build.TAGS contains a marker (the
        // false argument makes the match case-sensitive), a listed path exists, or the command
        // prints at least one line.
        String tags = Build.TAGS;
        int result = 0;
        if (tags != null && StringsKt.contains((CharSequence) tags,
                (CharSequence) XorStringDecoder.xorDecode(new byte[]{}), false)) {
            return 1;
        }

        String[] paths = {};

        try {
            for (String path : paths) {
                // File.exists can throw a SecurityException. It is caught here, which ends the
                // path loop and falls through to the command check.
                if ((new File(path)).exists()) {
                    return 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<String> output = runCommand(new String[]{});
        // A null list means exec failed, and that counts as not rooted; result is still 0 here.
        return output != null && output.size() > 0 ? 1 : result;
    }

    public static final Envelope<Session> buildRequest(String payload) {
        new com.google.gson.Gson();
        // Requires App.Companion.getInstance() to return a live instance, because resources and
        // the context for the network and signature helpers both come from it.
        Resources resources = App.Companion.getInstance().getResources();
        String deviceField1 = XorStringDecoder.xorDecode(new byte[]{});
        String deviceField2 = XorStringDecoder.xorDecode(new byte[]{});
        int sdkInt = Build.VERSION.SDK_INT;
        Intrinsics.checkExpressionValueIsNotNull(resources, XorStringDecoder.xorDecode(new byte[]{}));
        Locale locale = resources.getConfiguration().locale;
        Intrinsics.checkExpressionValueIsNotNull(locale, XorStringDecoder.xorDecode(new byte[]{}));
        String language = locale.getLanguage();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String networkType = getNetworkType((Context) App.Companion.getInstance());
        // Height and width are joined with no separator, so 1920 by 1080 becomes "19201080".
        String screenSize = resources.getDisplayMetrics().heightPixels + "" + resources.getDisplayMetrics().widthPixels;
        int rooted = isRooted();
        // Copies the current static token; null if setSessionToken was never called.
        String token = sessionToken;
        Device device = new Device(deviceField1, deviceField2, 13, sdkInt, language, manufacturer, model, networkType, screenSize, "", rooted, token);
        String androidId = getAndroidId();
        String userToken = App.Companion.getUserToken();
        String signatureHash = getSignatureHash((Context) App.Companion.getInstance());
        // The Token pairs the Android ID, the app's user token, the caller's payload and the
        // signing-certificate hash.
        Token requestToken = new Token(androidId, userToken, payload, signatureHash);
        List<String> flags = new ArrayList<>();
        // The flag list always ends with one or two entries. Debug only gives the debug flag.
        // Virtual interface only gives that flag. Both give both flags. Neither gives a single
        // empty string. isDebugEnvironment is evaluated twice and rereads the system properties
        // each time.
        if (isDebugEnvironment()) {
            flags.add(XorStringDecoder.xorDecode(new byte[]{}));
        }

        String flag;
        if (hasVirtualInterface()) {
            flag = XorStringDecoder.xorDecode(new byte[]{});
            flags.add(flag);
        } else if (!isDebugEnvironment()) {
            flag = "";
            flags.add(flag);
        }

        String sessionName = XorStringDecoder.xorDecode(new byte[]{});
        // The session's expiry is copied from the Token built just above.
        String expiresAt = requestToken.getExpiresAt();
        Session session = new Session(sessionName, 13, device, requestToken, flags, expiresAt, 1, false);
        Envelope<Session> envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        envelope.setPayload(session);
        return envelope;
    }

    /**
     * Hashes the first signing certificate of this package. It parses the certificate as X.509,
     * digests its DER encoding and Base64-encodes the digest with encodeBase64. A missing package,
     * an unavailable CertificateFactory or an unparsable certificate leaves a null that throwNpe
     * turns into a NullPointerException. Only a missing digest algorithm or an encoding failure
     * returns null.
     */
    public static final String getSignatureHash(Context context) {
        Intrinsics.checkParameterIsNotNull(context, XorStringDecoder.xorDecode(new byte[]{}));
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo packageInfo = (PackageInfo) null;

        try {
            // 64 is PackageManager.GET_SIGNATURES, which fills packageInfo.signatures.
            packageInfo = packageManager.getPackageInfo(packageName, 64);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            Intrinsics.throwNpe();
        }

        // Only index 0 is used, so with several signers only the first is hashed.
        byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
        ByteArrayInputStream stream = new ByteArrayInputStream(signatureBytes);
        CertificateFactory factory = (CertificateFactory) null;

        try {
            factory = CertificateFactory.getInstance(XorStringDecoder.xorDecode(new byte[]{}));
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        X509Certificate certificate = (X509Certificate) null;

        try {
            if (factory == null) {
                Intrinsics.throwNpe();
            }

            Certificate generated = factory.generateCertificate((InputStream) stream);
            if (generated == null) {
                throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
            }

            // A certificate that is not X509 throws ClassCastException here, which the
            // CertificateException handler does not catch.
            certificate = (X509Certificate) generated;
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        String hash = (String) null;

        try {
            MessageDigest digest = MessageDigest.getInstance(XorStringDecoder.xorDecode(new byte[]{}));
            if (certificate == null) {
                Intrinsics.throwNpe();
            }

            byte[] digestBytes = digest.digest(certificate.getEncoded());
            Intrinsics.checkExpressionValueIsNotNull(digestBytes, XorStringDecoder.xorDecode(new byte[]{}));
            hash = encodeBase64(digestBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }

        return hash;
    }

    /**
     * Reads Settings.Secure for the app's content resolver. A null or empty value is replaced by
     * one constant, and any exception is logged and replaced by another, so callers get a string
     * rather than an exception from the lookup.
     */
    public static final String getAndroidId() {
        try {
            String androidId = Settings.Secure.getString(App.Companion.getInstance().getContentResolver(),
                    XorStringDecoder.xorDecode(new byte[]{}));
            if (TextUtils.isEmpty((CharSequence) androidId)) {
                androidId = XorStringDecoder.xorDecode(new byte[]{});
            }

            Intrinsics.checkExpressionValueIsNotNull((Object) androidId, XorStringDecoder.xorDecode(new byte[]{}));
            return androidId;
        } catch (Exception e) {
            e.printStackTrace();
            return XorStringDecoder.xorDecode(new byte[]{});
        }
    }

    /**
     * True when any of four JVM system properties is set at all; an empty value still counts
     * because only null is tested.
     */
    public static final boolean isDebugEnvironment() {
        Properties properties = System.getProperties();
        String property1 = properties.getProperty(XorStringDecoder.xorDecode(new byte[]{}));
        String property2 = properties.getProperty(XorStringDecoder.xorDecode(new byte[]{}));
        String property3 = properties.getProperty(XorStringDecoder.xorDecode(new byte[]{}));
        String property4 = properties.getProperty(XorStringDecoder.xorDecode(new byte[]{}));
        return property1 != null || property2 != null || property3 != null || property4 != null;
    }

    /**
     * Scans network interface names and returns true at the first name that contains either of two
     * substrings or equals a third, all matched case-sensitively. A SocketException while listing
     * interfaces is logged and reported as false.
     */
    public static final boolean hasVirtualInterface() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                Object element = interfaces.nextElement();
                if (element == null) {
                    throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
                }

                String name = ((NetworkInterface) element).getName();
                if (name == null) {
                    name = "";
                }

                if (name == null) {
                    Intrinsics.throwNpe();
                }

                if (StringsKt.contains((CharSequence) name, (CharSequence) XorStringDecoder.xorDecode(new byte[]{}), false)
                        || Intrinsics.areEqual((Object) name, (Object) XorStringDecoder.xorDecode(new byte[]{}))
                        || StringsKt.contains((CharSequence) name, (CharSequence) XorStringDecoder.xorDecode(new byte[]{}), false)) {
                    return true;
                }
            }

            return false;
        } catch (SocketException e) {
            Log.e(XorStringDecoder.xorDecode(new byte[]{}),
                    XorStringDecoder.xorDecode(new byte[]{}));
            return false;
        }
    }
}
