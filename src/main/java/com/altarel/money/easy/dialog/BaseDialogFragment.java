/*
 * Shows a layout chosen through setLayoutRes as a full-screen, frameless dialog. The view scales
 * in when the activity is ready and scales out before removal. Subclasses call setLayoutRes in
 * onCreate, before onCreateView inflates it, and can look views up through getCachedView, whose
 * cache is emptied in onDestroyView. dismissByUser sets a flag that onDismiss passes to the
 * dismiss listener, so callers can tell a user-requested close from any other dismissal.
 */
package com.altarel.money.easy.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.altarel.money.easy.App;
import com.altarel.money.easy.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Only dismissByUser sets this, and nothing resets it. onDismiss reads it when the dialog
     * finally goes away.
     */
    private boolean dismissedByUser;

    /**
     * Read by each onCreateView call. While it is null, no custom view is inflated and the default
     * DialogFragment view is used.
     */
    private Integer layoutRes;

    private View customView;

    private Function1<? super Boolean, Unit> dismissListener;

    /**
     * Keyed by the boxed view id. A null result is stored too, but get treats it as a miss and the
     * lookup is repeated.
     */
    private HashMap viewCache;

    public final Function1<Boolean, Unit> getDismissListener() {
        return (Function1<Boolean, Unit>) this.dismissListener;
    }

    public final void setLayoutRes(Integer num) {
        this.layoutRes = num;
    }

    /**
     * The view inflated from layoutRes wins; otherwise this falls back to the fragment's own view,
     * which can be null before creation or after destruction.
     */
    public final View getContentView() {
        View view = this.customView;
        return view != null ? view : getView();
    }

    /**
     * The flag is set before dismiss starts the exit animation, so onDismiss, which runs after the
     * animation, reports true.
     */
    public final void dismissByUser() {
        this.dismissedByUser = true;
        dismiss();
    }

    public final void setDismissListener(Function1<? super Boolean, Unit> listener) {
        this.dismissListener = listener;
    }

    /**
     * The tag is the runtime class's simple name. Any exception from show is printed and
     * swallowed, so the dialog may simply not appear.
     */
    public final void showIn(FragmentActivity fragmentActivity) {
        try {
            show(fragmentActivity.getSupportFragmentManager(), getClass().getSimpleName());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Looks up views by id, remembering each result.
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View fragmentView = getView();
            // With no fragment view there is nothing to search. It returns null without caching,
            // so a later call after onCreateView can still succeed.
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    // Plays the scale-out animation before actually dismissing.
    @Override
    public void dismiss() {
        try {
            // Without a context the animation resource can't be loaded, so the dialog is removed
            // at once.
            if (getContext() == null) {
                dismissAllowingStateLoss();
                return;
            }
            Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_scale_out);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The real removal happens only after the scale-out finishes. Allowing state
                    // loss keeps it from failing if the activity has already saved its state.
                    dismissAllowingStateLoss();
                }
            });
            View view = getView();
            if (view != null) {
                view.startAnimation(loadAnimation);
            }
        } catch (Exception unused) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 2 is DialogFragment.STYLE_NO_FRAME, and theme 0 keeps the default theme for that
        // style.
        setStyle(2, 0);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Routes the back key through the animated dismiss instead of the dialog's own cancel.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Back key released: dismiss with animation when cancelable
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Only the key-up event of a cancelable dialog is consumed here. Key-down
                        // and non-cancelable cases return false and get the dialog's normal
                        // handling.
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP && isCancelable()) {
                            BaseDialogFragment.this.dismiss();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        View view = getView();
        if (view != null) {
            // Started here rather than in onCreateView, so it runs once the view is attached to
            // the dialog window.
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_scale_in));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Taps outside never close the dialog, so only the back key or code can end it.
            dialog.setCanceledOnTouchOutside(false);
        }
        Dialog sizedDialog = getDialog();
        WindowManager.LayoutParams layoutParams = null;
        Window window = sizedDialog != null ? sizedDialog.getWindow() : null;
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (!(layoutParams == null || window == null)) {
            Resources resources = App.Companion.getInstance().getResources();
            // Width and height come from the application's display metrics, so the window fills
            // the whole screen in pixels.
            layoutParams.width = resources.getDisplayMetrics().widthPixels;
            Resources screenResources = App.Companion.getInstance().getResources();
            layoutParams.height = screenResources.getDisplayMetrics().heightPixels;
            Dialog attributesDialog = getDialog();
            Window attributesWindow = attributesDialog != null ? attributesDialog.getWindow() : null;
            if (attributesWindow != null) {
                attributesWindow.setAttributes(layoutParams);
            }
        }
        Dialog backgroundDialog = getDialog();
        Window backgroundWindow = backgroundDialog != null ? backgroundDialog.getWindow() : null;
        if (backgroundWindow != null) {
            // Replaces the default window background with the app's dialog drawable.
            backgroundWindow.setBackgroundDrawableResource(R.drawable.bg_dialog);
        }
        Dialog fullScreenDialog = getDialog();
        if (fullScreenDialog != null) {
            Window fullScreenWindow = fullScreenDialog.getWindow();
            if (fullScreenWindow != null) {
                // Full screen
                fullScreenWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Integer num = this.layoutRes;
        if (num != null) {
            // Inflated with attachToRoot false, because the dialog attaches the returned view
            // itself.
            this.customView = layoutInflater.inflate(num.intValue(), viewGroup, false);
        }
        View contentView = getContentView();
        if (contentView != null) {
            return contentView;
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy. Clearing them makes the next lookup
        // search the new view.
        clearViewCache();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        Function1<? super Boolean, Unit> listener = this.dismissListener;
        if (listener != null) {
            // The value is true only after dismissByUser. The back key, dismiss() and
            // dismissAllowingStateLoss all report false.
            listener.invoke(Boolean.valueOf(this.dismissedByUser));
        }
    }
}
