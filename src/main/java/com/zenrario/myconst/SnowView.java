/*
 * Custom view that draws 40 white circles falling down its area and redraws on every animation
 * frame. Each flake is created on the first frame the view has a size, at a random height. Each
 * frame it moves down by its speed, and once its top passes the bottom edge it is replaced by a
 * new flake above the top.
 */
package com.zenrario.myconst;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SnowView extends View {
    private static final int FLAKE_COUNT = 40;
    private Random _random = new Random();
    private Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // each flake: x, y, radius, speed
    private float[][] _flakes = new float[FLAKE_COUNT][];

    public SnowView( Context context, AttributeSet attrs ) {
        super(context, attrs);
        _paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }

        for (int i = 0; i < FLAKE_COUNT; i++) {
            float[] flake = _flakes[i];
            if (flake == null) {
                flake = _flakes[i] = NewFlake(width, _random.nextFloat() * height);
            }
            flake[1] += flake[3];
            // flake[1] - flake[2] is the top of the circle. The replacement starts at y equal to
            // minus the old radius, for example -3 when the old radius was 3.
            if (flake[1] - flake[2] > height) {
                _flakes[i] = flake = NewFlake(width, -flake[2]);
            }
            canvas.drawCircle(flake[0], flake[1], flake[2], _paint);
        }

        // onDraw runs only while the view is shown: the next frame moves the flakes on
        postInvalidateOnAnimation();
    }

    private float[] NewFlake(int width, float y) {
        // x falls anywhere across the width, the radius between 2 and 6, and the speed between 1
        // and 4 units per frame.
        return new float[] { _random.nextFloat() * width, y, 2 + _random.nextFloat() * 4, 1 + _random.nextFloat() * 3 };
    }
}
