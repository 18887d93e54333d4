package com.altarel.money.easy.dialog;

import android.os.Bundle;
import android.view.View;

import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The "watch a video for more plays" dialog of a game: OK hands the dialog to its callback, the close button closes it. */
public final class AdPlacements extends BaseDialogFragment {

    /** The games and screens whose plays or coins the dialogs are about. */
    public enum GameType {
        /**
         * getName sends name() unchanged, so renaming a constant changes what the server receives.
         * That includes the lower-case luckSpin.
         */
        COIN_TREE, luckSpin, MONEY_HOOK, VIDEO_COIN, DIGGER, FROG_JUMP, SHOOT_ARROW, KILL_WRAITH, HIDE_ENEMY, ROTATION_CARD;

        /** The name the game server knows it by. */
        public String getName() {
            return name();
        }
    }

    private GameType gameType;
    /**
     * When set, OK does not close the dialog; the callback gets the dialog and must dismiss it
     * itself.
     */
    private Function1<? super AdPlacements, Unit> callback;

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public void setCallback(Function1<? super AdPlacements, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutRes(Integer.valueOf(R.layout.dialog_watch_video));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((FontTextView) getCachedView(R.id.watchVideoDialogOkBt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                if (callback != null) {
                    callback.invoke(AdPlacements.this);
                } else {
                    dismiss();
                }
            }
        });
        ((ClickScaleImageView) getCachedView(R.id.watchVideoDialogCloseIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                dismiss();
            }
        });
    }
}
