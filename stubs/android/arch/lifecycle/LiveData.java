// Stand-in for android.arch.lifecycle.LiveData (not served here): a value holder whose observers follow their owner's real Lifecycle.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the library class, this stub has no onActive or onInactive hooks, no removeObserver and
 * no observeForever.
 */
public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    /** Observers in registration order; touched on the main thread only. */
    private final Map<Observer<T>, Binding> bindings = new LinkedHashMap<>();
    private Object data = NOT_SET;
    private int version = -1;

    private final Object postLock = new Object();
    private Object pending = NOT_SET;
    private Handler mainHandler;

    /**
     * Adds an observer that gets values while the owner is at least STARTED (the latest value when it
     * becomes active) and is dropped when the owner is DESTROYED.
     */
    public void observe(LifecycleOwner owner, Observer<T> observer) {
        checkMainThread("observe");
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Binding existing = bindings.get(observer);
        if (existing != null) {
            if (existing.owner != owner) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }
            return;
        }
        Binding binding = new Binding(owner, observer);
        bindings.put(observer, binding);
        // The registry replays the events up to the current state, which delivers the value if active.
        owner.getLifecycle().addObserver(binding);
    }

    public T getValue() {
        Object value = data;
        return value == NOT_SET ? null : cast(value);
    }

    /** Sets the value and dispatches it to active observers; main thread only. */
    protected void setValue(T value) {
        checkMainThread("setValue");
        version++;
        data = value;
        for (Binding binding : new ArrayList<>(bindings.values())) {
            binding.deliver();
        }
    }

    /** Sets the value from any thread; the main thread applies the last posted value. */
    protected void postValue(T value) {
        boolean schedule;
        synchronized (postLock) {
            schedule = pending == NOT_SET;
            pending = value;
            if (schedule && mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        if (schedule) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Object value;
                    synchronized (postLock) {
                        value = pending;
                        pending = NOT_SET;
                    }
                    setValue(LiveData.this.<T>cast(value));
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private <V> V cast(Object value) {
        return (V) value;
    }

    private static void checkMainThread(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    /** Ties one observer to its owner's Lifecycle. */
    private final class Binding implements GenericLifecycleObserver {
        final LifecycleOwner owner;
        final Observer<T> observer;
        boolean active;
        int lastVersion = -1;

        Binding(LifecycleOwner owner, Observer<T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (event == Lifecycle.Event.ON_DESTROY || state == Lifecycle.State.DESTROYED) {
                active = false;
                bindings.remove(observer);
                owner.getLifecycle().removeObserver(this);
                return;
            }
            active = state.isAtLeast(Lifecycle.State.STARTED);
            deliver();
        }

        void deliver() {
            if (!active || bindings.get(observer) != this || data == NOT_SET) {
                return;
            }
            if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                active = false;
                return;
            }
            if (lastVersion >= version) {
                return;
            }
            lastVersion = version;
            observer.onChanged(LiveData.this.<T>cast(data));
        }
    }
}
