/*
 * Singleton Function0 that returns a new, empty MutableLiveData of Report.Size on each call;
 * InviteViewModel uses it as its lazy initializer, so it runs once per view model.
 */
package com.altarel.money.easy.module.invite;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.altarel.money.easy.model2.Report;

final class LiveDataInitializer extends Lambda implements Function0 {
    public static final LiveDataInitializer INSTANCE = new LiveDataInitializer();

    @Override
    public Object invoke() {
        return this.createLiveData();
    }

    public final MutableLiveData<Report.Size> createLiveData() {
        return new MutableLiveData<>();
    }

    LiveDataInitializer() {
        // Arity 0 matches Function0's zero-argument invoke.
        super(0);
    }
}
