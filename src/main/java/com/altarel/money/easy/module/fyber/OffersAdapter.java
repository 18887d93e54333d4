package com.altarel.money.easy.module.fyber;

import android.view.View;
import android.widget.ImageView;

import b.c.b.j;
import b.g.f;

import com.XorStringDecoder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.util.ImageLoader;
import com.altarel.money.easy.model.Catalog;

import java.util.List;

public final class OffersAdapter extends com.chad.library.a.a.a_2<Catalog.Item, com.chad.library.a.a.b_2> {
    @Override
    protected void a(com.chad.library.a.a.b_2 helper, Catalog.Item item) {
        if (helper == null)
            return;
        if (item == null) {
            return;
        }
        View tag = helper.c(R.id.fyberIconTag);
        String summary = item.getSummary();
        j.a(tag, XorStringDecoder.xorDecode(new byte[]{}));
        j.a((Object) summary, XorStringDecoder.xorDecode(new byte[]{}));
        tag.setVisibility(!f.a(summary, XorStringDecoder.xorDecode(new byte[]{}), false, 2, null) ? View.VISIBLE : View.INVISIBLE);
        View icon = helper.c(com.altarel.make.money.easy.R.id.fyberIcon);
        j.a(icon, XorStringDecoder.xorDecode(new byte[]{}));
        ImageView iconView = (ImageView) icon;
        Catalog.Item.Thumbnail temp = item.getThumbnail();
        j.a(temp, XorStringDecoder.xorDecode(new byte[]{}));
        String imageUrl = temp.getAlt();
        if (imageUrl == null) {
            Catalog.Item.Thumbnail thumbnail = item.getThumbnail();
            j.a(thumbnail, XorStringDecoder.xorDecode(new byte[]{}));
            imageUrl = thumbnail.getHref();
            j.a((Object) imageUrl, XorStringDecoder.xorDecode(new byte[]{}));
        }
        ImageLoader.loadUrl(iconView, imageUrl);
        helper.a(com.altarel.make.money.easy.R.id.fyberTitle, (CharSequence) item.getId());
        helper.a(R.id.fyberDes, (CharSequence) item.getTitle());
        helper.a(com.altarel.make.money.easy.R.id.fyberCoin, (CharSequence) (XorStringDecoder.xorDecode(new byte[]{}) + item.getCount()));
    }

    public OffersAdapter(List data) {
        super(R.layout.rcv_fyber_api, data);
        j.b(data, XorStringDecoder.xorDecode(new byte[]{}));
    }
}
