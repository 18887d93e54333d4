/*
 * A flip card for a matching game: a FrameLayout holding two stacked ImageViews that are created
 * lazily but forced in the constructors. flipToBack turns the card in two 400 ms quarter turns,
 * swapping which image is visible at the edge-on midpoint, then reports true to the listener. It
 * also starts a thread that, after autoFlipDelayMs, posts flipBack if the card is still face up
 * from that same flip. flipBack reverses the turn and reports false before animating. checkMatch
 * compares two face-up cards by bottom resource. The flippable and flipping flags gate every move,
 * and reset restores the starting state.
 */
package com.altarel.money.easy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.functions.Function2;
import kotlin.LazyKt;
import kotlin.Unit;

import com.altarel.money.easy.R;

public final class RotationCardView extends FrameLayout {
    /**
     * How long the background thread sleeps before turning a face-up card back automatically.
     */
    private long autoFlipDelayMs = 3000;
    /**
     * Resource shown after the flip; checkMatch also compares it to decide whether two cards
     * match.
     */
    private int bottomCoverImgRes = R.drawable.orange_card;
    /**
     * True while the card is face down and ready to turn. It is cleared at the start of flipToBack
     * and set by flipBack, fadeOut and reset. It is volatile because the delay thread reads it.
     */
    private volatile boolean flippable = true;
    /**
     * True while a two-step turn animation runs. Both flip methods refuse to start during it.
     */
    private boolean flipping;
    // counts the turns to the face, so that a delay thread only turns back the turn that started it
    private int flipCount;
    private Function2<? super RotationCardView, ? super Boolean, Unit> rotationListener;
    private int topCoverImgRes = R.drawable.card_back;
    // Image views are created and added on first access
    private final kotlin.Lazy topImageView = LazyKt.lazy(new TopImageCreator(this));
    private final kotlin.Lazy bottomImageView = LazyKt.lazy(new BottomImageCreator(this));

    public RotationCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The bottom image is added first, so the top image, added second, is drawn above it by
        // FrameLayout.
        getBottomImageView();
        getTopImageView();
    }

    public RotationCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getBottomImageView();
        getTopImageView();
    }

    public RotationCardView(Context context) {
        super(context);
        getBottomImageView();
        getTopImageView();
    }

    private final ImageView getBottomImageView() {
        kotlin.Lazy lazy = this.bottomImageView;
        return (ImageView) lazy.getValue();
    }

    private final ImageView getTopImageView() {
        kotlin.Lazy lazy = this.topImageView;
        return (ImageView) lazy.getValue();
    }

    public final void flipToBack() {
        if (this.flippable && !this.flipping) {
            this.flippable = false;
            this.flipping = true;
            // After the first 90 degrees the card is edge-on, so swapping visibility there is not
            // seen.
            animate().rotationY(getRotationY() + 90.0f).setDuration(400).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    RotationCardView.this.getTopImageView().setVisibility(4);
                    RotationCardView.this.getBottomImageView().setVisibility(0);
                    // The second quarter turn brings the card to 180 degrees past where it
                    // started, where the pre-rotated bottom image reads correctly. The listener
                    // fires only after the full turn.
                    RotationCardView.this.animate().setDuration(400).rotationY(RotationCardView.this.getRotationY() + 90.0f).withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            RotationCardView.this.flipping = false;
                            Function2<RotationCardView, Boolean, Unit> onRotationListener = RotationCardView.this.getOnRotationListener();
                            if (onRotationListener != null) {
                                onRotationListener.invoke(RotationCardView.this, Boolean.valueOf(true));
                            }
                        }
                    }).start();
                }
            }).start();
            // Turn the card back again if it is still face up after the delay
            final int flip = ++this.flipCount;
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        Thread.sleep(RotationCardView.this.autoFlipDelayMs);
                        // This check runs on the background thread; flipBack checks the flags
                        // again on the UI thread.
                        if (!RotationCardView.this.flippable) {
                            RotationCardView.this.post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (flip == RotationCardView.this.flipCount) {
                                        RotationCardView.this.flipBack();
                                    }
                                }
                            });
                        }
                    } catch (Throwable thrown) {
                        // An InterruptedException from sleep, or any other throwable, escapes
                        // unchanged and ends the thread.
                        throw rethrow(thrown);
                    }
                }

                // Lets a checked exception escape without declaring it
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }).start();
        }
    }

    public final void fadeOut() {
        // Setting flippable makes checkMatch and any pending auto flip back treat the card as not
        // face up, so flipBack returns early.
        this.flippable = true;
        animate().alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public final void run() {
                // INVISIBLE (4) hides the card but keeps its space in the layout.
                RotationCardView.this.setVisibility(4);
            }
        }).start();
    }

    public final void flipBack() {
        // Only a face-up card that is not mid-animation turns back. A call made while the flip to
        // the face is still running is ignored.
        if (!this.flipping && !this.flippable) {
            this.flipping = true;
            this.flippable = true;
            Function2<? super RotationCardView, ? super Boolean, Unit> listener = this.rotationListener;
            if (listener != null) {
                listener.invoke(this, Boolean.valueOf(false));
            }
            // Two steps of -90 degrees return the card to the rotation it had before flipToBack.
            animate().rotationY(getRotationY() - 90.0f).setDuration(400).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    RotationCardView.this.getTopImageView().setVisibility(0);
                    RotationCardView.this.getBottomImageView().setVisibility(4);
                    RotationCardView.this.animate().setDuration(400).rotationY(RotationCardView.this.getRotationY() - 90.0f).withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            RotationCardView.this.flipping = false;
                        }
                    }).start();
                }
            }).start();
        }
    }

    public final int getBottomCoverImgRes() {
        return this.bottomCoverImgRes;
    }

    public final Function2<RotationCardView, Boolean, Unit> getOnRotationListener() {
        return (Function2<RotationCardView, Boolean, Unit>) this.rotationListener;
    }

    public final int getTopCoverImgRes() {
        return this.topCoverImgRes;
    }

    // Both cards face up: fade them out on a match, otherwise turn both back
    public final boolean checkMatch(final RotationCardView other) {
        boolean matched = false;
        if (!(this.flippable || other.flippable)) {
            if (other.bottomCoverImgRes == this.bottomCoverImgRes) {
                fadeOut();
                other.fadeOut();
                matched = true;
            } else {
                postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        RotationCardView.this.flipBack();
                        other.flipBack();
                    }
                }, 800);
            }
        }
        return matched;
    }

    public final void reset() {
        this.flippable = true;
        this.flipping = false;
        setAlpha(1.0f);
        setVisibility(0);
        getBottomImageView().setVisibility(4);
        getTopImageView().setVisibility(0);
        // Restores the bottom image's 180-degree pre-rotation and the card's rotation of 0,
        // matching the layout built at construction.
        getBottomImageView().setRotationY(180.0f);
        setRotationY(0.0f);
    }

    public final void setBottomCoverImgRes(int i) {
        this.bottomCoverImgRes = i;
        // The image view already exists from the constructor, so the new resource shows at once.
        getBottomImageView().setImageResource(i);
    }

    public final void setOnRotationListener(Function2<? super RotationCardView, ? super Boolean, Unit> listener) {
        this.rotationListener = listener;
    }

    public final void setTopCoverImgRes(int i) {
        this.topCoverImgRes = i;
        getTopImageView().setImageResource(i);
    }
}
