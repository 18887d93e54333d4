/*
 * Gives each screen a lazily created view model, one tracked loading dialog, a full-screen
 * progress overlay, runtime permission requests and page bookkeeping. The view model, the overlay
 * and the content container are each built on first access and then reused. onCreate registers the
 * activity in the App activity list, inflates getLayoutId() and then calls initViews(), so
 * initViews can already look up views. onDestroy removes the activity from that list again. The
 * loadingDialog field holds at most one dialog, and showing a new one first dismisses the previous
 * one. A permission request stores one callback, which is answered in onRequestPermissionsResult.
 */
package com.altarel.money.easy.baselib.basefram;

import com.XorStringDecoder;
import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TypeCastException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

import com.altarel.money.easy.App;
import com.altarel.money.easy.dialog.BaseDialogFragment;
import com.altarel.money.easy.dialog.ProgressDialog;
import com.altarel.money.easy.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * The first type argument of the runtime class's direct generic superclass must be a concrete view
 * model class. For example, a subclass declared as extending BaseActivity<LoginModel> yields
 * LoginModel. A subclass that leaves that argument as a type variable fails the cast to Class when
 * the view model is first read.
 */
public abstract class BaseActivity<T extends BaseViewModel> extends AppCompatActivity {

    static final KProperty[] delegatedProperties = new KProperty[3];

    private boolean homeEnabled;
    private boolean resumed;
    /**
     * The same code is sent with every permission request and matched in
     * onRequestPermissionsResult, so results for other request codes are ignored there.
     */
    private final int permissionRequestCode;
    /**
     * Only one pending callback is kept. A second request made before the first result arrives
     * replaces it, and it is not cleared after being called.
     */
    private Function1<? super Boolean, Unit> permissionCallback;

    private final Lazy viewModelLazy;
    private final Lazy progressLayoutLazy;
    private final Lazy contentLayoutLazy;
    private ProgressDialog loadingDialog;

    /**
     * Maps view ids to found views and is created on first use. A lookup that found nothing stores
     * null, and get returns null for it, so it is searched again on the next call.
     */
    private HashMap viewCache;

    public BaseActivity() {
        permissionRequestCode = 1452;

        final class ViewModelLoader extends Lambda<T> implements Function0<T> {
            ViewModelLoader() {
                super(0);
            }

            public final T createViewModel() {
                // The view model class is the generic argument of the concrete activity
                Type type = BaseActivity.this.getClass().getGenericSuperclass();
                if (type == null) {
                    throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
                } else {
                    // Takes argument 0 of the parameterized superclass, which is the view model
                    // class named by the subclass.
                    Type viewModelType = (Type) ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (viewModelType == null) {
                        throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
                    } else {
                        Class viewModelClass = (Class) viewModelType;
                        // The provider scopes the instance to this activity. subscribe() runs once
                        // per activity instance, when the lazy value is first computed.
                        BaseViewModel viewModel = (BaseViewModel) ViewModelProviders.of((FragmentActivity) BaseActivity.this).get(viewModelClass);
                        viewModel.subscribe();
                        return (T) viewModel;
                    }
                }
            }

            @Override
            public T invoke() {
                return this.createViewModel();
            }
        }
        // Computed on the first getViewModel() call and cached for the life of this activity
        // object.
        this.viewModelLazy = LazyKt.lazy((Function0) (new ViewModelLoader()));

        final class ProgressLayoutFactory extends Lambda implements Function0 {
            ProgressLayoutFactory() {
                super(0);
            }

            public final FrameLayout createProgressLayout() {
                FrameLayout layout = new FrameLayout((Context) BaseActivity.this);
                // A clickable overlay consumes touches, so views beneath it cannot be pressed
                // while it is shown.
                layout.setClickable(true);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layout.addView((View) (new ProgressBar((Context) BaseActivity.this)), (ViewGroup.LayoutParams) layoutParams);
                return layout;
            }

            @Override
            public Object invoke() {
                return this.createProgressLayout();
            }
        }
        this.progressLayoutLazy = LazyKt.lazy((Function0) (new ProgressLayoutFactory()));

        final class ContentLayoutFinder extends Lambda implements Function0 {
            ContentLayoutFinder() {
                super(0);
            }

            public final FrameLayout findContentLayout() {
                Window window = BaseActivity.this.getWindow();
                Intrinsics.checkExpressionValueIsNotNull(window, XorStringDecoder.xorDecode(new byte[]{}));
                // android.R.id.content is the FrameLayout that holds the setContentView layout, so
                // anything added to it later draws above that layout.
                View contentView = window.getDecorView().findViewById(android.R.id.content);
                return (FrameLayout) contentView;
            }

            @Override
            public Object invoke() {
                return this.findContentLayout();
            }
        }
        this.contentLayoutLazy = LazyKt.lazy((Function0) (new ContentLayoutFinder()));
    }

