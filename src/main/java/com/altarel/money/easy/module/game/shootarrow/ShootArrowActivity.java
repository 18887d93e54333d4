package com.altarel.money.easy.module.game.shootarrow;

import android.view.View;
import android.widget.RatingBar;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseGameActivity;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;

import java.util.List;

import kotlin.Unit;

/** Shoot Arrow: pull the bow and let go; the nearer the moving target's centre, the more coins. */
public final class ShootArrowActivity extends BaseGameActivity<ShootArrowViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_shoot_arrow;
    }

    @Override
    public void initViews() {
        final ShootArrowView arrowView = (ShootArrowView) findCachedView(R.id.shootArrowView);
        arrowView.setShootResultListener(score -> {
            // score 1..4 wins the coins of that place in the options table, as the view shows them
            Detail detail = App2.AccountManager.getDetail();
            List<Integer> values = detail == null || detail.getContent() == null || detail.getContent().getOptions() == null
                    ? null : detail.getContent().getOptions().getValues();
            // Score 0 or a missing table gives 0 coins. Otherwise the coins are at index score-1:
            // score 2 with values [5, 10, 20, 50] gives 10.
            final int coins = score == 0 || values == null ? 0 : values.get(score - 1);
            // The view is reset before the ad, so the next Play starts from a fresh bow.
            arrowView.reset();
            findCachedView(R.id.shootArrowPlayBt).setVisibility(View.VISIBLE);
            showRewardAd(coins, () -> {
                getViewModel().requestGameRecord(coins);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        findCachedView(R.id.shootArrowPlayBt).setOnClickListener(it -> {
            if (((RatingBar) findCachedView(R.id.shootArrowRatingBar)).getRating() <= 0) {
                showTimesOptionDialog();
            } else {
                it.setVisibility(View.INVISIBLE);
                // Play stays hidden from here until the shot's result arrives.
                arrowView.prepare();
            }
        });
    }

    @Override
    public void onCoinCountChanged() {
        Report.Info info = App2.AccountManager.getReport().getInfo();
        // Unlike the other games, the rating is the dimensions' height, which is passed without a
        // cast.
        if (info != null && info.getDimensions() != null) {
            ((RatingBar) findCachedView(R.id.shootArrowRatingBar)).setRating(info.getDimensions().getHeight());
        }
    }
}
