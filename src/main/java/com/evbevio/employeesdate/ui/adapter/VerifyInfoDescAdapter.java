/*
 * Lists verification instructions, one string per row, with each string set into the row's single
 * text view. The row count follows the size of the list, which is kept by reference.
 */
package com.evbevio.employeesdate.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbevio.employeesdate.R;

import java.util.List;

/**
 * Description: 认证说明
 */
public class VerifyInfoDescAdapter extends RecyclerView.Adapter<VerifyInfoDescAdapter.ViewHolder> {

    private List<String> verifyInfoList;

    public VerifyInfoDescAdapter(List<String> verifyInfoList) {
        this.verifyInfoList = verifyInfoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the root's layout_* attributes are ignored and the RecyclerView
        // supplies default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_verify_info_desc, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rebound on every recycle, so each row always shows the string at its current position.
        holder.tv_tip_txt.setText(verifyInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        return verifyInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_tip_txt;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_tip_txt = itemView.findViewById(R.id.tv_tip_txt);
        }
    }
}