    private FrameLayout getProgressLayout() {
        Lazy lazy = this.progressLayoutLazy;
        KProperty property = delegatedProperties[1];
        return (FrameLayout) lazy.getValue();
    }

    private FrameLayout getContentLayout() {
        Lazy lazy = this.contentLayoutLazy;
        KProperty property = delegatedProperties[2];
        return (FrameLayout) lazy.getValue();
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Resolves the string resource first, then follows the same steps as the String overload:
     * dismiss the old dialog, build, configure, attach the dismiss listener and show.
     */
    public final BaseDialogFragment showLoading(int id, boolean cancelable) {
        String message = this.getString(id);
        if (this.loadingDialog != null) {
            ProgressDialog dialog = this.loadingDialog;
            if (dialog != null) {
                // The old dialog's listener still sees itself in loadingDialog here, so it clears
                // the field just before the new dialog is assigned below.
                dialog.dismissByUser();
            }
        }

        this.loadingDialog = new ProgressDialog();
        ProgressDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.setMessage(message);
        }

        dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }

        dialog = this.loadingDialog;
        if (dialog != null) {

            final ProgressDialog shown = dialog;
            final class ResourceLoadingDismissListener extends Lambda implements Function1 {
                ResourceLoadingDismissListener() {
                    super(1);
                }

                // a dialog that a newer one replaced leaves the newer one in place
                public final void onLoadingDismissed(boolean needDismiss) {
                    if (BaseActivity.this.getLoadingDialog() == shown) {
                        BaseActivity.this.setLoadingDialog((ProgressDialog) null);
                    }
                }

                @Override
                public Object invoke(Object o) {
                    this.onLoadingDismissed(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }
            }

            // When this dialog closes for any reason the field is cleared, so a later
            // dismissLoading does not act on a closed dialog.
            dialog.setDismissListener((Function1) (new ResourceLoadingDismissListener()));
        }

        dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.showIn((FragmentActivity) this);
        }

