package com.altarel.money.easy.module.game.frogjump;

import android.view.View;
import android.widget.RatingBar;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.customview.CoinCountTextView;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.util.AppUtils;

import java.util.Arrays;

import kotlin.Unit;

/** Frog Jump: jump to the side of the next stone, collecting the coins on the way. */
public final class FrogJumpActivity extends BaseActivity<FrogJumpViewModel> {

    /**
     * This is the side of the next stone. restart and advance both return it, so it is replaced
     * after each one.
     */
    private boolean nextLeft;

    @Override
    public int getLayoutId() {
        return R.layout.activity_frog_jump;
    }

    @Override
    public void initViews() {
        final FrogJumpView jumpView = (FrogJumpView) findCachedView(R.id.frogJumpView);
        jumpView.setGameFinishListener(coins -> {
            endGame(coins);
            return Unit.INSTANCE;
        });
        findCachedView(R.id.clickFinishView).setOnClickListener(it -> onBackPressed());
        ((CoinCountTextView) findCachedView(R.id.coinCountTextView)).setOnTextChangeListener(() -> {
            Report.Info info = App2.AccountManager.getReport().getInfo();
            // The rating gates Play. Without info or a maximum, the rating keeps its last value.
            if (info != null && info.getMaximum() != null) {
                ((RatingBar) findCachedView(R.id.frogJumpRatingBar)).setRating((float) info.getMaximum().getMean());
            }
            return Unit.INSTANCE;
        });
        findCachedView(R.id.frogJumpPlayBt).setOnClickListener(it -> {
            // A rating of 0 or less means no plays are left, so more plays are offered instead of
            // a start.
            if (((RatingBar) findCachedView(R.id.frogJumpRatingBar)).getRating() <= 0) {
                // The first callback refreshes the settings. The second gets whether the reward
                // was earned: true fetches coin info, false shows an error toast.
                RewardAdManager2.showOptionDialog$default(RewardAdManager2.INSTANCE, this, AdPlacements.GameType.FROG_JUMP, () -> {
                    getViewModel().requestSettings();
                    return Unit.INSTANCE;
                }, rewarded -> {
                    if ((Boolean) rewarded) {
                        getViewModel().requestCoinInfo();
                    } else {
                        AppUtils.showToastResource(this, R.string.error_when_get_times);
                    }
                    return Unit.INSTANCE;
                }, null, 16, null);
            } else {
                // The side buttons appear only after restart has set nextLeft, so no jump can be
                // checked against a stale side.
                it.setVisibility(View.INVISIBLE);
                nextLeft = jumpView.restart();
                findCachedView(R.id.frogJumpButtons).setVisibility(View.VISIBLE);
            }
        });
        findCachedView(R.id.frogJumpLeftBt).setOnClickListener(it -> jump(true));
        findCachedView(R.id.frogJumpRightBt).setOnClickListener(it -> jump(false));
    }

    // A jump to the side of the next stone lands on it; the other side is a fall
    private void jump(boolean left) {
        FrogJumpView jumpView = (FrogJumpView) findCachedView(R.id.frogJumpView);
        if (left == nextLeft) {
            nextLeft = jumpView.advance();
        } else {
            // A jump to the wrong side ends the game with the coins collected so far.
            endGame(jumpView.getCoinNum());
        }
    }

    private void endGame(final int coins) {
        // The side buttons swap back to Play, so the next round passes the rating check again.
        findCachedView(R.id.frogJumpButtons).setVisibility(View.INVISIBLE);
        findCachedView(R.id.frogJumpPlayBt).setVisibility(View.VISIBLE);
        // The score is sent only when the dialog's result is 0. Any other result leaves it unsent.
        RewardAdManager2.showTimesDialog$default(RewardAdManager2.INSTANCE, this, coins, result -> {
            if (((Integer) result) == 0) {
                getViewModel().requestGameRecord(coins);
            }
            return Unit.INSTANCE;
        }, AdPlacements.GameType.FROG_JUMP, null, 16, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String[] names = RewardAdManager2.INSTANCE.getDefaultNames();
        // On leaving, the first ready ad among the default names is shown. copyOf hands the call a
        // copy of the names array.
        AdManager.showFirstReadyAd$default(AdManager.INSTANCE, Arrays.copyOf(names, names.length), null, null, 6, null);
    }
}
