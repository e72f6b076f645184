/*
 * Shows a splash layout fading in, then makes a cover image and a SnowView visible. Touching the
 * image asks the activity to start SDK login. Hide fades the image out and then hides both views.
 * The instance and its views are kept in static fields so other code can reach them, and Init must
 * run after the activity's content view is set, because every view is looked up by id in it.
 */
package com.zenrario.myconst;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.m648sy.lcsghlb.manba.tyy.R;

public class Loading {
    /**
     * Set by the constructor, so it always points at the most recently built instance.
     */
    static public Loading _loading;
    static public SnowView _snow;
    static public ImageView _imageView;
    static public MainActivity _mainActivity;
    /**
     * Bound to the thread that builds this object, which is the activity's UI thread here; the
     * touch listener posts the login call through it.
     */
    private Handler mHandler = new Handler();

    public Loading( MainActivity mainActivity ) {
        _loading = this;
        _mainActivity = mainActivity;
    }

    public void Init() {
        RelativeLayout layoutSplash = _mainActivity.findViewById(R.id.MyLayout);

        // Fades the whole splash layout from 10% to full opacity over 500 ms.
        AlphaAnimation animationSplash = new AlphaAnimation(0.1f, 1.0f);
        animationSplash.setDuration(500);
        layoutSplash.startAnimation(animationSplash);

        InitLoading();
    }

    public void InitLoading() {
        _imageView = _mainActivity.findViewById(R.id.imageView);
        _imageView.setVisibility(View.VISIBLE);
        _imageView.setAlpha(1.0f);

        _snow = _mainActivity.findViewById(R.id.snow);
        _snow.setVisibility(View.VISIBLE);
        _snow.setAlpha(1.0f);

        // The listener posts a login request for every event it receives, not once per tap.
        _imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mHandler.post(new Runnable() {
                    public void run(){
                        _mainActivity.SDKLogin();
                    }
                });

                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }

    public void Hide() {

        AlphaAnimation animationLoading = new AlphaAnimation(1.0f, 0.1f);
        animationLoading.setDuration(500);
        _imageView.startAnimation(animationLoading);
        // Only the end callback acts: after the 500 ms fade, the image and snow view become
        // INVISIBLE and keep their layout space.
        animationLoading.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                _imageView.setVisibility(View.INVISIBLE);
                _snow.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
