// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework.picker): year, month and day columns within a range;
// months and days are two-digit texts ("03") as the library gives them.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePicker extends WheelPicker {
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int selectedYear = startYear, selectedMonth = startMonth, selectedDay = startDay;
    private boolean resetWhileWheel = true;
    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private Column yearColumn;
    private Column monthColumn;
    private Column dayColumn;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /** true: a new year starts the months (and a new month the days) at the first; false: keeps them when possible. */
    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return fillZero(selectedMonth);
    }

    public String getSelectedDay() {
        return fillZero(selectedDay);
    }

    private static String fillZero(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private int firstMonth() {
        return selectedYear == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return selectedYear == endYear ? endMonth : 12;
    }

    private int firstDay() {
        return selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
    }

    private int lastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return selectedYear == endYear && selectedMonth == endMonth ? Math.min(endDay, max) : max;
    }

    private static List<String> numbers(int from, int to, boolean zero) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(zero ? fillZero(i) : String.valueOf(i));
        }
        return list;
    }

    @Override
    protected void makeColumns() {
        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        yearColumn = addColumn(index -> {
            selectedYear = startYear + index;
            if (resetWhileWheel) {
                selectedMonth = firstMonth();
                selectedDay = 1;
            }
            fillMonths();
            if (onWheelListener != null) {
                onWheelListener.onYearWheeled(index, getSelectedYear());
            }
        });
        monthColumn = addColumn(index -> {
            selectedMonth = firstMonth() + index;
            if (resetWhileWheel) {
                selectedDay = 1;
            }
            fillDays();
            if (onWheelListener != null) {
                onWheelListener.onMonthWheeled(index, getSelectedMonth());
            }
        });
        dayColumn = addColumn(index -> {
            selectedDay = firstDay() + index;
            if (onWheelListener != null) {
                onWheelListener.onDayWheeled(index, getSelectedDay());
            }
        });
        yearColumn.setItems(numbers(startYear, endYear, false), selectedYear - startYear);
        fillMonths();
    }

    private void fillMonths() {
        selectedMonth = Math.max(firstMonth(), Math.min(lastMonth(), selectedMonth));
        monthColumn.setItems(numbers(firstMonth(), lastMonth(), true), selectedMonth - firstMonth());
        fillDays();
    }

    private void fillDays() {
        selectedDay = Math.max(firstDay(), Math.min(lastDay(), selectedDay));
        dayColumn.setItems(numbers(firstDay(), lastDay(), true), selectedDay - firstDay());
    }

    @Override
    protected void onSubmit() {
        // Only an OnYearMonthDayPickListener is called here, because this stub has just the
        // year-month-day layout; the library's DatePicker also has year-month and month-day modes,
        // each reported through its own listener, and this stub does not call those.
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener)
                    .onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
