package com.cydenia.baby_gender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker. ITEMS_VISIBLE rows fill the view's height, the selected item in the middle row
 * between two dividers. The list wraps around past both ends. A vertical drag moves the items with
 * the finger; on release the wheel settles on the nearest item and tells the listener its index.
 */
public class LoopView extends View {

    static final int ITEMS_VISIBLE = 5;

    private List<String> items = new ArrayList<>();
    private int selectedItem;
    // How far the finger has moved the items since the last whole row, in pixels.
    private float offset;
    private float lastY;
    private OnItemSelectedListener listener;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = 16 * getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(size);
        centerPaint.setColor(0xFF000000);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(size);
        outerPaint.setColor(0xFF9E9E9E);
        dividerPaint.setColor(0xFF9E9E9E);
        dividerPaint.setStrokeWidth(2);
    }

    /**
     * Keeps the list itself, so a caller that clears and refills it redraws it on invalidate. When
     * the list has shrunk below the selected item, the last item is selected and the listener told.
     */
    public void setItems(List<String> items) {
        this.items = items;
        if (selectedItem >= items.size() && !items.isEmpty()) {
            selectedItem = items.size() - 1;
            if (listener != null) listener.onItemSelected(selectedItem);
        }
        invalidate();
    }

    /** Selects the item without telling the listener. */
    public void setInitPosition(int position) {
        selectedItem = position;
        offset = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Colour and text size in pixels of the selected item. */
    public void setCenterTextColor(int color, int size) {
        centerPaint.setColor(color);
        centerPaint.setTextSize(size);
        outerPaint.setTextSize(size * 0.8f);
        invalidate();
    }

    public void setOuterTextColor(int color) {
        outerPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    private int wrap(int index) {
        int size = items.size();
        return ((index % size) + size) % size;
    }

    private float itemHeight() {
        return (float) getHeight() / ITEMS_VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) return;
        float itemHeight = itemHeight();
        float centerTop = itemHeight * (ITEMS_VISIBLE / 2);
        float x = getWidth() / 2f;
        // One extra row on each side, for the rows that the drag brings in.
        for (int row = -ITEMS_VISIBLE / 2 - 1; row <= ITEMS_VISIBLE / 2 + 1; row++) {
            float top = centerTop + row * itemHeight + offset;
            Paint paint = Math.abs(top - centerTop) < itemHeight / 2 ? centerPaint : outerPaint;
            float baseline = top + (itemHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(items.get(wrap(selectedItem + row)), x, baseline, paint);
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, dividerPaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // A drag down brings the items above into the middle row.
                while (offset >= itemHeight) {
                    offset -= itemHeight;
                    selectedItem = wrap(selectedItem - 1);
                }
                while (offset <= -itemHeight) {
                    offset += itemHeight;
                    selectedItem = wrap(selectedItem + 1);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset += event.getY() - lastY;
                selectedItem = wrap(selectedItem - Math.round(offset / itemHeight));
                offset = 0;
                if (listener != null) listener.onItemSelected(selectedItem);
                break;
        }
        invalidate();
        return true;
    }
}
