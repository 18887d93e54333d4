/*
 * Lazily creates HideEnemyView's right move button, adds it to the owner and wires its touches.
 * Pressing starts the person toward the right limit. Releasing stops the person or, if the left
 * button is still held, sends it toward the left limit. HideEnemyView's constructor reads this
 * lazy value, so the button exists from construction.
 */
package com.altarel.money.easy.customview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.XorStringDecoder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.util.DisplayUtils;

final class RightMoveButtonFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ClickScaleImageView createRightButton() {
        final ClickScaleImageView button = new ClickScaleImageView(this.owner.getContext());
        button.setImageResource(R.drawable.btn_enemy_right);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        // 8388693 is Gravity.BOTTOM | END, so this button sits at the end side opposite the left
        // one, 220 dp above the bottom. The 16 dp padding enlarges the view that takes touches.
        params.gravity = 8388693;
        params.bottomMargin = (int) DisplayUtils.dpToPx(220.0F);
        final int padding = (int) DisplayUtils.dpToPx(16.0F);
        button.setPadding(padding, padding, padding, padding);
        this.owner.addView((View) button, (ViewGroup.LayoutParams) params);
        button.addWord(R.string.right);
        button.setTouchListener((kotlin.jvm.functions.Function1) (new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object event) {
                this.handleTouch((MotionEvent) event);
                return Unit.INSTANCE;
            }

            public final void handleTouch(MotionEvent $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, XorStringDecoder.xorDecode(new byte[]{}));
                // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Every other
                // action, such as a move, is ignored.
                switch ($receiver.getAction()) {
                    case 0:
                        // The flag is set before moving, so the left button's release handler can
                        // see that right is still held.
                        HideEnemyView.setRightPressed(owner, true);
                        // maxMoveDis is the right limit. Example: owner 1080 wide and person 200
                        // wide give 440.
                        HideEnemyView.movePersonTo(owner, HideEnemyView.maxMoveDisOf(owner));
                        break;
                    case 1:
                    case 3:
                        HideEnemyView.setRightPressed(owner, false);
                        // Both buttons can be held at once. Releasing one hands control to the
                        // other instead of stopping, and a cancel is treated like a release.
                        if (!HideEnemyView.isLeftPressed(owner)) {
                            HideEnemyView.stopPersonMove(owner);
                        } else {
                            HideEnemyView.movePersonTo(owner, -HideEnemyView.maxMoveDisOf(owner));
                        }
                    default:
                }

            }
        }));
        button.setClickable(true);
        return button;
    }

    @Override
    public Object invoke() {
        return this.createRightButton();
    }

    RightMoveButtonFactory(HideEnemyView owner) {
        super(0);
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
