/*
 * A wheel picker built on ListView. Its adapter pads the item list with offset blank rows at each
 * end, so when the list is snapped the first visible position equals the index of the item in the
 * middle. The view is its own scroll listener: when scrolling stops, it rounds to the nearest row,
 * snaps with setSelection, updates selectedIndex and tells the listener. Row height is itemHeight
 * shared among 2 × offset + 1 rows, and dispatchDraw frames the middle row with two lines.
 */
package com.jalnoren.plugin.account.widget.pickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnoren.plugin.account.widget.pickers.common.LineConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: a list whose middle row is the selection. Scrolling snaps to a row and reports
 * it; {@link #setItems} selects a row without scrolling.
 */
public class WheelListView extends ListView implements AbsListView.OnScrollListener {
    /** The selected row changed. */
    public interface OnWheelChangeListener {
        void onItemSelected(int index, String item);
    }

    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text sizes are in pixels: textSize for the selected row, normalTextSize for the others.
     */
    private int textSize = 48;
    private int normalTextSize = 42;
    private int selectedTextColor = 0xFF333333;
    private int unSelectedTextColor = 0xFF999999;
    /**
     * Number of padding rows before and after the items. For example, offset 1 shows three rows
     * with the selection in the middle.
     */
    private int offset = 1;
    private int itemHeight = 90;
    private boolean canLoop;
    private String endText = "";
    /**
     * An index into items, not into adapter positions, which lie offset rows further on.
     */
    private int selectedIndex;
    private LineConfig lineConfig;
    private OnWheelChangeListener listener;
    private final WheelAdapter adapter = new WheelAdapter();

    public WheelListView(Context context) {
        this(context, null);
    }

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        // Snapping depends on this listener; another setOnScrollListener call replaces it and
        // stops snapping.
        setOnScrollListener(this);
        setAdapter(adapter);
    }

    /**
     * @return the index selected: the given one, or 0 when it is out of range
     */
    public int setItems(List<String> list, int index) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // For example, 6 items with index 9 or -1 select 0. An empty list also gives 0, which
        // getSelectedItem reports as an empty string.
        selectedIndex = index >= 0 && index < items.size() ? index : 0;
        adapter.notifyDataSetChanged();
        // Scrolls position selectedIndex to the top, and with the padding that row's item sits in
        // the middle. The listener is not told.
        setSelection(selectedIndex);
        return selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return selectedIndex < items.size() ? items.get(selectedIndex) : "";
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
        invalidate();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setEndText(String endText) {
        this.endText = endText == null ? "" : endText;
        adapter.notifyDataSetChanged();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        adapter.notifyDataSetChanged();
    }

    public int getNormalTextSize() {
        return normalTextSize;
    }

    public void setNormalTextSize(int normalTextSize) {
        this.normalTextSize = normalTextSize;
        adapter.notifyDataSetChanged();
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    /** A colour of 0 is no colour given: the default stays. */
    public void setSelectedTextColor(int selectedTextColor) {
        if (selectedTextColor != 0) {
            this.selectedTextColor = selectedTextColor;
        }
        adapter.notifyDataSetChanged();
    }

    public int getUnSelectedTextColor() {
        return unSelectedTextColor;
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        // Unlike the selected colour, 0 is stored here and makes the text transparent.
        this.unSelectedTextColor = unSelectedTextColor;
        adapter.notifyDataSetChanged();
    }

    public int getOffset() {
        return offset;
    }

    /** Rows shown above and below the selected one. */
    public void setOffset(int offset) {
        // A negative offset becomes 0, a wheel of single rows; the adapter redraws with the new
        // padding count and row height.
        this.offset = Math.max(0, offset);
        adapter.notifyDataSetChanged();
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /** The wheel's height: the selected row and the offset rows above and below it share it. */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = Math.max(1, itemHeight);
        adapter.notifyDataSetChanged();
    }

    private int rowHeight() {
        // For example, itemHeight 90 with offset 1 gives 90 / 3 = 30 px rows; with offset 2 it
        // gives 90 / 5 = 18; the result is never below 1.
        return Math.max(1, itemHeight / (offset * 2 + 1));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a stopped scroll is handled, and never on an empty list, where items.get would
        // fail.
        if (scrollState != SCROLL_STATE_IDLE || items.isEmpty()) {
            return;
        }
        View first = getChildAt(0);
        int index = getFirstVisiblePosition();
        // A first row scrolled more than half out moves the choice to the next one. With 30 px
        // rows, a top of -20 passes the 15 px mark and rounds up.
        if (first != null && -first.getTop() > rowHeight() / 2) {
            index++;
        }
        // The padding rows above the first item shift the list by "offset" rows.
        index = Math.max(0, Math.min(items.size() - 1, index));
        // The list snaps even when the index is unchanged, so a small drag springs back.
        setSelection(index);
        if (index != selectedIndex) {
            selectedIndex = index;
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(index, items.get(index));
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (lineConfig != null && lineConfig.isVisible()) {
            linePaint.setColor(lineConfig.getColor());
            linePaint.setStrokeWidth(lineConfig.getThick());
            // The lines sit at the edges of the middle row: offset 1 with 30 px rows draws them at
            // 30 and 60 px.
            float top = offset * rowHeight();
            float bottom = top + rowHeight();
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }

    private final class WheelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // An empty wheel shows no padding rows either; otherwise, for example, 6 items with
            // offset 1 give 8 positions.
            return items.isEmpty() ? 0 : items.size() + offset * 2;
        }

        @Override
        public Object getItem(int position) {
            int index = position - offset;
            // Padding positions yield an empty string, drawn as a blank row without endText.
            return index >= 0 && index < items.size() ? items.get(index) : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            // Layout params are set every time because a recycled row may still hold an older row
            // height.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight()));
            textView.setGravity(Gravity.CENTER);
            String item = (String) getItem(position);
            boolean selected = position - offset == selectedIndex;
            textView.setText(item.isEmpty() ? "" : item + endText);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSize : normalTextSize);
            textView.setTextColor(selected ? selectedTextColor : unSelectedTextColor);
            return textView;
        }
    }
}
