// Stand-in for Leonids' ParticleSystem (com.plattysoft.leonids, not served): a one-shot burst of image particles.
package com.plattysoft.leonids;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Particles are ImageViews flying straight out, fading over timeToLive, then removed; Leonids
 * fades only after setFadeOut.
 */
public class ParticleSystem {
    private final ViewGroup parent;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private float speedMin;
    private float speedMax;

    public ParticleSystem(ViewGroup parentView, int maxParticles, Drawable drawable, long timeToLive) {
        this.parent = parentView;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    /** Speeds in dp per millisecond. */
    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        return this;
    }

    /** Sends numParticles particles out of the emitter's centre in random directions; each is gone after timeToLive. */
    public void oneShot(View emitter, int numParticles) {
        float density = parent.getResources().getDisplayMetrics().density;
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            final ImageView particle = new ImageView(parent.getContext());
            particle.setImageDrawable(drawable == null || drawable.getConstantState() == null ? drawable : drawable.getConstantState().newDrawable());
            parent.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Emitter position is read within its own parent, so this centres only when emitter is
            // a child of parent.
            particle.setX(emitter.getX() + emitter.getWidth() / 2f);
            particle.setY(emitter.getY() + emitter.getHeight() / 2f);
            double angle = Math.random() * 2 * Math.PI;
            float distance = (float) (speedMin + Math.random() * (speedMax - speedMin)) * density * timeToLive;
            particle.animate().translationXBy((float) Math.cos(angle) * distance).translationYBy((float) Math.sin(angle) * distance)
                    .alpha(0f).setDuration(timeToLive).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            parent.removeView(particle);
                        }
                    }).start();
        }
    }
}
