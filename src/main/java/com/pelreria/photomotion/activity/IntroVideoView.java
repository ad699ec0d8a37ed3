/*
 * VideoView whose sizing is set by the videoScaleMode XML attribute: 0 keeps VideoView's own
 * measuring, 1 enlarges the view to keep the video's aspect ratio while covering the whole given
 * area and centers it by shifting, and 2 stretches to the given area. onMeasure computes the size
 * and, in mode 1, the offsets; layout then applies those offsets, so the two must stay in step.
 */
package com.pelreria.photomotion.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.pelreria.photomotion.R;

public class IntroVideoView extends VideoView {
    /**
     * Read once in the constructor; defaults to 0 when the attribute is absent.
     */
    private int scaleMode;

    private int offsetX;
    private int offsetY;


    public IntroVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public IntroVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.IntroVideoView,
                0, 0
        );
        scaleMode = a.getInt(R.styleable.IntroVideoView_videoScaleMode, 0);
        a.recycle();
    }


    private void layoutWithOffset(int left, int top, int right, int bottom) {
        super.layout(left + offsetX,
                top + offsetY,
                right + offsetX,
                bottom + offsetY);
    }


    /**
     * Starts from the size that VideoView's own onMeasure chose, which keeps the video's ratio,
     * and scales it up to cover the full spec. For example, if super gives 1080x608 inside a
     * 1080x1920 spec, widths match, so the width becomes 1080/608*1920, about 3410, and offsetX is
     * -(3410-1080)/2 = -1165, centering the overflow.
     */
    private void measureAspectFit(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        int w = getDefaultSize(0, widthMeasureSpec);
        int h = getDefaultSize(0, heightMeasureSpec);
        this.offsetX = 0;
        this.offsetY = 0;
        // Matching widths mean the width limited the video, so the width is grown until the height
        // fills; otherwise the height is grown until the width fills.
        if (viewWidth == w) {
            int scaledMeasuredWidth = (int) (((float) viewWidth / (float) viewHeight) * h);
            setMeasuredDimension(scaledMeasuredWidth, h);
            this.offsetX = -(scaledMeasuredWidth - w) / 2;
        } else {
            int scaledMeasuredHeight = (int) (((float) viewHeight / (float) viewWidth) * w);
            setMeasuredDimension(w, scaledMeasuredHeight);
            this.offsetY = -(scaledMeasuredHeight - h) / 2;
        }
    }


    private void measureDefault(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec)
        );
    }


    @Override
    public void layout(int left, int top, int right, int bottom) {
        // Offsets are only meaningful in mode 1, the only mode in which measuring sets them.
        if (scaleMode == 1) {
            layoutWithOffset(left, top, right, bottom);
        } else {
            super.layout(left, top, right, bottom);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run first so getMeasuredWidth and getMeasuredHeight hold VideoView's ratio-keeping
        // size before mode 1 or 2 overrides it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (scaleMode == 1) {
            measureAspectFit(widthMeasureSpec, heightMeasureSpec);
        } else if (scaleMode == 2) {
            measureDefault(widthMeasureSpec, heightMeasureSpec);
        }
    }


}
