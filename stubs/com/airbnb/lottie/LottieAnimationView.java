/*
 * Stand-in for the Lottie animation view, a renderer that can't be had here: a plain view that
 * shows the animation's resource as a still image and keeps whether it plays.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public int repeatCount;
    public boolean playing;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(int rawRes) {
        setImageDrawable(Drawable.createFromStream(getResources().openRawResource(rawRes), null));
    }

    public void setRepeatCount(int count) {
        // Only stored: unlike Lottie, nothing repeats, since nothing plays.
        repeatCount = count;
    }

    public void playAnimation() {
        playing = true;
    }
}
