/*
 * Static helpers for an Android app: sending a feedback email, rescaling an activity's display
 * metrics to a fixed design width, starting activities, showing one custom toast at a time, and
 * opening links. The first applyScreenScale call caches the application's density values and
 * registers a configuration callback that refreshes the cached scaled density from then on. The
 * two toast helpers share the last toast, so each new toast cancels the one before. Toasts are
 * built only on the main thread; other threads hand the text to a handler held by App.
 */
package com.altarel.money.easy.util;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.R;

import java.util.Arrays;

public final class AppUtils {

   /**
    * Last toast shown by either toast helper; it is read and replaced only on the main-thread
    * branch, so a new toast can cancel it.
    */
   private static Toast currentToast;

   /**
    * Application density captured on the first applyScreenScale call; it stays null until then and
    * is never refreshed after.
    */
   private static Float density;
   /**
    * Application scaled density, first set with density and later replaced by setScaledDensity
    * whenever the font scale changes.
    */
   private static Float scaledDensity;

   /**
    * 获取文字从string
    * */
   public static final CharSequence getResourceText(int res) {
      // Resolves through the application context held by App, so the passed-in activity's
      // configuration plays no part.
      return App.instance.getInstance().getApplicationContext().getText(res);
   }

   /**
    * 发送反馈邮件
    * */
   public static final void sendFeedback(Activity activity) {
      Intrinsics.checkParameterIsNotNull(activity, XorStringDecoder.xorDecode(new byte[]{}));
      // Stays empty if the package lookup fails, so the subject then carries only the app name and
      // a trailing space.
      String versionName = "";
      try {
         PackageManager pm = activity.getPackageManager();
         PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
         if (pi == null) {
            Intrinsics.throwNpe();
         }
         versionName = pi.versionName;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }
      Intent email = new Intent(XorStringDecoder.xorDecode(new byte[]{}));
      email.setType(XorStringDecoder.xorDecode(new byte[]{}));
      email.putExtra(
            XorStringDecoder.xorDecode(new byte[]{}),
            new String[]{activity.getString(R.string.company_email)});
      String app_name = activity.getString(R.string.app_name)
            + " " + versionName;
      String subjectKey = XorStringDecoder.xorDecode(new byte[]{});
      StringCompanionObject rr = StringCompanionObject.INSTANCE;
      String titleFormat = activity.getString(R.string.email_title);
      Intrinsics.checkExpressionValueIsNotNull(titleFormat, XorStringDecoder.xorDecode(new byte[]{}));
      Object[] objArr = new Object[1];
      objArr[0] = app_name;

      // The subject is the email_title format filled with one argument, the app name joined to the
      // version name by a space.
      String format = String.format(titleFormat, Arrays.copyOf(objArr, objArr.length));
      Intrinsics.checkExpressionValueIsNotNull(format, XorStringDecoder.xorDecode(new byte[]{}));
      email.putExtra(subjectKey, format);
      DisplayMetrics dm = new DisplayMetrics();
      WindowManager wm = (WindowManager) activity.getWindowManager();
      Intrinsics.checkExpressionValueIsNotNull(wm, XorStringDecoder.xorDecode(new byte[]{}));
      Display display = wm.getDefaultDisplay();
      display.getMetrics(dm);
      int w = dm.widthPixels;
      int h = dm.heightPixels;
      float density = dm.density;
      int densityDpi = dm.densityDpi;

      StringCompanionObject mirror = StringCompanionObject.INSTANCE;
      // Five values fill the email_content format in order: maker and model, OS release, build
      // user and display id, screen height then width, and density dpi.
      Object[] contentArgs = new Object[5];
      contentArgs[0] = Build.MANUFACTURER + "  " + Build.MODEL;
      contentArgs[1] = "" + Build.VERSION.RELEASE;
      contentArgs[2] = Build.USER + XorStringDecoder.xorDecode(new byte[]{}) + Build.DISPLAY;
      contentArgs[3] = String.valueOf(h) + XorStringDecoder.xorDecode(new byte[]{}) + w;
      contentArgs[4] = "" + String.valueOf(densityDpi);

      String emailContent = String.format(activity.getString(R.string.email_content), Arrays.copyOf(contentArgs, contentArgs.length));
      Intrinsics.checkExpressionValueIsNotNull(emailContent, XorStringDecoder.xorDecode(new byte[]{}));
      email.putExtra(XorStringDecoder.xorDecode(new byte[]{}), emailContent);
      // A chooser lets the user pick the mail app, titled with the feedback string.
      activity.startActivity(Intent.createChooser(
            email,
            (CharSequence) activity.getString(R.string.feedback)));
   }

