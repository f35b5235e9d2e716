// Stand-in for androidx.swiperefreshlayout SwipeRefreshLayout: pulling its content down past a threshold starts a refresh; a spinner shows while refreshing.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwipeRefreshLayout(Context context) { this(context, null); }
    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) { mListener = listener; }
    public boolean isRefreshing() { return mRefreshing; }
    public void setRefreshing(boolean refreshing) {
        if (mRefreshing == refreshing) return;
        mRefreshing = refreshing;
        invalidate();
    }

    private boolean targetAtTop() {
        return getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || !targetAtTop()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: mDownY = ev.getY(); return false;
            case MotionEvent.ACTION_MOVE: return mDownY >= 0 && ev.getY() - mDownY > touchSlop();
            default: mDownY = -1; return false;
        }
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) { mDownY = ev.getY(); return isEnabled(); }
        if (action == MotionEvent.ACTION_UP && mDownY >= 0 && !mRefreshing
                && ev.getY() - mDownY > 64 * getResources().getDisplayMetrics().density) {
            setRefreshing(true);
            if (mListener != null) mListener.onRefresh();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) mDownY = -1;
        return true;
    }

    private int touchSlop() { return android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop(); }

    @Override protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mRefreshing) return;
        float d = getResources().getDisplayMetrics().density, cx = getWidth() / 2f, cy = 36 * d, r = 20 * d;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFFAFAFA);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * d);
        mPaint.setColor(0xFF2196F3);
        // The spinner is a fixed, unanimated arc in one set colour; the real layout animates its
        // progress spinner, and setColorSchemeColors can recolour it.
        canvas.drawArc(new RectF(cx - r / 2, cy - r / 2, cx + r / 2, cy + r / 2), -90, 270, false, mPaint);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
