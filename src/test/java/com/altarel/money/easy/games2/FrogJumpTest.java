/*
 * Robolectric tests of the frog-jump game, played through its own buttons with the Games helpers.
 * Each test clears the static account state and grants one play before it opens the screen. Rows
 * are read by binding fresh view holders from the board's adapter, so a test can see which stone
 * is safe and where the coins lie whether or not a row is on screen. The first test plays a short
 * losing round and then a full board; the second checks that an account with no coin count gets no
 * coins on the board.
 */
package com.altarel.money.easy.games2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.game.frogjump.FrogJumpActivity;
import com.altarel.money.easy.module.game.frogjump.FrogJumpView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.altarel.money.easy.games2.Games.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FrogJumpTest {

    /**
     * Set only by open(), so a test must call open() before row(), left() or jump().
     */
    private FrogJumpActivity activity;
    private FrogJumpView board;

    @Before
    public void setUp() {
        reset();
        // One play left, read from the "maximum" field as a mean of 1.0; without it the play
        // button would not start a round.
        plays("maximum", with(new Report.Info.Aggregate(), "mean", 1.0));
    }

    private void open() {
        activity = Games.open(FrogJumpActivity.class);
        board = activity.findViewById(R.id.frogJumpView);
    }

    /** The row as the board shows it: which stone, and whether a coin lies on it. */
    private View row(int position) {
        // A throwaway holder of view type 0 is bound to the position, so rows that are not laid
        // out can still be read.
        RecyclerView.Adapter adapter = board.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(board, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private boolean left(int position) {
        return row(position).findViewById(R.id.leftIv).getVisibility() == View.VISIBLE;
    }

    private void jump(boolean left) {
        tap(activity, left ? R.id.frogJumpLeftBt : R.id.frogJumpRightBt);
        // Two 10 ms clock steps, so the jump's animation frames run before the next tap.
        idle(20);
    }

    @Test
    public void playBuildsTheBoardRightJumpsCollectCoinsAndAFallOrTheLastRowEndsTheGame() {
        // more coins asked for than the 65 rows past the start can hold
        Detail.Content content = with(new Detail.Content(), "stats", with(new Detail.Content.Stat(), "count", 100));
        // The detail asks for 100 coins, but only rows 4 to 68 (65 rows) can carry one; this sets
        // the 65 expected below.
        App2.AccountManager.setDetail(with(new Detail(), "content", content));
        open();
        tap(activity, R.id.frogJumpPlayBt);
        // The board is built on play with 70 rows.
        assertEquals(70, board.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frogJumpButtons).getVisibility());
        board.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));

        // the frog starts below row 3; row 4 on all carry a coin
        jump(left(3));
        jump(left(4));
        assertEquals(1, board.getCoinNum());
        // Jumping to the side without a stone is a fall, which ends the round with the one coin
        // from row 4.
        jump(!left(5));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.frogJumpButtons).getVisibility());
        assertEquals("You won 1 coins", result(activity));
        confirm(activity);
        // Confirming the result dialog sends exactly one envelope, counted from the "App" log.
        assertEquals(1, sends());

        tap(activity, R.id.frogJumpPlayBt);
        // Jumps land on rows 3 to 68, 66 jumps in all; the coins on rows 4 to 68 give 65, and
        // landing on the last row ends the game.
        for (int position = 3; position < 69; position++) {
            jump(left(position));
        }
        assertEquals("You won 65 coins", result(activity));
    }

    @Test
    public void noCoinsAskedForPutsNoCoinOnTheBoard() {
        open();
        tap(activity, R.id.frogJumpPlayBt);
        // Every row 0 to 69 is checked on both sides, since a coin could lie left or right.
        for (int position = 0; position < 70; position++) {
            View row = row(position);
            assertFalse(row.findViewById(R.id.leftCoinIv).getVisibility() == View.VISIBLE
                    || row.findViewById(R.id.rightCoinIv).getVisibility() == View.VISIBLE);
        }
    }
}