   /**
    * 屏幕密度
    * */
   public static final void applyScreenScale(Activity activity, Application application, int begin) {
      Intrinsics.checkParameterIsNotNull(activity, XorStringDecoder.xorDecode(new byte[]{}));
      Intrinsics.checkParameterIsNotNull(application, XorStringDecoder.xorDecode(new byte[]{}));

      Resources resources = application.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, XorStringDecoder.xorDecode(new byte[]{}));
      final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
      // Only the first call captures the metrics and registers the callback, so later calls reuse
      // the cached values and add no further listeners.
      if (density == null) {
         density = displayMetrics.density;
         scaledDensity = displayMetrics.scaledDensity;
         application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
               // Only a positive font scale triggers a refresh; density itself is kept from the
               // first call.
               if (newConfig != null && newConfig.fontScale > 0) {
                  Resources resources = application.getResources();
                  Intrinsics.checkExpressionValueIsNotNull(resources, XorStringDecoder.xorDecode(new byte[]{}));
                  AppUtils.setScaledDensity(resources.getDisplayMetrics().scaledDensity);
               }
            }

            @Override
            public void onLowMemory() {

            }
         });
      }

      // Example: a 1080 px wide screen with begin 360 gives targetDensity 1080 / 360 = 3.0, so 360
      // units always span the full width.
      float targetDensity = (float) displayMetrics.widthPixels / begin;
      if (scaledDensity == null) {
         Intrinsics.throwNpe();
      }
      float scaledValue = scaledDensity;
      if (density == null) {
         Intrinsics.throwNpe();
      }
      // Keeps the user's font scale: with density 2.0 and scaledDensity 2.4, target 3.0 gives 2.4
      // / 2.0 * 3.0 = 3.6.
      float targetSaleDensity = scaledValue / density * targetDensity;

      Resources actResources = activity.getResources();
      Intrinsics.checkExpressionValueIsNotNull(actResources, XorStringDecoder.xorDecode(new byte[]{}));
      final DisplayMetrics activityMetrics = actResources.getDisplayMetrics();
      // Only the activity's metrics are overwritten; the application's metrics keep their values
      // and are what the cache and callback read.
      activityMetrics.density = targetDensity;
      activityMetrics.scaledDensity = targetSaleDensity;
      // 160 dpi corresponds to density 1.0, so target 3.0 gives 480 dpi.
      activityMetrics.densityDpi = (int) (160 * targetDensity);
   }

   public static void applyScreenScale$default(Activity activity, Application application, int i, int defaultMask, Object unusedMarker) {
      // Bit 4 of the mask stands for the third argument; when set, begin becomes 360 and the
      // passed value is ignored. The last argument is never read.
      if ((defaultMask & 4) != 0) {
         i = 360;
      }
      applyScreenScale(activity, application, i);
   }

   public static final void startActivityWithScaleAnimation(Activity activity, View view, Class<?> cls) {
      Intrinsics.checkParameterIsNotNull(activity, XorStringDecoder.xorDecode(new byte[]{}));
      Intrinsics.checkParameterIsNotNull(view, XorStringDecoder.xorDecode(new byte[]{}));
      Intrinsics.checkParameterIsNotNull(cls, XorStringDecoder.xorDecode(new byte[]{}));
      // The scale-up starts from a rectangle offset by half the view's width and height with the
      // view's full size, e.g. a 200 by 100 view starts at (100, 50) sized 200 by 100.
      ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(view,
            view.getWidth() / 2, view.getHeight() / 2, view.getWidth(), view.getHeight());
      Context context = activity;

      ActivityCompat.startActivity(context,
            new Intent(context, cls),
            optionsCompat.toBundle());
   }

   public static final void launchActivity(Activity activity, Class<?> cls) {
      Intrinsics.checkParameterIsNotNull(activity, XorStringDecoder.xorDecode(new byte[]{}));
      Intrinsics.checkParameterIsNotNull(cls, XorStringDecoder.xorDecode(new byte[]{}));

      activity.startActivity(new Intent(activity, cls));
   }

   public static final void showToastResource(Context context, Integer res) {

      Intrinsics.checkParameterIsNotNull(context, XorStringDecoder.xorDecode(new byte[]{}));

      // A null resource id shows nothing and returns quietly.
      if (res == null) {
         return;
      }

      try {
         Looper mainLooper = Looper.getMainLooper();
         Intrinsics.checkExpressionValueIsNotNull(mainLooper, XorStringDecoder.xorDecode(new byte[]{}));
         // Toasts are built and shown only when running on the main looper's thread; any other
         // thread takes the message branch below.
         if (Intrinsics.areEqual(mainLooper.getThread(), Thread.currentThread())) {

            Toast toast = currentToast;

            if (toast != null) {
               // Cancelling the previous toast keeps one custom toast on screen even when calls
               // come fast.
               toast.cancel();
            }

            Toast newToast = new Toast(context);
            // Inflates the app's own toast layout; its text view toastTv receives the resolved
            // resource text.
            newToast.setView((View) View.inflate(context, R.layout.toast, null));
            View findViewById = newToast.getView().findViewById(R.id.toastTv);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, XorStringDecoder.xorDecode(new byte[]{}));
            setTextFromResource((TextView) findViewById, res);
            newToast.setDuration(Toast.LENGTH_LONG);

            // Stores the new toast before showing it, so the next call from either toast helper
            // can cancel it.
            Toast shownToast = currentToast = newToast;

            if (shownToast != null) {
               shownToast.show();
            }
         } else {
            Handler handler = App.instance.getHandlerHolder().getHandler();
            Message message = new Message();
            // The handler from App's holder receives this code with the already resolved text in
            // obj.
            message.what = 10086;
            // Off the main thread the string is looked up through the application instance held by
            // App, not through the passed context.
            message.obj = App.instance.getInstance().getString(res);
            handler.sendMessage(message);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * Same flow as showToastResource but takes the text directly; a null message is still shown or
    * posted as is.
    */
   public static final void showToastMessage(Context context, String message) {
      Intrinsics.checkParameterIsNotNull(context, XorStringDecoder.xorDecode(new byte[]{}));
      try {
         Looper mainLooper = Looper.getMainLooper();
         Intrinsics.checkExpressionValueIsNotNull(mainLooper, XorStringDecoder.xorDecode(new byte[]{}));
         if (Intrinsics.areEqual(mainLooper.getThread(), Thread.currentThread())) {
            Toast toast = currentToast;
            if (toast != null) {
               toast.cancel();
            }
            Toast newToast = new Toast(context);
            newToast.setView((View) View.inflate(context, R.layout.toast, null));
            View findViewById = newToast.getView().findViewById(R.id.toastTv);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, XorStringDecoder.xorDecode(new byte[]{}));
            setTextFromString((TextView) findViewById, message);
            newToast.setDuration(Toast.LENGTH_LONG);
            Toast shownToast = currentToast = newToast;
            if (shownToast != null) {
               shownToast.show();
            }
         } else {
            Handler handler = App.instance.getHandlerHolder().getHandler();
            Message handlerMessage = new Message();
            handlerMessage.what = 10086;
            // The raw message string is sent unchanged for the handler to display.
            handlerMessage.obj = message;
            handler.sendMessage(handlerMessage);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   public static final void setTextFromResource(TextView textView, int res) {

      Intrinsics.checkParameterIsNotNull(textView, XorStringDecoder.xorDecode(new byte[]{}));

      // Looks the text up through getResourceText, so it follows the application's configuration.
      textView.setText(getResourceText(res));
   }

   public static final void setTextFromString(TextView textView, String newText) {
      Intrinsics.checkParameterIsNotNull(textView, XorStringDecoder.xorDecode(new byte[]{}));
      textView.setText((CharSequence) newText);
   }

   public static final void setScaledDensity(Float scaledDensity) {
      // Called from the configuration callback registered in applyScreenScale; setting null here
      // makes the next applyScreenScale call throw.
      AppUtils.scaledDensity = scaledDensity;
   }

   public static final void openMarketOrWeb(Context context, String url) {

      Intrinsics.checkParameterIsNotNull(context, XorStringDecoder.xorDecode(new byte[]{}));
      Intrinsics.checkParameterIsNotNull(url, XorStringDecoder.xorDecode(new byte[]{}));

      try {
         // Only an ActivityNotFoundException from getMarketIntent leads to the fallback below; any
         // other exception propagates to the caller.
         AppIntents.getMarketIntent(context, url);
      } catch (ActivityNotFoundException e) {
         // The fallback intent's URI is the url appended to a decoded prefix string.
         context.startActivity(new Intent(XorStringDecoder.xorDecode(new byte[]{}),
               Uri.parse(XorStringDecoder.xorDecode(new byte[]{}) + url)));
      }
   }

   public static final void openLink(Context context, String link) {
      Intrinsics.checkParameterIsNotNull(context, XorStringDecoder.xorDecode(new byte[]{}));
      Intrinsics.checkParameterIsNotNull(link, XorStringDecoder.xorDecode(new byte[]{}));
      try {
         // Parsing or starting may fail, for example when no app handles the link; either failure
         // shows a toast through the App instance and prints the trace.
         Uri parse = Uri.parse(link);
         Intent intent = new Intent(XorStringDecoder.xorDecode(new byte[]{}), parse);
         context.startActivity(intent);
      } catch (Exception e) {
         AppUtils.showToastMessage((Context) App.instance.getInstance(), XorStringDecoder.xorDecode(new byte[]{}));
         e.printStackTrace();
      }
   }
}
