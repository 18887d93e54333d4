/*
 * Builds share messages from a format resource plus optional per-target text in the account
 * config, copies them to the clipboard and hands them to other apps through Intents. The
 * text-share methods format the message, then call startShareIntent, which copies the text and
 * starts an activity for result with a request code that identifies the target. shareToInstagram
 * instead copies the text itself and sends the app icon URI through a chooser. Methods aimed at
 * one package first call isPackageInstalled; if that fails they show a toast and return. The
 * package and MIME fields are set once in the static initializer and read by every share call.
 */
package com.altarel.money.easy.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.model2.Detail;

import java.util.Arrays;

public final class ShareHelper {

    /**
     * The static initializer runs after this field initializer and reassigns storeUrl, so this
     * literal is not the value seen once the class is loaded.
     */
    private static String storeUrl = "https://play.google.com/store/apps/details?id=com.altarel.make.money.easy";
    /**
     * Assigned twice in the static initializer; the later decoded value is the one the share
     * methods pass as the package.
     */
    private static String facebookPackage;
    /**
     * Like storeUrl, replaced in the static initializer right after this literal is set.
     */
    private static String whatsappPackage = "com.whatsapp";
    private static String googlePlusPackage;
    private static String instagramPackage;
    /**
     * MIME type set on the text intents built by startShareIntent.
     */
    private static String shareMimeType;
    /**
     * MIME type set on the image intent in shareToInstagram.
     */
    private static String imageMimeType;

