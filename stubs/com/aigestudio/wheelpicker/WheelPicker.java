// Stand-in for the aigestudio WheelPicker library (not served): a single-choice scrolling list of the
// data's toString(); a tap selects the item and calls onItemSelected, then onWheelSelected.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends ListView {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Only onWheelSelected is ever called here, on a tap; the library also reports scroll offsets
     * and scroll states as the wheel turns, which this picker never does.
     */
    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private List<Object> data = new ArrayList<>();
    private OnItemSelectedListener itemSelectedListener;
    private OnWheelChangeListener wheelChangeListener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> {
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(this, data.get(position), position);
            }
            if (wheelChangeListener != null) {
                wheelChangeListener.onWheelSelected(position);
            }
        });
    }

    public void setData(List<?> data) {
        int position = getCheckedItemPosition();
        this.data = new ArrayList<>(data);
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, this.data));
        setSelectedItemPosition(Math.max(0, Math.min(position, this.data.size() - 1)));
    }

    public void setSelectedItemPosition(int position) {
        if (position < data.size()) {
            setItemChecked(position, true);
            setSelection(position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        wheelChangeListener = listener;
    }
}
