// Stand-in for android.arch.lifecycle.ViewModelProviders (not served here): a small per-activity ViewModel store, cleared when the activity is destroyed for good.
package android.arch.lifecycle;

import android.support.v4.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProviders {
    /** Store of each live activity instance. */
    private static final Map<FragmentActivity, Map<String, ViewModel>> STORES = new WeakHashMap<>();
    /** Stores of activities destroyed by a configuration change, waiting for the recreated instance (key: class + task). */
    private static final Map<String, Map<String, ViewModel>> HANDOVER = new LinkedHashMap<>();

    private ViewModelProviders() {
    }

    public static ViewModelProvider of(FragmentActivity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity == null");
        }
        synchronized (STORES) {
            Map<String, ViewModel> store = STORES.get(activity);
            if (store == null) {
                // Unlike the library, a recreated activity gets its old store back only through
                // its class name and task id.
                store = HANDOVER.remove(handoverKey(activity));
                if (store == null) {
                    store = new LinkedHashMap<>();
                }
                STORES.put(activity, store);
                activity.getLifecycle().addObserver(new DestroyWatcher(activity));
            }
            return new ViewModelProvider(store);
        }
    }

    private static String handoverKey(FragmentActivity activity) {
        return activity.getClass().getName() + "#" + activity.getTaskId();
    }

    /** Watches the activity's real Lifecycle for ON_DESTROY. */
    private static final class DestroyWatcher implements GenericLifecycleObserver {
        private final FragmentActivity activity;

        DestroyWatcher(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event != Lifecycle.Event.ON_DESTROY) {
                return;
            }
            source.getLifecycle().removeObserver(this);
            Map<String, ViewModel> store;
            synchronized (STORES) {
                store = STORES.remove(activity);
                if (store == null) {
                    return;
                }
                if (activity.isChangingConfigurations()) {
                    // Recreated right away: the new instance picks the same ViewModels up.
                    HANDOVER.put(handoverKey(activity), store);
                    return;
                }
            }
            ViewModel[] models;
            synchronized (store) {
                models = store.values().toArray(new ViewModel[0]);
                store.clear();
            }
            for (ViewModel model : models) {
                model.onCleared();
            }
        }
    }
}
