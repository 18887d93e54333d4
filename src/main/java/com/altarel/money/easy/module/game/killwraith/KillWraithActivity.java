package com.altarel.money.easy.module.game.killwraith;

import android.view.View;
import android.widget.RatingBar;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseGameActivity;
import com.altarel.money.easy.customview.KillWraithView;
import com.altarel.money.easy.model2.Report;

import kotlin.Unit;

/** Kill Wraith: fire each wraith's colour at it before it reaches the wizard. */
public final class KillWraithActivity extends BaseGameActivity<KillWraithViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_kill_wraith;
    }

    @Override
    public void initViews() {
        final KillWraithView wraithView = (KillWraithView) findCachedView(R.id.killWraithView);
        // The value the listener gets is the round's score. Play comes back and the reward ad is
        // offered with it.
        wraithView.setCoinChangeListener(hits -> {
            findCachedView(R.id.killWraithPlayBt).setVisibility(View.VISIBLE);
            showRewardAd(hits, () -> {
                getViewModel().requestGameRecord(hits);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        findCachedView(R.id.killWraithPlayBt).setOnClickListener(it -> {
            // No plays are left, so more plays are offered instead of a round.
            if (((RatingBar) findCachedView(R.id.killWraithRatingBar)).getRating() <= 0) {
                showTimesOptionDialog();
            } else {
                it.setVisibility(View.INVISIBLE);
                wraithView.startRound();
            }
        });
        // The colour indices follow the buttons: 0 red, 1 yellow, 2 blue.
        findCachedView(R.id.killWraithRedBt).setOnClickListener(it -> wraithView.fire(0));
        findCachedView(R.id.killWraithYellowBt).setOnClickListener(it -> wraithView.fire(1));
        findCachedView(R.id.killWraithBlueBt).setOnClickListener(it -> wraithView.fire(2));
    }

    @Override
    public void onCoinCountChanged() {
        Report.Info info = App2.AccountManager.getReport().getInfo();
        // The rating comes from the tertiary weight. With no info, the last rating stays.
        if (info != null && info.getTertiary() != null) {
            ((RatingBar) findCachedView(R.id.killWraithRatingBar)).setRating((float) info.getTertiary().getWeight());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((KillWraithView) findCachedView(R.id.killWraithView)).stop();
    }
}
