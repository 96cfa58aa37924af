/*
 * Fills a grid of service entries, each with an icon resource and a label taken from a
 * ServiceBean. The holder looks up its three views once when created. onBindViewHolder sets those
 * views and, if an item listener is present, puts a ServiceItemClickListener on the row layout
 * that forwards taps with the bound position. The listener is checked at bind time, so
 * setItemClickListener has to be called before rows are bound, or the rows rebound, for taps to be
 * delivered.
 */
package com.mirotro.app_android.service.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.listener.ItemClickListener;
import com.mirotro.app_android.service.bean.ServiceBean;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {

    private List<ServiceBean> services;
    ItemClickListener itemClickListener;
    private Context context;

    public ServiceAdapter(Context context, List<ServiceBean> serviceBeanList) {
        this.context = context;
        services = serviceBeanList;
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item's layout parameters be resolved
        // against the RecyclerView, while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_service_gridview_item, parent, false);
        ServiceViewHolder serviceViewHolder = new ServiceViewHolder(view);
        return serviceViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, final int position) {
        holder.icon.setImageResource(services.get(position).getIcon());
        holder.text.setText(services.get(position).getText());
        // Rows bound while no listener is set get no click handler at all, which is why
        // ServiceItemClickListener calls the listener without its own null check.
        if(itemClickListener != null){
            holder.layout.setOnClickListener(new ServiceItemClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public void setItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private ImageView icon;
        private TextView text;

        public ServiceViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.all_service_gridview_item_layout);
            icon = view.findViewById(R.id.all_service_gridview_item_icon);
            text = view.findViewById(R.id.all_service_gridview_item_text);
        }
    }
}
