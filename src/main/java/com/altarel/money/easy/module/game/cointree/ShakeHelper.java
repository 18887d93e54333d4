/*
 * Detects shakes from the accelerometer and answers each one with a short vibration and the
 * onShake callback. Lifecycle callbacks drive it: onCreate fetches the sensor and vibrator
 * services when the owner is an Activity, onStart and onResume register this object as the
 * accelerometer listener, and onPause unregisters it and clears the listening flag.
 * onSensorChanged ignores readings while that flag is false, so readings are acted on only between
 * a resume and the next pause. With a non-Activity owner both managers stay null and every sensor
 * and vibrator step is skipped.
 */
package com.altarel.money.easy.module.game.cointree;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TypeCastException;
import kotlin.Unit;

import com.XorStringDecoder;
import com.altarel.money.easy.baselib.basefram.WithParamsLifecycleObserver;

public final class ShakeHelper implements WithParamsLifecycleObserver, SensorEventListener {
    /**
     * Null until onCreate runs with an Activity owner; each use checks for null.
     */
    private SensorManager sensorManager;
    /**
     * Set in onResume and cleared in onPause; onSensorChanged returns at once while it is false.
     */
    private boolean listening;
    private Vibrator vibrator;
    /**
     * Run for every reading over the threshold, with no debounce, so one sustained shake can fire
     * it several times.
     */
    private kotlin.jvm.functions.Function0<Unit> onShake;

    public ShakeHelper(kotlin.jvm.functions.Function0<Unit> onShake) {
        this.onShake = onShake;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
        WithParamsLifecycleObserver.LifecycleObserverDefaults.onCreate(this, owner);
        // Any other owner leaves both services null, so nothing is ever registered.
        if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Object systemService = activity.getSystemService(XorStringDecoder.xorDecode(new byte[]{}));
            // A null service is reported as a failed cast to a non-null type, and onCreate stops
            // here.
            if (systemService == null) {
                throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
            } else {
                this.sensorManager = (SensorManager) systemService;
                Object vibrator = activity.getSystemService(XorStringDecoder.xorDecode(new byte[]{}));
                if (vibrator == null) {
                    throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
                } else {
                    this.vibrator = (Vibrator) vibrator;
                }
            }
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
        WithParamsLifecycleObserver.LifecycleObserverDefaults.onDestroy(this, owner);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifeChange(LifecycleOwner owner, Lifecycle.Event event) {
        Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(event, XorStringDecoder.xorDecode(new byte[]{}));
        WithParamsLifecycleObserver.LifecycleObserverDefaults.onLifeChange(this, owner, event);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
        WithParamsLifecycleObserver.LifecycleObserverDefaults.onPause(this, owner);
        SensorManager manager = this.sensorManager;
        if (manager != null) {
            // unregisterListener with only the listener drops it from every sensor, which covers
            // the registrations made in both onStart and onResume.
            manager.unregisterListener((SensorEventListener) this);
        }
        // Cleared even without a manager, so any reading delivered after this point is ignored.
        this.listening = false;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
        WithParamsLifecycleObserver.LifecycleObserverDefaults.onResume(this, owner);
        // listens again after a pause, which stopped it
        SensorManager manager = this.sensorManager;
        if (manager != null) {
            // getDefaultSensor returns null on a device without an accelerometer.
            manager.registerListener((SensorEventListener) this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Set even when the manager is null; then no readings arrive, so the flag alone changes
        // nothing.
        this.listening = true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!this.listening) {
            return;
        }

        if (event != null) {
            // For TYPE_ACCELEROMETER, values 0 to 2 are the acceleration in m/s² along x, y and z,
            // gravity included.
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Logs every reading taken while listening.
            Log.i(this.getClass().getSimpleName(),
                    XorStringDecoder.xorDecode(new byte[]{}) + x +
                            XorStringDecoder.xorDecode(new byte[]{}) + y +
                            XorStringDecoder.xorDecode(new byte[]{}) + z);
            // A shake is any axis exceeding the acceleration threshold
            if (!(Math.abs(x) > (float) 19) && !(Math.abs(y) > (float) 19) && !(Math.abs(z) > (float) 19)) {
            } else {
                // Example: a reading of (2, 21, 9.8) counts as a shake because 21 > 19, while a
                // device at rest shows about 9.8 on one axis and stays under the threshold of
                // roughly twice gravity.
                Vibrator vibrator = this.vibrator;
                if (vibrator != null) {
                    // A 200 ms pulse; the app needs the VIBRATE permission for this call.
                    vibrator.vibrate(200L);
                }

                // Runs on the thread that delivers sensor readings, which is the main thread when
                // registerListener is called without a Handler.
                this.onShake.invoke();
            }
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
        WithParamsLifecycleObserver.LifecycleObserverDefaults.onStart(this, owner);
        SensorManager manager = this.sensorManager;
        if (manager != null) {
            SensorEventListener listener = (SensorEventListener) this;
            Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // This registers but does not set listening, so readings are ignored until onResume
            // sets the flag.
            manager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
        WithParamsLifecycleObserver.LifecycleObserverDefaults.onStop(this, owner);
    }
}
