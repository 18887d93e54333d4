package com.altarel.money.easy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import b.c.a.c_2;
import b.d_2;
import b.n;

import com.altarel.money.easy.R;

public final class RotationCardView extends FrameLayout {
    private long autoFlipDelayMs = 3000;
    private int bottomCoverImgRes = R.drawable.orange_card;
    private boolean flippable = true;
    private boolean flipping;
    private c_2<? super RotationCardView, ? super Boolean, n> rotationListener;
    private int topCoverImgRes = R.drawable.card_back;
    // Image views are created and added on first access
    private final b.c_2 topImageView = d_2.a(new TopImageCreator(this));
    private final b.c_2 bottomImageView = d_2.a(new BottomImageCreator(this));

    public RotationCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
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
        b.c_2 lazy = this.bottomImageView;
        return (ImageView) lazy.a();
    }

    private final ImageView getTopImageView() {
        b.c_2 lazy = this.topImageView;
        return (ImageView) lazy.a();
    }

    public final void flipToBack() {
        if (this.flippable && !this.flipping) {
            this.flippable = false;
            this.flipping = true;
            animate().rotationY(getRotationY() + 90.0f).setDuration(400).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    RotationCardView.this.getTopImageView().setVisibility(4);
                    RotationCardView.this.getBottomImageView().setVisibility(0);
                    RotationCardView.this.animate().setDuration(400).rotationY(RotationCardView.this.getRotationY() + 90.0f).withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            RotationCardView.this.flipping = false;
                            c_2<RotationCardView, Boolean, n> onRotationListener = RotationCardView.this.getOnRotationListener();
                            if (onRotationListener != null) {
                                onRotationListener.a(RotationCardView.this, Boolean.valueOf(true));
                            }
                        }
                    }).start();
                }
            }).start();
            // Turn the card back again if it is still face up after the delay
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        Thread.sleep(RotationCardView.this.autoFlipDelayMs);
                        if (!RotationCardView.this.flippable) {
                            RotationCardView.this.post(new Runnable() {
                                @Override
                                public final void run() {
                                    RotationCardView.this.flipBack();
                                }
                            });
                        }
                    } catch (Throwable thrown) {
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
        this.flippable = true;
        animate().alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public final void run() {
                RotationCardView.this.setVisibility(4);
            }
        }).start();
    }

    public final void flipBack() {
        if (!this.flipping && !this.flippable) {
            this.flipping = true;
            this.flippable = true;
            c_2<? super RotationCardView, ? super Boolean, n> listener = this.rotationListener;
            if (listener != null) {
                listener.a(this, Boolean.valueOf(false));
            }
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

    public final c_2<RotationCardView, Boolean, n> getOnRotationListener() {
        return (c_2<RotationCardView, Boolean, n>) this.rotationListener;
    }

    public final int getTopCoverImgRes() {
        return this.topCoverImgRes;
    }

    // Both cards face up: fade them out on a match, otherwise turn both back
    public final boolean checkMatch(final RotationCardView other) {
        boolean z = false;
        if (!(this.flippable || other.flippable)) {
            if (other.bottomCoverImgRes == this.bottomCoverImgRes) {
                fadeOut();
                other.fadeOut();
                z = true;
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
        return z;
    }

    public final void reset() {
        this.flippable = true;
        this.flipping = false;
        setAlpha(1.0f);
        setVisibility(0);
        getBottomImageView().setVisibility(4);
        getTopImageView().setVisibility(0);
        getBottomImageView().setRotationY(180.0f);
        setRotationY(0.0f);
    }

    public final void setBottomCoverImgRes(int i) {
        this.bottomCoverImgRes = i;
        getBottomImageView().setImageResource(i);
    }

    public final void setOnRotationListener(c_2<? super RotationCardView, ? super Boolean, n> listener) {
        this.rotationListener = listener;
    }

    public final void setTopCoverImgRes(int i) {
        this.topCoverImgRes = i;
        getTopImageView().setImageResource(i);
    }
}
