/*
 * Supplies a shared title bar with a left back area, a centered title, a right action area and a
 * container for custom views, plus setters that swap which child shows in each area. The left area
 * finishes the host activity by default; click listeners attach to the left and right container
 * views, not the inner icons or text. Every setter uses the fields bound in getTitleView, so calls
 * must come after the title view is built.
 */
package com.evbevio.employeesdate.base.framework;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evbevio.employeesdate.base.R;

public abstract class CommonTitleBarDelegate extends BaseDelegate {
    View vLeft;
    ImageView ivLeft;
    TextView tvLeft;
    TextView tvTitle;
    View vRight;
    ImageView ivRight;
    ImageView ivRightBig;
    TextView tvRight;
    RelativeLayout rlContainer;

    @Override
    protected View getTitleView(ViewGroup titleRoot) {
        // With a non-null root the layout is attached to titleRoot and titleRoot is returned, so
        // the lookups below search that whole root.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_common_back_title, titleRoot);
        vLeft = view.findViewById(R.id.v_left);
        ivLeft = view.findViewById(R.id.iv_left);
        tvLeft = view.findViewById(R.id.tv_left);
        tvTitle = view.findViewById(R.id.tv_title);
        vRight = view.findViewById(R.id.v_right);
        ivRight = view.findViewById(R.id.iv_right);
        ivRightBig = view.findViewById(R.id.iv_right_big);
        tvRight = view.findViewById(R.id.tv_right);
        rlContainer = view.findViewById(R.id.rl_container);
        return view;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Set after super.initWidget(); a subclass wanting other back behaviour calls
        // setLeftListener after this runs.
        setLeftListener(v -> getActivity().finish());
    }

    public void setLeftVisibility(int visibility) {
        ivLeft.setVisibility(visibility);
    }

    public void setLeftViewVisibility(int visibility) {
        vLeft.setVisibility(visibility);
    }

    /**
     * Icon and text on the left are exclusive here and in setLeftText; only setLeftTextAndDrawable
     * shows both.
     */
    public void setLeftDrawable(int resId) {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(resId);
        tvLeft.setVisibility(View.GONE);
    }

    public void setLeftText(String text) {
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(text);
        ivLeft.setVisibility(View.GONE);
    }

    public void setLeftText(int strId) {
        setLeftText(getResources().getString(strId));
    }

    public void setLeftTextAndDrawable(String text, int drawableId) {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(drawableId);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(text);
        // Padding is raw pixels, 18px on the left, and this also clears any other padding the text
        // view had.
        tvLeft.setPadding(18, 0, 0, 0);
    }

    public void setLeftTextSizeAndColor(int sizeId, int colorId) {
        // The dimension resource is read as whole pixels and applied as PX, so no second sp
        // scaling happens; e.g. a 16sp dimen at scaled density 3 becomes 48px.
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeId));
        tvLeft.setTextColor(ContextCompat.getColor(getActivity(), colorId));
    }

    /**
     * Each right setter shows vRight and exactly one of the small icon, big icon or text, hiding
     * the other two.
     */
    public void setRightDrawable(int drawableId) {
        vRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(drawableId);
        ivRightBig.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
    }

    public void setBigRightDrawable(int drawableId) {
        vRight.setVisibility(View.VISIBLE);
        ivRightBig.setVisibility(View.VISIBLE);
        ivRightBig.setImageResource(drawableId);
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
    }

    public void setRightText(String text) {
        vRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
        ivRight.setVisibility(View.GONE);
        ivRightBig.setVisibility(View.GONE);
    }

    public void setRightText(int strId) {
        setRightText(getResources().getString(strId));
    }

    public void setRightTextSizeAndColor(int sizeId, int colorId) {
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeId));
        tvRight.setTextColor(ContextCompat.getColor(getActivity(), colorId));
    }

    /**
     * Disables the clickable container that setRightListener targets, leaving the inner icon or
     * text state unchanged.
     */
    public void setRightEnable(boolean enabled) {
        vRight.setEnabled(enabled);
    }

    public void setRightVisibility(int visibility) {
        vRight.setVisibility(visibility);
    }

    public void setTitle(String text) {
        tvTitle.setText(text);
    }

    public void setTitle(int textId) {
        tvTitle.setText(textId);
    }

    public void setTitleSizeAndColor(int sizeId, int colorId) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeId));
        tvTitle.setTextColor(ContextCompat.getColor(getActivity(), colorId));
    }

    public void setLeftListener(View.OnClickListener listener) {
        setOnClickListener(listener, R.id.v_left);
    }

    public void setRightListener(View.OnClickListener listener) {
        setOnClickListener(listener, R.id.v_right);
    }

    public void setTitleView(View view) {
        // Adds the view after the container's existing children without removing earlier ones, so
        // repeated calls stack views.
        rlContainer.addView(view);
    }

}
