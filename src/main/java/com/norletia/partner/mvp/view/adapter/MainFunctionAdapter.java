/*
 * Shows a list of function entries in a RecyclerView. Each FunctionBean supplies a name, an icon
 * resource and a description, and its red flag switches the text colours. setFunctions swaps the
 * list and redraws it, and isHighlighted lets callers ask whether a row is shown in red.
 */
package com.norletia.partner.mvp.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wifi5G.companion.R;
import com.norletia.partner.bean.FunctionBean;

import java.util.List;

public class MainFunctionAdapter extends RecyclerView.Adapter<MainFunctionAdapter.FunctionViewHolder> {
    public List<FunctionBean> functions;

    public Context context;

    public MainFunctionAdapter(Context context, List<FunctionBean> functions) {
        this.context = context;
        this.functions = functions;
    }

    @Override
    public void onBindViewHolder(@NonNull FunctionViewHolder holder, int position) {
        FunctionBean function = functions.get(position);
        holder.tvFunctionName.setText(function.getName());
        holder.ivFunctionIcon.setImageResource(function.getIcon());
        holder.tvFunctionDesc.setText(function.getDesc());
        // Both branches set both colours because holders are recycled. Without that, a row first
        // bound in red and then reused for a normal entry would keep the red text.
        if (function.getIfRed()) {
            holder.tvFunctionName.setTextColor(Color.parseColor("#FF5959"));
            holder.tvFunctionDesc.setTextColor(Color.parseColor("#FF5959"));
        } else {
            holder.tvFunctionName.setTextColor(Color.parseColor("#384F7B"));
            holder.tvFunctionDesc.setTextColor(Color.parseColor("#788193"));
        }
    }

    @Override
    public int getItemCount() {
        return functions == null ? 0 : functions.size();
    }

    /**
     * Returns false when no list is set; otherwise position must fall within the list, or get
     * throws.
     */
    public boolean isHighlighted(int position) {
        if (functions != null) {
            return functions.get(position).getIfRed();
        }
        return false;
    }

    @NonNull
    @Override
    public FunctionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context instead of the parent's, and passes attachToRoot as
        // false because RecyclerView attaches rows itself.
        return new FunctionViewHolder(LayoutInflater.from(context).inflate(R.layout.d5, parent, false));

    }

    public void setFunctions(List<FunctionBean> functions) {
        this.functions = functions;
        // notifyDataSetChanged rebinds every visible row, since the adapter does not know which
        // entries changed.
        notifyDataSetChanged();
    }

    public class FunctionViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivFunctionIcon;

        public TextView tvFunctionName;

        public TextView tvFunctionDesc;

        public FunctionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
