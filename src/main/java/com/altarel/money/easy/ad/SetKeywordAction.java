package com.altarel.money.easy.ad;

import b.c.b.j;
import b.c.b.k;
import b.n;

import com.XorStringDecoder;

final class SetKeywordAction extends k implements b.c.a.b_2 {

    public static final SetKeywordAction INSTANCE;

    SetKeywordAction() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        applyKeyword((String) o);
        return n.a;
    }

    public final void applyKeyword(String keyword) {
        j.b(keyword, XorStringDecoder.xorDecode(new byte[]{}));
        RewardAdManager2.setPendingNames(RewardAdManager2.INSTANCE, new String[]{keyword});
    }

    static {
        SetKeywordAction instance = new SetKeywordAction();
        INSTANCE = instance;
    }
}
