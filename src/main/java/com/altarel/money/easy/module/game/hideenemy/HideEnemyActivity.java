package com.altarel.money.easy.module.game.hideenemy;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseGameActivity;
import com.altarel.money.easy.customview.HideEnemyView;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.DisplayUtils;

import kotlin.Unit;

/** Hide Enemy: move out of the way of the enemies' fire until the time is up. */
public final class HideEnemyActivity extends BaseGameActivity<HideEnemyViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_hide_enemy;
    }

    @Override
    public void initViews() {
        final HideEnemyView enemyView = (HideEnemyView) findCachedView(R.id.hideEnemyView);
        // the view's timer only tells the time left; at 0 the game ends here
        enemyView.setOnCountTimeDownListener(left -> {
            AppUtils.setTextFromString((TextView) findCachedView(R.id.hideEnemyTimeTv), DisplayUtils.formatDuration(left, false));
            if (left == 0) {
                HideEnemyView.endGame(enemyView);
            }
            return Unit.INSTANCE;
        });
        findCachedView(R.id.hideEnemyPlayBt).setOnClickListener(it -> {
            // No plays are left, so more plays are offered instead of a start.
            if (((RatingBar) findCachedView(R.id.hideEnemyRatingBar)).getRating() <= 0) {
                showTimesOptionDialog();
            } else {
                it.setVisibility(View.INVISIBLE);
                // The callback gets the seconds survived. That number is both the ad's reward and
                // the score sent.
                enemyView.startGame(seconds -> {
                    it.setVisibility(View.VISIBLE);
                    showRewardAd(seconds, () -> {
                        // The record is sent only from showRewardAd's callback, so only if that
                        // callback runs.
                        getViewModel().requestGameRecord(seconds);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
            }
        });
    }

    @Override
    public void onCoinCountChanged() {
        Report.Info info = App2.AccountManager.getReport().getInfo();
        // The rating comes from the quaternary weight. With no info, the last rating stays.
        if (info != null && info.getQuaternary() != null) {
            ((RatingBar) findCachedView(R.id.hideEnemyRatingBar)).setRating((float) info.getQuaternary().getWeight());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any running round is ended as the screen is destroyed.
        HideEnemyView.endGame((HideEnemyView) findCachedView(R.id.hideEnemyView));
    }
}
