/*
 * Shows a list that mixes RecipeListBean items and NativeExpressADView ads, and keeps the caller's
 * list itself rather than a copy. The layout id doubles as the view type: item_ad for an ad view,
 * item_recipe for anything else. So onCreateViewHolder inflates whatever type it is given. Recipe
 * rows show the title and pass the bean's id to the OnItemClickListener on a tap; ad rows host the
 * ad view and render it.
 */
package com.velmedex.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.velmedex.project.R;
import com.velmedex.project.bean.RecipeListBean;

import java.util.List;

/** Recipe rows show the title and hand their id to the listener on a tap; ad rows hold the ad. */
public class HomesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Object> list;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    public HomesAdapter(Context context, List<Object> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an ad view counts as a recipe and is cast to RecipeListBean when
        // bound.
        return list.get(position) instanceof NativeExpressADView ? R.layout.item_ad : R.layout.item_recipe;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == R.layout.item_ad) {
            NativeExpressADView adView = (NativeExpressADView) list.get(position);
            ViewGroup container = (ViewGroup) holder.itemView;
            container.removeAllViews();
            // A view can have only one parent, and the ad may still sit in an earlier container,
            // so it is detached first; addView would throw otherwise.
            if (adView.getParent() != null)
                ((ViewGroup) adView.getParent()).removeView(adView);
            container.addView(adView);
            adView.render();
            return;
        }
        final RecipeListBean bean = (RecipeListBean) list.get(position);
        ((TextView) holder.itemView).setText(bean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
