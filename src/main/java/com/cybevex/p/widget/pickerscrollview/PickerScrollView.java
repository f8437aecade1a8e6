/*
 * A vertical wheel picker that draws a list of PickerModel items around a fixed centre index, and
 * scrolls by rotating the list itself rather than moving that index. Touch moves add to a pixel
 * offset and rotate the list each time the offset passes half a row. On release a Timer posts a
 * message every 10 ms to the handler, which walks the offset back to zero and then calls the
 * select listener. Sizes come from onMeasure, so nothing is drawn before the first measure. Every
 * element must implement PickerModel, because drawing and selection cast to it.
 */
package com.cybevex.p.widget.pickerscrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cybevex.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerScrollView<T> extends View {
    /**
     * The list given to setData, kept as is, so every rotation reorders the caller's list in
     * place; an element that is not a PickerModel makes the casts below throw ClassCastException.
     */
    private List<T> items;

    private int viewHeight;
    private int viewWidth;

    /**
     * Index of the centred row; setData and setSelected put it at the middle and dragging never
     * changes it, the list turns under it instead.
     */
    private int selectedIndex;

    private Paint paint;
    private float lastTouchY;
    private Timer timer;

    private ScrollTask scrollTask;

    private float maxTextSize = 20;
    private float minTextSize = 10;

    private float maxAlpha = 255;
    private float minAlpha = 120;

    private OnSelectListener listener;

    private int textColor = 0x333333;

    /**
     * Pixel shift of the whole column from rest, positive downward; kept within half a row while
     * dragging and brought back to zero by the handler.
     */
    private float scrollOffset = 0;

    private boolean measured = false;

    public PickerScrollView(Context context) {
        super(context);
        initView();
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public T getSelectItem(){
        return items.get(selectedIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured && !items.isEmpty()) {
            drawItems(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer is cancelled and dropped on detach, and a cancelled Timer accepts no more
        // tasks, so a fresh one is made here.
        if (timer == null) {
            timer = new Timer();
            // A settle cut short by a detach carries on.
            if (scrollOffset != 0) {
                scrollTask = new ScrollTask(handler);
                timer.schedule(scrollTask, 0, 10);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Text sizes follow the height: at 400 px tall the centre row is 50 px, the smallest is 50
        // / 1.8 ≈ 27.8 px, and a row (minTextSize * 2.8) is about 77.8 px.
        maxTextSize = viewHeight/8f;
        minTextSize = maxTextSize/1.8f;
        measured = true;
        invalidate();
    }

    private void drawItems(Canvas canvas){
        float middleShowItemHeight = viewHeight / 4f;
        // The centre row shrinks and fades as it leaves the middle: with a 400 px view the
        // reference distance is 100, so an offset of 50 gives 0.75, size ≈ 44.4 and alpha ≈ 221.
        float progressToMiddle = computeScale(middleShowItemHeight, scrollOffset);
        float size = minTextSize + (maxTextSize - minTextSize) * progressToMiddle;
        paint.setTextSize(size);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * progressToMiddle));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom puts the text's vertical centre on
        // y rather than its baseline.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        PickerModel basePickerModel = (PickerModel) items.get(selectedIndex);

        LogUtil.debug("-------basePickerModel.getShowName()="+basePickerModel.getShowName());

        canvas.drawText(basePickerModel == null ? "" : basePickerModel.getShowName(), x, baseline, paint);

        // Rows are drawn outward to both ends of the list; rows past the reference distance get
        // scale 0, so they are drawn at the smallest size and alpha rather than skipped.
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int step, int direction) {
        float itemHeight = minTextSize * 2.8f;
        // Distance from the centre, always counted outward: a downward offset pushes rows below
        // further out and pulls rows above in.
        float yOffset = step * itemHeight + direction * scrollOffset;

        float progressToMiddle = computeScale(viewHeight / 4f, yOffset);
        float size = minTextSize + (maxTextSize - minTextSize) * progressToMiddle;
        paint.setTextSize(size);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * progressToMiddle));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + direction * yOffset);

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        PickerModel pickerModel = (PickerModel) this.items.get(this.selectedIndex + direction * step);

        canvas.drawText(pickerModel.getShowName(), x, baseline, paint);
    }

    private float computeScale(float mid, float y) {
        // Parabolic falloff, 1 at the centre and 0 at mid or beyond after the clamp; squaring
        // makes the sign of y irrelevant.
        double factor = Math.pow(y / mid, 2);
        float result = (float) (1 - factor);
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    private void onTouchDown(MotionEvent event) {
        // A new touch stops any settle in progress, so the finger takes over from the current
        // offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onTouchUp(MotionEvent event) {
        // A release at rest starts no settle and fires no selection callback.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        timer.schedule(scrollTask, 0, 10);
    }


    private void onTouchMove(MotionEvent event) {
        scrollOffset += (event.getY() - lastTouchY);
        float itemHeight = minTextSize * 2.8f;
        // Past half a row the list rotates one place and the offset is pulled back by one row, repeated as needed.
        // This keeps the offset within half a row of the centre. With 70 px rows, an offset of 40
        // becomes -30.
        while (scrollOffset > itemHeight / 2) {
            // Because selectedIndex stays put, moving the last item to the front makes the row
            // that was just above the centre the centred one.
            shiftLastToFront();
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -itemHeight / 2) {
            shiftFirstToEnd();
            scrollOffset += itemHeight;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    /**
     * 将第一个值，移到最后一位
     */
    private void shiftFirstToEnd() {
        if (items.isEmpty()) return;
        PickerModel firstItem = (PickerModel) items.get(0);
        items.remove(0);
        items.add((T) firstItem);
    }

    /**
     * 将最后一个值，移到第一位
     */
    private void shiftLastToFront() {
        if (items.isEmpty()) return;
        PickerModel lastItem = (PickerModel) items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, (T) lastItem);
    }

    private void initView() {
        timer = new Timer();
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    public void setData(List<T> items) {
        this.items = items;
        // The middle index is where the list is centred: 2 for both 5 and 4 items.
        selectedIndex = items.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onSelect((PickerModel) items.get(selectedIndex));
        }
    }

    public void setSelected(int selected) {
        selectedIndex = selected;
        // Rotates the list until the chosen item sits at size / 2: with 5 items, selected 0 gives
        // distance 2, so two last-to-front shifts move it to index 2; selected 4 gives -2 and two
        // first-to-end shifts.
        int distance = items.size() / 2 - selectedIndex;
        if (distance < 0) {
            for (int i = 0;i<-distance;i++){
                shiftFirstToEnd();
                selectedIndex = selectedIndex-1;
            }
        } else if (distance > 0) {
            for (int i = 0;i<distance;i++){
                shiftLastToFront();
                selectedIndex = selectedIndex+1;
            }
        }
        invalidate();
    }

    public void setSelected(String pickerModel) {
        for (int i = 0;i<this.items.size();i++){
            // TextUtils.equals accepts nulls; the first row with this show name wins, and no match
            // leaves the selection as it was.
            if (TextUtils.equals(((PickerModel) this.items.get(i)).getShowName(), pickerModel)){
                this.setSelected(i);
                return;
            }
        }
    }

    class ScrollTask extends TimerTask {

        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Only posts an empty message, so the offset is changed on the handler's thread, not
            // on the timer thread.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves the offset 2 px toward zero and snaps it to 0 once it is under 2 px:
            // from 7 the ticks give 5, 3, 1, then 0.
            if (Math.abs(scrollOffset) < 2) {
                scrollOffset = 0;
                // The listener fires only on the tick that ends a running settle; a later stray
                // message finds scrollTask null and only redraws.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 2;
            }
            invalidate();
        }
    };

    public interface OnSelectListener {
        void onSelect(PickerModel selected);
    }
}
