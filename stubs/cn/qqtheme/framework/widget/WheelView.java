// Stand-in for AndroidPicker's wheel (cn.qqtheme.framework.widget.WheelView), which no registry serves:
// shows its items as rows with the selected one in the middle; dragging the rows up or down and letting
// go selects the row that comes to rest in the middle and tells the OnItemSelectListener.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /** Rows shown at once; odd, so one row sits in the middle. */
    private static final int VISIBLE_ROWS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private int selectedIndex = 0;
    private OnItemSelectListener onItemSelectListener;
    /** How far the rows are dragged from rest, in pixels; positive moves them down. */
    private float offset = 0;
    private float lastY;

    public WheelView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (textSize * 2.5f);
    }

    public void setItems(List<?> list, int index) {
        items.clear();
        for (Object item : list) {
            items.add(String.valueOf(item));
        }
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, paint.measureText(item));
        }
        setMeasuredDimension(resolveSize((int) textWidth + itemHeight, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        int current = restingIndex();
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, middle - itemHeight / 2f, getWidth(), middle - itemHeight / 2f, paint);
        canvas.drawLine(0, middle + itemHeight / 2f, getWidth(), middle + itemHeight / 2f, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < items.size(); i++) {
            float center = middle + (i - selectedIndex) * itemHeight + offset;
            if (center < -itemHeight || center > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == current ? Color.rgb(2, 136, 206) : Color.GRAY);
            canvas.drawText(items.get(i), getWidth() / 2f, center - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    /** The row that would sit in the middle if the drag ended now. */
    private int restingIndex() {
        int index = selectedIndex - Math.round(offset / itemHeight);
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // The first row can come down to the middle and the last row up to it, no further.
                offset = Math.max(-(items.size() - 1 - selectedIndex) * itemHeight, Math.min(offset, selectedIndex * itemHeight));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int index = restingIndex();
                offset = 0;
                invalidate();
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onSelected(index);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
