/*
 * Stand-in for the drag-sort list view, whose listener type here (m) the published library does
 * not have: a drag from one row to another calls drop(from, to), a sideways fling remove(which).
 */
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class DragSortListView extends ListView {

    private m listener;

    private float downX;

    private int downPosition = INVALID_POSITION;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragSortListener(m listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downPosition = position;
        } else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null
                && downPosition != INVALID_POSITION) {
            if (Math.abs(ev.getX() - downX) > getWidth() / 3) {
                listener.remove(downPosition);
                return true;
            } else if (position != INVALID_POSITION && position != downPosition) {
                listener.drop(downPosition, position);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

}
