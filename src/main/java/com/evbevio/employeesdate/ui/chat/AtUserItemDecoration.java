/*
 * Draws letter section headers for the member list. getItemOffsets reserves mSectionHeight pixels
 * above each row that starts a new section, onDraw paints the header into that gap, and onDrawOver
 * pins the first visible row's header to the top, pushing it up as the next section arrives. All
 * three read sections from mData by layout position, so mData must be the list the adapter shows;
 * AtUserDelegate keeps them in step through setData. A section is the upper-cased first letter of
 * the member's firstLetter, or "#".
 */
package com.evbevio.employeesdate.ui.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.response.GroupsMemberRes;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtUserItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Indices must match adapter positions; this is null until data is set.
     */
    private List<GroupsMemberRes> mData;
    private Paint mBgPaint;//背景画笔
    private TextPaint mTextPaint;//文本画笔
    private Rect mBounds;//文本信息
    private int mSectionHeight;// 索引View的高度

    public AtUserItemDecoration(Context context, List<GroupsMemberRes> list) {
        this.mData = list;
        int background = context.getResources().getColor(R.color.c_ffffff);
        this.mSectionHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_32);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        int textColor = context.getResources().getColor(R.color.c_FF626C76);

        // 画背景颜色画笔
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(background);

        // 画字体控件
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(textColor);

        // 设置矩形
        mBounds = new Rect();
    }

    public void setData(List<GroupsMemberRes> lists) {
        this.mData = lists;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Headers span the parent's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int visibleCount = parent.getChildCount();
        for (int i = 0; i < visibleCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            // Positions outside mData, such as rows left over while the adapter list is changing,
            // get no header.
            if (mData != null && !mData.isEmpty() && position <= (mData.size() - 1) && position > -1) {
                if (position == 0) {//等于0肯定要有title的
                    drawSection(c, left, right, child, params, position);
                } else {
                    if (getSection(mData.get(position)) != null && !getSection(mData.get(position)).equals(
                            getSection(mData.get(position - 1)))) {//不等于0，则需要和上一个比较是否是一个类型，不是一个类型才添加title
                        drawSection(c, left, right, child, params, position);
                    }
                }
            }
        }
    }

    /**
     * 绘制标签控件
     */
    private void drawSection(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        // 获取 ItemView 的顶部和底部
        c.drawRect(left, child.getTop() - params.topMargin - mSectionHeight, right,
                child.getTop() - params.topMargin, mBgPaint);
        // The rectangle fills the gap reserved by getItemOffsets, just above the row's top margin.
        // The text is centred in the gap: with a height of 32 and text bounds 12 high, the
        // baseline sits 16 - 6 = 10 pixels above the gap bottom.
        mTextPaint.getTextBounds(getSection(mData.get(position)), 0, getSection(mData.get(position)).length(), mBounds);
        // The text starts at the row's own left padding, not at the parent's left edge.
        c.drawText(getSection(mData.get(position)), child.getPaddingLeft(), child.getTop() - params.topMargin - (mSectionHeight / 2 - mBounds.height() / 2), mTextPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 第一个可见 ItemView 的View | position
        int firstVisiblePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // A negative value means no row is visible, so there is nothing to pin.
        if (firstVisiblePosition < 0) {
            return;
        }
        if (mData == null || mData.isEmpty()) {
            return;
        }

        // The sticky header always shows the section of the first visible row.
        String section = getSection(mData.get(firstVisiblePosition));
        View childView = parent.findViewHolderForLayoutPosition(firstVisiblePosition).itemView;
        boolean shifted = false;
        // The header is pushed up only when a next row exists, that row starts a different
        // section, and the first row's bottom has risen above mSectionHeight. For example, with a
        // header of 32 and the row bottom at 20, the canvas moves by -12, so the next section's
        // header appears to push this one off.
        if ((firstVisiblePosition + 1) < mData.size()) {
            if (section != null && !section.equals(getSection(mData.get(firstVisiblePosition + 1))) &&
                    (childView.getHeight() + childView.getTop()) < mSectionHeight) {
                c.save();
                shifted = true;
                //向Canvas的X轴或Y轴方向进行位移，参数为正则向正方向移动，负则向负方向移动
                c.translate(0, childView.getHeight() + childView.getTop() - mSectionHeight);
            }
        }
        // Drawn over the rows at the top of the parent's padded area; while the canvas is
        // translated, it rides up with the departing row.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + mSectionHeight, mBgPaint);
        mTextPaint.getTextBounds(section, 0, section.length(), mBounds);
        // The baseline uses the same centring as drawSection, measured from the header's bottom
        // edge.
        c.drawText(section, childView.getPaddingLeft(), parent.getPaddingTop() + mSectionHeight - (mSectionHeight / 2 - mBounds.height() / 2), mTextPaint);
        if (shifted) {
            c.restore();//移动到开始的位置
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        if (mData != null && !mData.isEmpty() && position <= (mData.size() - 1) && position > -1) {
            // Only rows that start a section get the top gap; other rows keep the default offsets
            // from super.
            if (position == 0) {
                outRect.set(0, mSectionHeight, 0, 0);
            } else {
                if (getSection(mData.get(position)) != null) {
                    if (!getSection(mData.get(position)).equals(getSection(mData.get(position - 1)))) {
                        outRect.set(0, mSectionHeight, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * 获取索引标题
     */
    public String getSection(GroupsMemberRes member) {
        // For example, "zhang" gives "Z", while "3abc", an empty value or a null value gives "#".
        String firstLetter = member.getFirstLetter();
        if (TextUtils.isEmpty(firstLetter)) {
            return "#";
        }
        String firstChar = firstLetter.substring(0, 1);//获取首字符
        Matcher matcher = Pattern.compile("[a-zA-Z]").matcher(firstChar);
        if (matcher.matches()) {
            return firstChar.toUpperCase();
        } else {
            return "#";
        }
    }
}
