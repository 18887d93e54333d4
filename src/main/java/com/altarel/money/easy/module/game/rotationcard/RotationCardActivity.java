package com.altarel.money.easy.module.game.rotationcard;

import android.view.View;
import android.widget.RatingBar;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseGameActivity;
import com.altarel.money.easy.customview.RotationCardsView;
import com.altarel.money.easy.model2.Report;

import kotlin.Unit;

/** Rotation Card: turn the cards two at a time and match all the pairs. */
public final class RotationCardActivity extends BaseGameActivity<RotationCardViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_rotation_card;
    }

    @Override
    public void initViews() {
        // the cards are dealt (shown) on play; hidden, they take no taps
        final RotationCardsView cardsView = (RotationCardsView) findCachedView(R.id.rotationCardsView);
        // pairs is the round's score, used both for the ad and for the record.
        cardsView.setOnGameFinish(pairs -> {
            cardsView.setVisibility(View.INVISIBLE);
            findCachedView(R.id.rotationCardPlayBt).setVisibility(View.VISIBLE);
            showRewardAd(pairs, () -> {
                getViewModel().requestGameRecord(pairs);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        findCachedView(R.id.rotationCardPlayBt).setOnClickListener(it -> {
            // No plays are left, so more plays are offered instead of a deal.
            if (((RatingBar) findCachedView(R.id.rotationCardRatingBar)).getRating() <= 0) {
                showTimesOptionDialog();
            } else {
                it.setVisibility(View.INVISIBLE);
                // The cards are reset before they are shown, so the previous round's cards are
                // never visible.
                cardsView.reset();
                cardsView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCoinCountChanged() {
        Report.Info info = App2.AccountManager.getReport().getInfo();
        // The rating comes from the median's mean. With no info, the last rating stays.
        if (info != null && info.getMedian() != null) {
            ((RatingBar) findCachedView(R.id.rotationCardRatingBar)).setRating((float) info.getMedian().getMean());
        }
    }
}