    /**
     * Joins the package, type and entry names of the ic_512x512 mipmap with decoded separator
     * strings and parses the result into a Uri. All three parts come from that one resource id, so
     * renaming or removing the mipmap changes or breaks the URI.
     */
    public static final Uri getAppIconUri(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, com.XorStringDecoder.xorDecode(new byte[]{}));
        Resources resources = ctx.getResources();
        Uri uri = Uri.parse(com.XorStringDecoder.xorDecode(new byte[]{}) + resources.getResourcePackageName(R.mipmap.ic_512x512) + com.XorStringDecoder.xorDecode(new byte[]{}) + resources.getResourceTypeName(R.mipmap.ic_512x512) + com.XorStringDecoder.xorDecode(new byte[]{}) + resources.getResourceEntryName(R.mipmap.ic_512x512));
        Intrinsics.checkExpressionValueIsNotNull(uri, com.XorStringDecoder.xorDecode(new byte[]{}));
        return uri;
    }

    private static final void startShareIntent(Activity activity, int requestCode, String text, String packageName) {
        try {
            // The clipboard copy happens before the intent is built, so the text stays on the
            // clipboard even if starting the activity fails afterwards.
            copyToClipboard(text);
            Intent whatsAppIntent = new Intent();
            whatsAppIntent.setAction(com.XorStringDecoder.xorDecode(new byte[]{}));
            whatsAppIntent.putExtra(com.XorStringDecoder.xorDecode(new byte[]{}), text);
            whatsAppIntent.setType(shareMimeType);
            // A null package leaves the intent implicit, so the system may resolve it to any
            // matching app; shareToOthers passes null here.
            if (packageName != null) {
                whatsAppIntent.setPackage(packageName);
            }
            // The calling activity can tell targets apart in its result callback by this code:
            // 1000 from shareToOthers, 1001 from shareToFacebook and 1003 from shareToGooglePlus.
            activity.startActivityForResult(whatsAppIntent, requestCode);
        } catch (Exception ex) {
            // Any exception in the try, including one from copyToClipboard, is logged and turned
            // into a toast instead of reaching the caller.
            ex.printStackTrace();
            AppUtils.showToastMessage(activity, com.XorStringDecoder.xorDecode(new byte[]{}));
        }
    }
    
    /**
     * Fills share_other_text with a single argument: the config's other-text prefix, then a
     * decoded separator, then the message. For example, prefix "Join" and message "code 42" become
     * prefix + separator + message at the format's placeholder.
     */
    public static final void shareToOthers(Activity activity, String message) {
        Intrinsics.checkParameterIsNotNull(activity, com.XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(message, com.XorStringDecoder.xorDecode(new byte[]{}));
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String string = activity.getString(R.string.share_other_text);
        Intrinsics.checkExpressionValueIsNotNull(string, com.XorStringDecoder.xorDecode(new byte[]{}));
        Object[] formatArgs = new Object[1];
        StringBuilder sb = new StringBuilder();
        Detail account = App2.AccountManager.getDetail();
        Detail.Config config;
        Detail.Config.ShareText shareText;
        // If the account detail, its config or its share text is null, the prefix falls back to an
        // empty string, so the separator and message still go out.
        formatArgs[0] = sb.append((account == null || (config = account.getConfig()) == null || (shareText = config.getShareText()) == null) ? "" : shareText.getOtherText()).append(com.XorStringDecoder.xorDecode(new byte[]{})).append(message).toString();
        // Formatting runs outside startShareIntent's try. If the resource has more than one
        // placeholder, MissingFormatArgumentException reaches the caller; with no placeholder, the
        // argument is silently dropped.
        message = String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkExpressionValueIsNotNull(message, com.XorStringDecoder.xorDecode(new byte[]{}));
        startShareIntent(activity, 1000, message, null);
    }

    /**
     * Uses App's instance rather than a caller's context. It looks up the clipboard service by a
     * decoded name, sets a plain-text clip and then shows the copy_success toast.
     */
    public static final void copyToClipboard(String text) {
        Intrinsics.checkParameterIsNotNull(text, com.XorStringDecoder.xorDecode(new byte[]{}));
        Object systemService = App.instance.getInstance().getSystemService(com.XorStringDecoder.xorDecode(new byte[]{}));
        // A null service becomes a TypeCastException. A non-null service of the wrong type would
        // fail at the cast on the next line instead.
        if (systemService == null) {
            throw new TypeCastException(com.XorStringDecoder.xorDecode(new byte[]{}));
        }
        ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(com.XorStringDecoder.xorDecode(new byte[]{}), text));
        // The toast appears on every copy, so each share path shows it: shareToInstagram calls
        // this directly and the others call it through startShareIntent.
        AppUtils.showToastResource(App.instance.getInstance(), Integer.valueOf(R.string.copy_success));
    }

    /**
     * Reports true only when getPackageInfo returns without throwing; a missing package or any
     * other Throwable gives false. Locking on the context makes concurrent checks on the same
     * context run one at a time.
     */
    public final static boolean isPackageInstalled(Context context, String packageName) {
        Intrinsics.checkParameterIsNotNull(context, com.XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(packageName, com.XorStringDecoder.xorDecode(new byte[]{}));
        synchronized (context) {
            try {
                PackageManager pm = context.getPackageManager();
                // Only whether the lookup succeeds matters; the returned PackageInfo is discarded.
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (Throwable th) {
                return false;
            }
        }
    }

    /**
     * Shares the text through the Facebook app, if it is installed.
     */
    public static final void shareToFacebook(Activity activity, String message) {
        Intrinsics.checkParameterIsNotNull(activity, com.XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(message, com.XorStringDecoder.xorDecode(new byte[]{}));
        Context context = activity;
        // When the package check fails, nothing is formatted, copied or sent; only the toast is
        // shown.
        if (!isPackageInstalled(context, facebookPackage)) {
            AppUtils.showToastMessage(context, com.XorStringDecoder.xorDecode(new byte[]{}));
            return;
        }
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String string = activity.getString(R.string.share_other_text);
        Intrinsics.checkExpressionValueIsNotNull(string, com.XorStringDecoder.xorDecode(new byte[]{}));
        Object[] formatArgs = new Object[1];
        Detail account = App2.AccountManager.getDetail();
        Detail.Config config;
        Detail.Config.ShareText shareText;
        // Unlike shareToOthers, the prefix and message are joined directly, with no separator
        // string between them.
        formatArgs[0] = Intrinsics.stringPlus((account == null || (config = account.getConfig()) == null || (shareText = config.getShareText()) == null) ? "" : shareText.getFacebookText(), message);
        message = String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkExpressionValueIsNotNull(message, com.XorStringDecoder.xorDecode(new byte[]{}));
        // The explicit package limits delivery to that app, and request code 1001 marks the
        // result.
        startShareIntent(activity, 1001, message, facebookPackage);
    }

    /**
     * Copies the text and shares the app icon through Instagram, if it is installed.
     */
    public static final void shareToInstagram(Activity activity, String message) {
        Intrinsics.checkParameterIsNotNull(activity, com.XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(message, com.XorStringDecoder.xorDecode(new byte[]{}));
        Context context = activity;
        // When the package check fails, the user gets the toast and no clipboard copy or chooser
        // follows.
        if (!isPackageInstalled(context, instagramPackage)) {
            AppUtils.showToastMessage(context, com.XorStringDecoder.xorDecode(new byte[]{}));
            return;
        }
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String string = activity.getString(R.string.share_other_text);
        Intrinsics.checkExpressionValueIsNotNull(string, com.XorStringDecoder.xorDecode(new byte[]{}));
        Object[] formatArgs = new Object[1];
        Detail account = App2.AccountManager.getDetail();
        Detail.Config config;
        Detail.Config.ShareText shareText;
        formatArgs[0] = Intrinsics.stringPlus((account == null || (config = account.getConfig()) == null || (shareText = config.getShareText()) == null) ? "" : shareText.getInstagramText(), message);
        message = String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkExpressionValueIsNotNull(message, com.XorStringDecoder.xorDecode(new byte[]{}));
        // The formatted text only reaches the clipboard; the intent below carries the icon URI,
        // not the text.
        copyToClipboard(message);
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(com.XorStringDecoder.xorDecode(new byte[]{}));
        sharingIntent.setType(imageMimeType);
        sharingIntent.putExtra(com.XorStringDecoder.xorDecode(new byte[]{}), getAppIconUri(context));
        sharingIntent.setPackage(instagramPackage);
        // The chooser title is a decoded prefix followed by app_name.
        Intent chooser = Intent.createChooser(sharingIntent, com.XorStringDecoder.xorDecode(new byte[]{}) + activity.getString(R.string.app_name));
        Intrinsics.checkExpressionValueIsNotNull(chooser, com.XorStringDecoder.xorDecode(new byte[]{}));
        // This call sits outside any try, unlike the one in startShareIntent, so an exception here
        // reaches the caller. No request code is used, so no result comes back.
        activity.startActivity(chooser);
    }

    /**
     * Shares the text through Google+, if it is installed.
     */
    public static final void shareToGooglePlus(Activity activity, String message) {
        Intrinsics.checkParameterIsNotNull(activity, com.XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(message, com.XorStringDecoder.xorDecode(new byte[]{}));
        Context context = activity;
        if (!isPackageInstalled(context, googlePlusPackage)) {
            AppUtils.showToastMessage(context, com.XorStringDecoder.xorDecode(new byte[]{}));
            return;
        }
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String string = activity.getString(R.string.share_other_text);
        Intrinsics.checkExpressionValueIsNotNull(string, com.XorStringDecoder.xorDecode(new byte[]{}));
        Object[] formatArgs = new Object[1];
        Detail account = App2.AccountManager.getDetail();
        Detail.Config config;
        Detail.Config.ShareText shareText;
        // Same null-safe fallback as the other targets; an absent config gives an empty prefix
        // before the message.
        formatArgs[0] = Intrinsics.stringPlus((account == null || (config = account.getConfig()) == null || (shareText = config.getShareText()) == null) ? "" : shareText.getGooglePlusText(), message);
        message = String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkExpressionValueIsNotNull(message, com.XorStringDecoder.xorDecode(new byte[]{}));
        // Request code 1003 marks results from this target in the calling activity.
        startShareIntent(activity, 1003, message, googlePlusPackage);
    }

    static {
        // Literal values are assigned first, then every field is overwritten by decoded strings
        // (imageMimeType twice), so only the last assignments reach the share methods.
        facebookPackage = "com.facebook.katana";
        googlePlusPackage = "com.google.android.apps.plus";
        instagramPackage = "com.instagram.android";
        shareMimeType = "text/plain";
        imageMimeType = "image/*";
        storeUrl = com.XorStringDecoder.xorDecode(new byte[]{});
        facebookPackage = com.XorStringDecoder.xorDecode(new byte[]{});
        whatsappPackage = com.XorStringDecoder.xorDecode(new byte[]{});
        googlePlusPackage = com.XorStringDecoder.xorDecode(new byte[]{});
        instagramPackage = com.XorStringDecoder.xorDecode(new byte[]{});
        shareMimeType = com.XorStringDecoder.xorDecode(new byte[]{});
        imageMimeType = com.XorStringDecoder.xorDecode(new byte[]{});
        imageMimeType = com.XorStringDecoder.xorDecode(new byte[]{});
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private ShareHelper() {
    }

}
