package com.evbevio.employeesdate.ui.home;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.AppTestCase;
import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.ui.home.adapter.SearchAdapter;
import com.evbevio.employeesdate.ui.member.MemberDetailActivity;
import com.evbevio.employeesdate.ui.widget.FilterAreaPickerView;
import com.evbevio.employeesdate.ui.widget.FilterRangeSeekBar;
import com.evbevio.employeesdate.ui.widget.FilterSelectionRecyclerView;
import com.evbevio.employeesdate.ui.widget.dialog.BottomSearchDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendState;

/** C6 (search members by keyword) and C7 (filter the search). */
public class SearchActivityTest extends AppTestCase {

    private SearchActivity open() {
        signIn(BackendState.ZHANG_WEI);
        return start(SearchActivity.class);
    }

    /** Types the keyword and presses the keyboard's search key; waits for the results or the empty text. */
    private List<String> search(SearchActivity a, String keyword) {
        EditText input = a.findViewById(R.id.et_search);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return results(a);
    }

    private List<String> results(SearchActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_search);
        View empty = a.findViewById(R.id.layout_empty);
        waitFor("results", () -> rv.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) names.add(((SearchAdapter) rv.getAdapter()).getItem(i).getNickname());
        return names;
    }

    /** Waits until the list shows these members (a filter search empties the list until its answer). */
    private void shows(SearchActivity a, List<String> names) {
        waitFor("results " + names, () -> results(a).equals(names));
    }

    private BottomSearchDialog openFilter(SearchActivity a) {
        click(a.findViewById(R.id.fl_search_filter));
        return dialog(a, BottomSearchDialog.class);
    }

    /** The filter blocks of the sheet of the given type, in order. */
    private static <T extends View> List<T> blocks(BottomSearchDialog sheet, Class<T> type) {
        ViewGroup container = sheet.getDialog().findViewById(R.id.ll_filter_container);
        List<T> found = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++)
            if (type.isInstance(container.getChildAt(i))) found.add(type.cast(container.getChildAt(i)));
        return found;
    }

    private void chip(FilterSelectionRecyclerView block, int index) {
        tapRow(block.findViewById(R.id.rv_selection_list), index, 0);
    }

    @Test
    public void searchMembersByKeyword() {
        SearchActivity a = open();
        // an empty keyword is sent too: every woman of the company
        assertEquals(11, search(a, "").size());
        assertEquals(List.of("李娜"), search(a, "李娜"));
        tapRow(a.findViewById(R.id.rv_search), 0, 0);
        assertEquals("2", nextStarted(MemberDetailActivity.class).getStringExtra("uid"));
        // nobody by that name among the women
        assertEquals(List.of(), search(a, "王强"));
        assertEquals("很抱歉，搜索暂无结果~", ((TextView) a.findViewById(R.id.tv_empty)).getText().toString());
        click(a.findViewById(R.id.tv_search_cancel));
        assertEquals(true, a.isFinishing());
    }

    /** A reused row shows the education its member has; a filter that finds nobody leaves no old rows. */
    @Test
    public void newResultsReplaceTheOldRows() {
        backend.state().user(BackendState.LI_NA).detail.remove("education");
        SearchActivity a = open();
        search(a, "李娜");
        assertEquals(View.GONE, row(a).findViewById(R.id.tv_mine_education).getVisibility());
        assertEquals(List.of("刘洋"), search(a, "刘洋"));
        assertEquals(View.VISIBLE, row(a).findViewById(R.id.tv_mine_education).getVisibility());
        // 离异: nobody called 刘洋
        BottomSearchDialog sheet = openFilter(a);
        chip(blocks(sheet, FilterSelectionRecyclerView.class).get(1), 1);
        click(sheet.getDialog().findViewById(R.id.tv_search_click));
        waitFor("no results", () -> a.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(List.of(), results(a));
    }

    private static View row(SearchActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_search);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void filterBySeveralChoicesAndTheWorkPlace() {
        SearchActivity a = open();
        BottomSearchDialog sheet = openFilter(a);
        // 学历: 硕士 and 博士
        FilterSelectionRecyclerView education = blocks(sheet, FilterSelectionRecyclerView.class).get(0);
        chip(education, 2);
        chip(education, 3);
        // 工作地: the empty slot opens the picker; 北京 / 北京市
        tapRow(blocks(sheet, FilterAreaPickerView.class).get(0).findViewById(R.id.rv_location_list), 0, 0);
        pick(1, 0);
        click(sheet.getDialog().findViewById(R.id.tv_search_click));
        shows(a, List.of("郑雪", "韩露"));
    }

    /** 工作地 slot: tapped, then the picker's province and city. */
    private void place(BottomSearchDialog sheet, int slot, int province, int city) {
        tapRow(blocks(sheet, FilterAreaPickerView.class).get(0).findViewById(R.id.rv_location_list), slot, 0);
        pick(province, city);
    }

    @Test
    public void changeAndRepeatWorkPlaces() {
        // 陈静 works in 宁波: 浙江 offers 宁波市 and 杭州市 (何琳)
        backend.state().user(BackendState.CHEN_JING).detail.put("location", "浙江,宁波市");
        SearchActivity a = open();
        BottomSearchDialog sheet = openFilter(a);
        place(sheet, 0, 2, 0);
        place(sheet, 1, 2, 1);
        click(sheet.getDialog().findViewById(R.id.tv_search_click));
        shows(a, List.of("陈静", "何琳"));
        // the second place becomes 北京
        place(sheet = openFilter(a), 1, 1, 0);
        click(sheet.getDialog().findViewById(R.id.tv_search_click));
        shows(a, List.of("陈静", "郑雪", "韩露"));
        // 宁波 picked again for the second place drops that place
        place(sheet = openFilter(a), 1, 2, 0);
        click(sheet.getDialog().findViewById(R.id.tv_search_click));
        shows(a, List.of("陈静"));
    }

    @Test
    public void singleChoiceRangeAndReset() {
        SearchActivity a = open();
        BottomSearchDialog sheet = openFilter(a);
        // 婚姻状况: 离异
        chip(blocks(sheet, FilterSelectionRecyclerView.class).get(1), 1);
        click(sheet.getDialog().findViewById(R.id.tv_search_click));
        shows(a, List.of("冯悦", "韩露"));

        // the options are kept: the sheet opens again with the choice, and 身高 up to 165cm is added
        sheet = openFilter(a);
        drag(blocks(sheet, FilterRangeSeekBar.class).get(1).findViewById(R.id.sb_range_view), 200, 165);
        click(sheet.getDialog().findViewById(R.id.tv_search_click));
        shows(a, List.of("冯悦"));

        // reset clears every choice; confirming then finds everyone again
        sheet = openFilter(a);
        click(sheet.getDialog().findViewById(R.id.tv_search_reset));
        click(sheet.getDialog().findViewById(R.id.tv_search_click));
        waitFor("everyone again", () -> results(a).size() == 11);
    }

    /** Drags a range bar's thumb from one value to another (bounds as the server gave them: 150-200). */
    private void drag(View bar, int from, int to) {
        float start = bar.getPaddingLeft() + 12 * bar.getResources().getDisplayMetrics().density;
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - 24 * bar.getResources().getDisplayMetrics().density;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, start + (from - 150) / 50f * width, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, start + (to - 150) / 50f * width, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, start + (to - 150) / 50f * width, y, 0));
    }
}
