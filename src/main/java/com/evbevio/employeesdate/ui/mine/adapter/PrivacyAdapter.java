/*
 * Binds privacy switches: a name, a description, an optional explanation link and a switch icon
 * that is selected when isOpen is 1. The explanation comes from switchContent as JSON; its
 * explainText is shown and, on tap, sent with explainValue to the listener. Taps on the switch
 * icon are registered with the holder rather than handled here.
 */
package com.evbevio.employeesdate.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.PrivacyInfo;

import library.common.framework.ui.adapter.recyclerview.CommonAdapter;
import library.common.framework.ui.adapter.recyclerview.ViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyAdapter extends CommonAdapter<PrivacyInfo> {

    private OnItemViewClickListener listener;

    public PrivacyAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PrivacyInfo item = getItem(position);
        setText(holder, R.id.tv_name, item.getSwitchName());
        setText(holder, R.id.tv_hint, item.getSwitchDesp());
        // A row with empty content hides the text, which also makes any listener left from an
        // earlier bind of the recycled view unreachable.
        setVisibility(holder, R.id.tv_content, TextUtils.isEmpty(item.getSwitchContent()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getSwitchContent())) {
            try {
                JSONObject jsonObject = new JSONObject(item.getSwitchContent());
                setText(holder, R.id.tv_content, jsonObject.optString("explainText"));
                holder.findViewById(R.id.tv_content).setOnClickListener(view -> {
                    if (listener != null) {
                        // Reads from the object parsed for this bind, so the values belong to the
                        // tapped row; a missing key gives an empty string.
                        listener.onClick(view, jsonObject.optString("explainText"), jsonObject.optString("explainValue"));
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ImageView ivSwitch = holder.findViewById(R.id.iv_switch);
        ivSwitch.setSelected(item.isOpen() == 1);
        holder.addOnClickListener(R.id.iv_switch);
    }

    public interface OnItemViewClickListener {
        void onClick(View view, String text, String value);
    }
}
