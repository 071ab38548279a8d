// Stand-in for AndroidPicker's WheelPicker base (cn.qqtheme.framework.picker): a bottom dialog with a top bar
// (cancel, title, submit) over columns. Each column lists its items as clickable text views instead of a wheel:
// a click selects the item, "确定" hands the selection to the subclass's pick listener, "取消" closes.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evbevio.employeesdate.R;

import java.util.ArrayList;
import java.util.List;

public abstract class WheelPicker {
    protected final Activity activity;
    private int textColor = 0xFF0288CE;
    private int normalTextColor = 0xFFBBBBBB;
    private int cancelTextColor = 0xFF000000;
    private int submitTextColor = 0xFF000000;
    private int topLineColor = 0xFFDDDDDD;
    private int dividerColor = 0xFF83CDE6;
    private boolean canceledOnTouchOutside = true;
    private boolean useWeight = true;
    private int topPadding;
    private int contentLeftRight;
    private int contentTopBottom;
    private CharSequence titleText;
    private TextView titleView;
    private LinearLayout columnsLayout;
    private Dialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    /** Columns share the width equally (or by their weights) instead of taking their content's width. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTopPadding(int px) {
        topPadding = px;
    }

    public void setContentPadding(int leftRight, int topBottom) {
        contentLeftRight = leftRight;
        contentTopBottom = topBottom;
    }

    /** A list has no wheel to wrap around, so it never cycles either way. */
    public void setCycleDisable(boolean disable) {
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setContentView(makeContentView());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Adds the columns with addColumn(). */
    protected abstract void makeColumns();

    /** "确定" was clicked: report the selection. */
    protected abstract void onSubmit();

    private View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", cancelTextColor);
        cancel.setId(R.id.picker_cancel);
        cancel.setOnClickListener(v -> dismiss());
        titleView = barText(titleText, 0xFF333333);
        titleView.setId(R.id.picker_title);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", submitTextColor);
        submit.setId(R.id.picker_submit);
        submit.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        topBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, dp(44), 1));
        topBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(topBar);

        View topLine = new View(activity);
        topLine.setBackgroundColor(topLineColor);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        columnsLayout = new LinearLayout(activity);
        columnsLayout.setId(R.id.picker_columns);
        columnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        columnsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        columnsLayout.setPadding(contentLeftRight, topPadding + contentTopBottom, contentLeftRight, contentTopBottom);
        root.addView(columnsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));
        makeColumns();
        return root;
    }

    private TextView barText(CharSequence text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    protected int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected interface OnSelectListener {
        void onSelected(int index);
    }

    /** Appends a column whose item clicks go to listener. */
    protected Column addColumn(OnSelectListener listener) {
        Column column = new Column(listener);
        columnsLayout.addView(column.scroll, new LinearLayout.LayoutParams(
                useWeight ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                useWeight ? 1 : 0));
        return column;
    }

    /** One column: the items as text views, the selected one in the text colour over a divider-coloured band. */
    protected class Column {
        final ScrollView scroll;
        private final LinearLayout list;
        private final OnSelectListener listener;
        private List<String> items = new ArrayList<>();
        private int selected;

        Column(OnSelectListener listener) {
            this.listener = listener;
            scroll = new ScrollView(activity);
            scroll.setVerticalScrollBarEnabled(false);
            list = new LinearLayout(activity);
            list.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(list, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void setItems(List<String> items, int selected) {
            this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
            list.removeAllViews();
            for (int i = 0; i < this.items.size(); i++) {
                final int index = i;
                TextView item = new TextView(activity);
                item.setText(this.items.get(i));
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setGravity(Gravity.CENTER);
                item.setSingleLine(true);
                item.setPadding(dp(8), 0, dp(8), 0);
                item.setOnClickListener(v -> {
                    mark(index);
                    listener.onSelected(index);
                });
                list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
            }
            mark(Math.max(0, Math.min(selected, this.items.size() - 1)));
        }

        public int getSelected() {
            return selected;
        }

        public String getSelectedItem() {
            return items.isEmpty() ? "" : items.get(selected);
        }

        public void setVisible(boolean visible) {
            scroll.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setWeight(float weight) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scroll.getLayoutParams();
            lp.width = 0;
            lp.weight = weight;
            scroll.setLayoutParams(lp);
        }

        private void mark(int index) {
            selected = index;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView item = (TextView) list.getChildAt(i);
                boolean on = i == index;
                item.setTextColor(on ? textColor : normalTextColor);
                item.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // Here the divider colour tints the selected item's background at low alpha; in
                // the library it colours the lines drawn around the wheel's selected item.
                item.setBackgroundColor(on ? (dividerColor & 0x00FFFFFF) | 0x22000000 : 0);
            }
            if (index >= 0 && index < list.getChildCount()) {
                View item = list.getChildAt(index);
                scroll.post(() -> scroll.scrollTo(0, Math.max(0, item.getTop() - (scroll.getHeight() - item.getHeight()) / 2)));
            }
        }
    }
}
