package ween.stories.hindistories;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots in which a single highlighted dot bounces from end to end, moving every 300 ms. The
 * animation starts from the constructor, restarts when the view is attached and stops when it is
 * detached.
 */
public class DotsProgressBar extends View {
    private int height;
    private int dotsCount;
    private float dotRadius;
    private int dotSpacing;
    private int width;


    private Paint activePaint;
    private Paint inactivePaint;

    private Handler handler;
    private int activeDot;
    private Runnable ticker;
    private int direction;

    public DotsProgressBar(Context context) {
        super(context);
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handler = new Handler();
        activeDot = 0;
        dotSpacing = 7;
        dotsCount = 6;
        direction = 1;
        ticker = new DotTicker();
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handler = new Handler();
        activeDot = 0;
        dotSpacing = 7;
        dotsCount = 6;
        direction = 1;
        ticker = new DotTicker();
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handler = new Handler();
        activeDot = 0;
        dotSpacing = 7;
        dotsCount = 6;
        direction = 1;
        ticker = new DotTicker();
        init(context);
    }

    private void init(Context context) {

        dotRadius = 8;

        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.parseColor("#000000"));

        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(Color.parseColor("#F0E8D0"));

        startAnimation();

    }

    public void startAnimation() {
        // -1 makes the first tick, which adds direction 1, light dot 0. Removing the pending
        // ticker first stops repeated calls from running two tickers at once.
        activeDot = -1;
        this.handler.removeCallbacks(this.ticker);
        this.handler.post(this.ticker);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticker, which otherwise reposts itself and keeps the view alive.
        this.handler.removeCallbacks(this.ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // x of the first dot's centre so that the row of dots is centered
        float posX = (this.width - (2 * dotRadius * dotsCount) - (dotSpacing * (dotsCount - 1))) / 2 + dotRadius;
        // Example for posX: width 200, six dots of radius 8 and spacing 7 give (200 - 96 - 35) / 2
        // + 8 = 42.5. posY uses integer division: height 16 gives 8.
        float posY = height / 2;

        for (int i = 0; i < dotsCount; i++) {

            if (i == activeDot) {
                canvas.drawCircle(posX, posY, dotRadius, activePaint);
            } else {
                canvas.drawCircle(posX, posY, dotRadius, inactivePaint);
            }

            posX += (2 * dotRadius) + dotSpacing;

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // The cast applies to dotRadius alone before doubling, so radius 8 gives 16 plus the
        // vertical padding.
        height = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(width, height);
    }

    /**
     * Takes effect on the next tick and draw. With one dot, the ticker keeps the highlight at
     * index 0.
     */
    public void setDotsCount(int dotsCount) {
        this.dotsCount = dotsCount;
    }

    class DotTicker implements Runnable {
        @Override
        public void run() {
            // With 6 dots the highlight goes 0 through 5, back down to 0, then up again. Stepping
            // below 0 restarts it at 1 going up.
            activeDot += direction;

            if (activeDot < 0) {
                activeDot = 1;
                direction = 1;
            } else if (activeDot > (dotsCount - 1)) {
                if (dotsCount - 2 >= 0) {
                    activeDot = dotsCount - 2;
                    direction = -1;
                } else {
                    activeDot = 0;
                    direction = 1;
                }
            }

            invalidate();
            // The ticker reposts itself until the view is detached. startAnimation restarts it.
            handler.postDelayed(ticker, 300);
        }
    }
}
