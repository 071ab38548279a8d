/*
 * Builds a range filter section: an optional title and description above a two-thumb seek bar
 * whose bounds come from rangePair and whose thumbs start at progressPair. Each change rounds both
 * thumb values to whole numbers, shows them with the unit and passes them to the callback if one
 * is set. resetRangeProgressValue moves the thumbs back to the full range.
 */
package com.evbevio.employeesdate.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.evbevio.employeesdate.R;

import kotlin.Pair;

/**
 * 筛选的范围选择view
 */
public class FilterRangeSeekBar extends FrameLayout {
    private String title, desc, unit; // 标题，描述，单位
    /**
     * First is the lower bound and second the upper bound of the bar.
     */
    private Pair<Integer, Integer> rangePair; // 范围值
    /**
     * Initial thumb positions, lower first; applied once, through a posted call.
     */
    private Pair<Integer, Integer> progressPair; // 进度值
    private RangeValueCallback callback;
    private View rangeRootView;

    public FilterRangeSeekBar(Context context, Pair<Integer, Integer> rangePair,
                              Pair<Integer, Integer> progressPair,
                              String title, String desc, String unit) {
        super(context);
        this.rangePair = rangePair;
        this.progressPair = progressPair;
        this.title = title;
        this.desc = desc;
        this.unit = unit;
        initView();
    }

    private void initView() {
        rangeRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_range_filter, null);
        RangeSeekBar sbView = rangeRootView.findViewById(R.id.sb_range_view);
        final TextView tvRangeMinValue = rangeRootView.findViewById(R.id.tv_range_min_value);
        final TextView tvRangeMaxValue = rangeRootView.findViewById(R.id.tv_range_max_value);
        TextView tvRangeTitle = rangeRootView.findViewById(R.id.tv_range_title);
        TextView tvRangeDesc = rangeRootView.findViewById(R.id.tv_range_desc);
        if (TextUtils.isEmpty(title)) {
            tvRangeTitle.setVisibility(GONE);
        } else {
            tvRangeTitle.setVisibility(VISIBLE);
            tvRangeTitle.setText(title);
        }

        if (TextUtils.isEmpty(desc)) {
            tvRangeDesc.setVisibility(GONE);
        } else {
            tvRangeDesc.setVisibility(VISIBLE);
            tvRangeDesc.setText(desc);
        }

        sbView.setRange(rangePair.getFirst(), rangePair.getSecond());
        // Setting the progress is posted, so it runs after setRange and once the bar is attached,
        // not during construction.
        sbView.post(() -> sbView.setProgress(progressPair.getFirst(), progressPair.getSecond()));
        sbView.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Math.round rounds halves up, so 17.5 shows as 18 and 17.4 as 17, each followed
                // by the unit text.
                int minValue = Math.round(leftValue);
                int maxValue = Math.round(rightValue);
                tvRangeMinValue.setText(minValue + unit);
                tvRangeMaxValue.setText(maxValue + unit);
                if (callback != null) {
                    callback.onRangeCallback(minValue, maxValue);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        addView(rangeRootView);
    }

    /**
     * Looks the bar up again in the kept root view and sets both thumbs to the range ends, not to
     * progressPair.
     */
    public void resetRangeProgressValue() {
        RangeSeekBar sbView = rangeRootView.findViewById(R.id.sb_range_view);
        sbView.setProgress(rangePair.getFirst(), rangePair.getSecond());
    }

    /**
     * The callback is read on every change, so it may be set after construction.
     */
    public void setRangeValueCallback(RangeValueCallback callback) {
        this.callback = callback;
    }

    public interface RangeValueCallback {
        void onRangeCallback(int minValue, int maxValue);
    }
}
