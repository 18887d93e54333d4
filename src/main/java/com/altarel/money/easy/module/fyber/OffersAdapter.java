/*
 * Binds each Catalog.Item to an rcv_fyber_api row. It toggles a tag badge by the summary's prefix,
 * loads the icon from the thumbnail's alt URL or else its href, and fills the title, description
 * and coin text.
 */
package com.altarel.money.easy.module.fyber;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.XorStringDecoder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.util.ImageLoader;
import com.altarel.money.easy.model.Catalog;

import java.util.List;

public final class OffersAdapter extends BaseQuickAdapter<Catalog.Item, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, Catalog.Item item) {
        if (helper == null)
            return;
        if (item == null) {
            return;
        }
        View tag = helper.getView(R.id.fyberIconTag);
        String summary = item.getSummary();
        Intrinsics.checkExpressionValueIsNotNull(tag, XorStringDecoder.xorDecode(new byte[]{}));
        // summary must be non-null here, otherwise the Kotlin check throws before the prefix test.
        Intrinsics.checkExpressionValueIsNotNull((Object) summary, XorStringDecoder.xorDecode(new byte[]{}));
        // The badge shows when the summary does not start with the decoded prefix, compared
        // case-sensitively because ignoreCase is false; otherwise it is hidden but keeps its
        // space.
        tag.setVisibility(!StringsKt.startsWith(summary, XorStringDecoder.xorDecode(new byte[]{}), false) ? View.VISIBLE : View.INVISIBLE);
        View icon = helper.getView(R.id.fyberIcon);
        Intrinsics.checkExpressionValueIsNotNull(icon, XorStringDecoder.xorDecode(new byte[]{}));
        ImageView iconView = (ImageView) icon;
        Catalog.Item.Thumbnail itemThumbnail = item.getThumbnail();
        Intrinsics.checkExpressionValueIsNotNull(itemThumbnail, XorStringDecoder.xorDecode(new byte[]{}));
        String imageUrl = itemThumbnail.getAlt();
        if (imageUrl == null) {
            Catalog.Item.Thumbnail thumbnail = item.getThumbnail();
            Intrinsics.checkExpressionValueIsNotNull(thumbnail, XorStringDecoder.xorDecode(new byte[]{}));
            imageUrl = thumbnail.getHref();
            // href is required when alt is null; if both are null the check throws.
            Intrinsics.checkExpressionValueIsNotNull((Object) imageUrl, XorStringDecoder.xorDecode(new byte[]{}));
        }
        ImageLoader.load(iconView, imageUrl);
        // Item id fills the title view and item title the description, the same pairing the task
        // dialog uses.
        helper.setText(R.id.fyberTitle, (CharSequence) item.getId());
        helper.setText(R.id.fyberDes, (CharSequence) item.getTitle());
        // Coin text is the decoded prefix followed by the count, so a count of 300 ends in 300.
        helper.setText(R.id.fyberCoin, (CharSequence) (XorStringDecoder.xorDecode(new byte[]{}) + item.getCount()));
    }

    public OffersAdapter(List data) {
        super(R.layout.rcv_fyber_api, data);
        // The null check runs after super because the superclass call must come first.
        Intrinsics.checkParameterIsNotNull(data, XorStringDecoder.xorDecode(new byte[]{}));
    }
}
