/*
 * Feeds a RecyclerView with exchange log rows. Each row is inflated from item_exchange_log and
 * shows one entry's info and date in two text views. The list is held by reference: setData swaps
 * it and redraws every row, and a null list shows as zero rows.
 */
package com.jalnoren.plugin.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.plugin.account.R;
import com.jalnoren.plugin.account.bean.ExchangeLogBean;

import java.util.List;

public class ExchangeLogAdapter extends RecyclerView.Adapter<ExchangeLogAdapter.ExchangeLogViewHolder> {

    private List<ExchangeLogBean> data;
    private Context context;
    private LayoutInflater inflater;

    public ExchangeLogAdapter(Context context, List<ExchangeLogBean> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * rather than only the changed ones.
     */
    public void setData(List<ExchangeLogBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The constructor and setData may both store null, so a null list reports zero rows and
        // onBindViewHolder is then never called against it.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public ExchangeLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = inflater.inflate(R.layout.item_exchange_log, parent, false);
        return new ExchangeLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExchangeLogViewHolder holder, int position) {
        // The list is used by reference, so a caller that changes it in place must notify the
        // adapter to keep position within its size.
        ExchangeLogBean exchangeLogBean = data.get(position);
        holder.infoText.setText(exchangeLogBean.getInfo());
        holder.dateText.setText(exchangeLogBean.getDate());
    }

    /**
     * Looks up the two text views once per row, so each bind only sets text.
     */
    class ExchangeLogViewHolder extends RecyclerView.ViewHolder {

        private TextView infoText;
        private TextView dateText;

        public ExchangeLogViewHolder(View view) {
            super(view);
            infoText = view.findViewById(R.id.tv_info);
            dateText = view.findViewById(R.id.tv_date);
        }
    }
}
