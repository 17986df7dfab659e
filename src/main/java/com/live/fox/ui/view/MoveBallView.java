/*
 * Drags the ball by hand in onTouchEvent. A press stores the finger and ball positions, and moves
 * past the touch slop turn the gesture into a drag that follows the finger. The lift either snaps
 * the ball with adjustPosition or, with no drag, calls the listener set by setOnClick. The screen
 * and ball sizes and edgeOffset are public fields the owner must fill before a drag ends, since
 * adjustPosition reads them.
 */
package com.live.fox.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating ball over a full-screen game: it can be dragged, settles at the nearer side edge on
 * release (kept edgeOffset away from the top and bottom), and a tap without dragging is a click.
 */
public class MoveBallView extends AppCompatImageView {
    public Activity activity;
    public int screenWidth;
    public int screenHeight;
    public int edgeOffset;
    public int ballWidth;
    public int ballHeight;
    private OnClickListener clickListener;
    private float downRawX, downRawY, startX, startY;
    private boolean dragged;
    private final int touchSlop;

    public MoveBallView(Context context) {
        this(context, null);
    }

    public MoveBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundResource(com.live.fox.R.drawable.move_ball);
    }

    public void setOnClick(OnClickListener listener) {
        clickListener = listener;
    }

    /** Moves the ball to the nearer side edge and inside the allowed height. */
    public void adjustPosition() {
        // Snaps by the ball's centre: on a 1080 px screen with a 120 px ball, x 400 puts the
        // centre at 460, left of 540, so x becomes 0; x 600 becomes 960.
        float x = getX() + ballWidth / 2f < screenWidth / 2f ? 0 : screenWidth - ballWidth;
        // Keeps y a quarter of edgeOffset from the top and the bottom: edgeOffset 80, screen 1920
        // and ball 120 give 20 to 1780.
        float y = Math.max(edgeOffset / 4f, Math.min(getY(), screenHeight - ballHeight - edgeOffset / 4f));
        setX(x);
        setY(y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, because the view itself moves and coordinates relative
                // to it would shift under the finger.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragged = false;
                // Returning true on the press makes the later move and lift events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once past the slop in either direction the gesture stays a drag, so small later
                // moves still move the ball.
                if (dragged || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragged = true;
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    adjustPosition();
                } else if (clickListener != null) {
                    clickListener.onClick(this);
                }
                return true;
            // Other actions, such as a cancel, go to the image view and leave the ball where it
            // is.
            default:
                return super.onTouchEvent(event);
        }
    }
}
