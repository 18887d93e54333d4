/*
 * Handles a click on one digger tile: it turns swapping off, exchanges the clicked tile's number
 * with the first tile's, and has the tile run shakeAndReveal over all tiles. When that finishes, a
 * reward ad is shown for the number that moved onto the clicked tile, with RestartAction as its
 * callback, which resets the game in the view model, resets every tile and shows the play button
 * again. Swapping stays off until DiggerActivity receives the next game state.
 */
package com.altarel.money.easy.module.game.digger;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.XorStringDecoder;
import com.altarel.money.easy.customview.DiggerView;
import com.altarel.money.easy.customview.FontTextView;

import java.util.List;

final class ItemClickListener implements View.OnClickListener {
    final DiggerView diggerView;
    final DiggerActivity activity;

    ItemClickListener(DiggerView diggerView, DiggerActivity activity) {
        this.diggerView = diggerView;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Ignores clicks before a game state has loaded or while an earlier click is still being
        // handled.
        if (!DiggerActivity.isSwapEnabled(this.activity)) {
            return;
        }
        // Cleared before any other work, so a quick tap on another tile during the animation is
        // dropped.
        DiggerActivity.setSwapEnabled(this.activity, false);
        // Swap the clicked view's number with the first view's number
        final int firstTextNum = ((DiggerView) DiggerActivity.getDiggerViews(this.activity).get(0)).getTextNum();
        // Example: if tile 0 shows 5 and the clicked tile 4 shows -1, tile 4 ends up with 5, tile
        // 0 with -1, and 5 goes to showRewardAd; clicking tile 0 itself swaps it with itself and
        // changes nothing.
        int clickedTextNum = this.diggerView.getTextNum();
        this.diggerView.setTextNum(firstTextNum);
        ((DiggerView) DiggerActivity.getDiggerViews(this.activity).get(0)).setTextNum(clickedTextNum);
        this.diggerView.shakeAndReveal(DiggerActivity.getDiggerViews(this.activity), (Runnable) (new Runnable() {
            @Override
            public final void run() {
                final class RestartAction extends Lambda implements Function0 {
                    RestartAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        restart();
                        return Unit.INSTANCE;
                    }

                    public final void restart() {
                        ((DiggerViewModel) ItemClickListener.this.activity.getViewModel()).resetGame();
                        // Every tile is reset, not just the clicked one, after the reset request
                        // has been sent.
                        for (DiggerView view : (List<DiggerView>) DiggerActivity.getDiggerViews(ItemClickListener.this.activity)) {
                            view.resetState();
                        }
                        FontTextView playButton = (FontTextView) ItemClickListener.this.activity.findCachedView(com.altarel.money.easy.R.id.playBt);
                        Intrinsics.checkExpressionValueIsNotNull(playButton, XorStringDecoder.xorDecode(new byte[]{}));
                        // The button comes back so a new round can start; swapping stays off until
                        // a new state is posted.
                        playButton.setVisibility(View.VISIBLE);
                    }
                }
                // firstTextNum was captured before the swap, so the ad gets the value now shown on
                // the clicked tile.
                ItemClickListener.this.activity.showRewardAd(firstTextNum, (Function0) new RestartAction());
            }
        }));
    }
}
