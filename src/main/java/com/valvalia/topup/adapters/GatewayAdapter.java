package com.valvalia.topup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvalia.topup.models.BankGateway;
import com.valvalia.topup.models.MobileGateway;

import java.util.List;

import listeners.OpenScreenListener;

/** Lists bank or mobile gateways by name; a tap opens the add-money screen given for them. */
public class GatewayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<?> gateways;
    public final Class<?> screen;

    public GatewayAdapter(Context context, List<?> gateways, Class<?> screen) {
        this.context = context;
        this.gateways = gateways;
        this.screen = screen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        row.setOnClickListener(new OpenScreenListener(context, screen));
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object gateway = gateways.get(position);
        ((TextView) holder.itemView).setText(gateway instanceof BankGateway ? ((BankGateway) gateway).name : ((MobileGateway) gateway).name);
    }

    @Override
    public int getItemCount() {
        return gateways.size();
    }
}