        return (BaseDialogFragment) this.loadingDialog;
    }

    public final BaseDialogFragment showLoading(String message, boolean cancelable) {
        Intrinsics.checkParameterIsNotNull(message, XorStringDecoder.xorDecode(new byte[]{}));
        if (this.loadingDialog != null) {
            ProgressDialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismissByUser();
            }
        }

        this.loadingDialog = new ProgressDialog();
        ProgressDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.setMessage(message);
        }

        dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }

        dialog = this.loadingDialog;
        if (dialog != null) {

            final ProgressDialog shown = dialog;
            final class LoadingDismissListener extends Lambda implements Function1 {
                LoadingDismissListener() {
                    super(1);
                }

                // a dialog that a newer one replaced leaves the newer one in place
                public final void onLoadingDismissed(boolean needDismiss) {
                    if (BaseActivity.this.getLoadingDialog() == shown) {
                        BaseActivity.this.setLoadingDialog((ProgressDialog) null);
                    }
                }

                @Override
                public Object invoke(Object o) {
                    this.onLoadingDismissed(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }
            }

            dialog.setDismissListener((Function1) (new LoadingDismissListener()));
        }

        dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.showIn((FragmentActivity) this);
        }


        return (BaseDialogFragment) this.loadingDialog;
    }

    /**
     * Entry point for calls that omit arguments. When bit value 2 is set in flag, cancelable was
     * left out and becomes true. For example, flag 2 with cancelable false still shows a
     * cancelable dialog. A non-null last argument throws.
     */
    public static BaseDialogFragment showLoading$default(BaseActivity baseActivity, int id, boolean cancelable, int flag, Object o) {
        if (o != null) {
            throw new UnsupportedOperationException(XorStringDecoder.xorDecode(new byte[]{}));
        } else {
            if ((flag & 2) != 0) {
                cancelable = true;
            }

            return baseActivity.showLoading(id, cancelable);
        }
    }

    /**
     * Same default handling as the resource-id variant: flag bit value 2 forces cancelable to
     * true.
     */
    public static BaseDialogFragment showLoading$default(BaseActivity baseActivity, String message, boolean cancelable, int flag, Object o) {
        if (o != null) {
            throw new UnsupportedOperationException(XorStringDecoder.xorDecode(new byte[]{}));
        } else {
            if ((flag & 2) != 0) {
                cancelable = true;
            }

            return baseActivity.showLoading(message, cancelable);
        }
    }

    public final <T> void observeLiveData(LiveData<T> liveData, final Function1<? super T, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(liveData, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(callback, XorStringDecoder.xorDecode(new byte[]{}));
        // The observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        liveData.observe((LifecycleOwner) this, (Observer<T>) (new Observer<T>() {
            @Override
            public final void onChanged(T data) {
                // A null value is never passed to the callback; it only shows a toast.
                if (data == null) {
                    AppUtils.showToastMessage(BaseActivity.this, XorStringDecoder.xorDecode(new byte[]{}));
                } else {
                    callback.invoke(data);
                }

            }
        }));
    }

    public final void setLoadingDialog(ProgressDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    /**
     * Only permissions not yet granted are requested. For example, with [A, B] where A is granted,
     * only [B] is requested and the callback runs later from onRequestPermissionsResult.
     */
    public final void requestPermissionsSafely(List<String> permissions, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(permissions, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(callback, XorStringDecoder.xorDecode(new byte[]{}));
        boolean requestAction = false;
        List permissionsNeedRequest = (List) (new ArrayList());
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission((Context) this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeedRequest.add(permission);
                requestAction = true;
            }
        }

        if (requestAction) {
            this.permissionCallback = callback;
            Collection collection = (Collection) permissionsNeedRequest;
            if (!collection.isEmpty()) {
                Object[] array = collection.toArray(new String[0]);
                if (array == null) {
                    throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
                }

                ActivityCompat.requestPermissions((Activity) this, (String[]) array, this.permissionRequestCode);
                return;
            }
        }

        // Reached when every permission is already granted or the list is empty; the callback then
        // runs at once, inside this call, with true.
        callback.invoke(true);
    }

    public final void setPageResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public abstract int getLayoutId();

    public final boolean isPageResumed() {
        return this.resumed;
    }

    public final T getViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty property = delegatedProperties[0];
        return (T) lazy.getValue();
    }

    public final void exitPage() {
        // The dialog is dismissed first so it does not outlive the finishing page.
        this.dismissLoading();
        // From API 21 on, finishAfterTransition lets any exit transition play before the activity
        // finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.finishAfterTransition((Activity) this);
        } else {
            this.finish();
        }

    }

    public final ProgressDialog getLoadingDialog() {
        return this.loadingDialog;
    }

    public final void dismissLoading() {
        if (this.loadingDialog != null) {
            ProgressDialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismissByUser();
            }
        }

        // Cleared even if no dialog was showing, so the call is harmless to repeat.
        this.loadingDialog = (ProgressDialog) null;
    }

    public final void showProgressLayer() {
        // The parent check keeps the overlay from being added twice; adding a view that already
        // has a parent throws.
        if (this.getProgressLayout().getParent() == null) {
            if (this.getProgressLayout().getLayoutParams() == null) {
                // -1 is MATCH_PARENT for both width and height, so the overlay covers the whole
                // content area.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                this.getProgressLayout().setLayoutParams((ViewGroup.LayoutParams) layoutParams);
            }

            this.getContentLayout().addView((View) this.getProgressLayout());
        }

    }

    /**
     * Returns true only when the overlay was actually removed; onBackPressed relies on this.
     */
    public final boolean hideProgressLayer() {
        if (this.getProgressLayout().getParent() != null) {
            this.getContentLayout().removeView((View) this.getProgressLayout());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // While the overlay is shown, the first back press only hides it; the next one goes to the
        // normal back handling.
        if (!this.hideProgressLayer()) {
            super.onBackPressed();
        }

    }

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.resumed = true;
        Activity activity = (Activity) this;
        Application application = this.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, XorStringDecoder.xorDecode(new byte[]{}));
        // Runs before super.onCreate and setContentView, so it takes effect before any view is
        // inflated.
        AppUtils.applyScreenScale$default(activity, application, 0, 4, null);
        super.onCreate(savedInstanceState);
        // With the window background removed, the layout itself must draw any background it needs.
        this.getWindow().setBackgroundDrawable(null);
        // Must stay paired with the remove in onDestroy, or finished activities remain in the
        // shared list.
        App.Companion.getActivities().add(this);
        this.setContentView(this.getLayoutId());
        // Runs after setContentView, so findCachedView can find the inflated views here.
        this.initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.Companion.getActivities().remove(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home presses exit the page only when homeEnabled is set. The event is still passed to
        // super in every case.
        if (this.homeEnabled && item != null && item.getItemId() == android.R.id.home) {
            this.exitPage();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls bracket each visible session and must stay paired.
        MobclickAgent.onPause((Context) this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(grantResults, XorStringDecoder.xorDecode(new byte[]{}));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.permissionRequestCode) {
            // Starts false when the result array is empty, as with a cancelled request. Any denied
            // entry also makes it false; for example, [GRANTED, DENIED] yields false.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }

            Function1<? super Boolean, Unit> callback = this.permissionCallback;
            if (callback != null) {
                callback.invoke(allGranted);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumed becomes false only in onStop, so it stays true while the page is paused but
        // still started.
        this.resumed = true;
        MobclickAgent.onResume((Context) this);
    }

    // Instance state is deliberately not saved.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.resumed = false;
    }

}
