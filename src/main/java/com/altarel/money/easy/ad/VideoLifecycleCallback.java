package com.altarel.money.easy.ad;

import com.google.android.gms.ads.j;

public final class VideoLifecycleCallback extends j.a_2 {
    VideoLifecycleCallback() {

    }

    @Override
    public void d() {
        super.d();
    }
}
