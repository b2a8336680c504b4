/*
 * Shows each subcategory tag's name as a row, in colour af8463c at selectedPosition and a333333
 * elsewhere. A tap takes the holder's position at that moment and stores it through
 * setSelectedPosition, which redraws every row via notifyDataSetChanged. It then passes that
 * position to the subclass's positionClick. Callers may also mark an item without a tap by calling
 * setSelectedPosition themselves.
 */
package com.velmedex.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmedex.project.R;
import com.velmedex.project.bean.CategoryBean;

import java.util.List;

/** The subcategory strip: a tap selects an item (colour af8463c), then calls positionClick. */
public abstract class ClassDetailTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<CategoryBean.NextListBeanX.NextListBean> list;
    /**
     * -1 matches no row, so every name stays a333333 until a position is set.
     */
    private int selectedPosition = -1;

    public ClassDetailTypeAdapter(Context context, List<CategoryBean.NextListBeanX.NextListBean> list) {
        this.context = context;
        this.list = list;
    }

    public abstract void positionClick(int position);

    public CategoryBean.NextListBeanX.NextListBean getItem(int position) {
        return list.get(position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_class_detail_type, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast requires item_class_detail_type to inflate a TextView as its root view.
        TextView name = (TextView) holder.itemView;
        name.setText(getItem(position).getName());
        name.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.af8463c : R.color.a333333));
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than the bound one, which can be stale
                // after items move.
                int position = holder.getAdapterPosition();
                setSelectedPosition(position);
                positionClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
