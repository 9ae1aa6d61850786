// Stand-in for the picker-view library's TimePickerView: a dialog with year / month / day / hour /
// minute wheels (NumberPickers) and 取消 / 确定 buttons; 确定 hands the picked time to the
// OnTimeSelectListener and closes the dialog.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /** Which fields the picker shows; ALL = year, month, day, hour and minute. */
    public enum Type { ALL }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private OnTimeSelectListener listener;
    private Dialog dialog;
    private NumberPicker year, month, day, hour, minute;

    public TimePickerView(Context context, Type type) {
        // The type is not kept, and the enum has only ALL, so all five wheels always show; the
        // library's Type also has values such as YEAR_MONTH_DAY and HOURS_MINS that show fewer
        // wheels.
        this.context = context;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the picker, set to the current time the first time. */
    public void show() {
        if (dialog == null) dialog = build();
        dialog.show();
    }

    private Dialog build() {
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        year = wheel(thisYear - 100, thisYear + 100, thisYear);
        month = wheel(1, 12, now.get(Calendar.MONTH) + 1);
        day = wheel(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        hour = wheel(0, 23, now.get(Calendar.HOUR_OF_DAY));
        minute = wheel(0, 59, now.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener fixDays = (picker, oldVal, newVal) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, 1);
            int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (day.getValue() > max) day.setValue(max);
            day.setMaxValue(max);
        };
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        addWheel(wheels, year, "年");
        addWheel(wheels, month, "月");
        addWheel(wheels, day, "日");
        addWheel(wheels, hour, "时");
        addWheel(wheels, minute, "分");

        final Dialog d = new Dialog(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> d.dismiss());
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            d.dismiss();
            if (listener != null) listener.onTimeSelect(getTime());
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.addView(cancel);
        buttons.addView(confirm);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("选择时间");
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        root.addView(wheels);
        root.addView(buttons);
        d.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return d;
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return p;
    }

    private void addWheel(LinearLayout row, NumberPicker picker, String unit) {
        row.addView(picker);
        TextView label = new TextView(context);
        label.setText(unit);
        row.addView(label);
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue(), 0);
        return c.getTime();
    }
}
