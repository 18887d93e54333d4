package com.altarel.money.easy.module.invite;

import android.arch.lifecycle.MutableLiveData;

import b.c.a.a_2;
import b.c.b.j;
import b.c.b.n;
import b.c.b.p;
import b.c_2;
import b.d_2;
import b.e.e_2;

import com.XorStringDecoder;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.baselib.basefram.BaseNetApiViewModel;
import com.altarel.money.easy.util.AdFetcher;

import java.util.List;

public final class InviteViewModel extends BaseNetApiViewModel {
    private final c_2 liveData$delegate = d_2.a((a_2)LiveDataInitializer.INSTANCE);
    static final e_2[] propertyRefs = new e_2[] {(e_2)p.a(new n(p.a(InviteViewModel.class), XorStringDecoder.xorDecode(new byte[] {}), XorStringDecoder.xorDecode(new byte[] {})))};

    // Lazily created holder for the invite info.
    public final MutableLiveData<Report.Size> getLiveData() {
        c_2 lazy = this.liveData$delegate;
        e_2 property = propertyRefs[0];
        return (MutableLiveData)lazy.a();
    }

    @Override
    public List<String> getTopics() {
        return b.a.h.c(new String[]{});
    }

    @Override
    public void onDataReceived(String api, com.google.gson.b.h<String, Object> data) {
        j.b(api, XorStringDecoder.xorDecode(new byte[] {}));
        j.b(data, XorStringDecoder.xorDecode(new byte[] {}));
        if(api.hashCode() == 2059005481 && api.equals(XorStringDecoder.xorDecode(new byte[] {}))) {
            Report.Size size = ((Report)this.fromJson(data, Report.class)).getSize();
            if(size != null) {
                this.getLiveData().postValue(size);
            }
        }

    }

    public final void refreshInviteInfo() {
        if(App2.AccountManager.getReport().getSize() != null) {
            this.getLiveData().postValue(App2.AccountManager.getReport().getSize());
        } else {
            AdFetcher.sendPackageNames(b.a.h.c(new String[]{}));
        }

    }
}
