/*
 * Fills a RecyclerView with menu rows made of an icon and a title from a list of LeftMenuModel.
 * The single click listener given to the constructor goes to each view holder. The holder attaches
 * it to the row's item layout and reports the whole row view, so the caller finds the tapped entry
 * from the row's position. Only the first row shows the top divider.
 */
package com.ixdavia.app.hourmanager.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdavia.app.hourmanager.R;
import com.ixdavia.app.hourmanager.models.LeftMenuModel;
import com.ixdavia.app.hourmanager.utils.MyPreferenceManager;

import java.util.List;

public class LeftMenuAdapter extends RecyclerView.Adapter<LeftMenuAdapter.LeftMenuViewHolder> {

    private List<LeftMenuModel> leftMenuItems;
    private View.OnClickListener leftMenuItemClickListener;
    private MyPreferenceManager preferenceManager;

    /**
     * The listener is called on every row tap, so it must not be null.
     */
    public LeftMenuAdapter(Context context, List<LeftMenuModel> leftMenuItems, View.OnClickListener leftMenuItemClickListener) {
        this.leftMenuItems = leftMenuItems;
        this.leftMenuItemClickListener = leftMenuItemClickListener;
        preferenceManager = new MyPreferenceManager(context);
    }

    @NonNull
    @Override
    public LeftMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_left_menu_item, parent, false);
        return new LeftMenuViewHolder(view, leftMenuItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull LeftMenuViewHolder holder, int i) {
        // getImage must return a drawable resource id, as setImageResource expects.
        holder.itemImage.setImageResource(leftMenuItems.get(i).getImage());
        holder.itemTitle.setText(leftMenuItems.get(i).getTitle());

        // Rows after the first hide their top divider; a recycled holder bound to the first row
        // shows it again.
        if (i > 0) {
            holder.topDividerLayout.setVisibility(View.GONE);
        } else {
            holder.topDividerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return leftMenuItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Static, so it receives the click listener through its constructor rather than from the
     * adapter.
     */
    static class LeftMenuViewHolder extends RecyclerView.ViewHolder {

        private View topDividerLayout;
        private ImageView itemImage;
        private TextView itemTitle;
        private RelativeLayout itemLayout;

        LeftMenuViewHolder(final View itemView, final View.OnClickListener leftMenuItemClickListener) {
            super(itemView);
            topDividerLayout = itemView.findViewById(R.id.divider);
            itemImage = itemView.findViewById(R.id.item_image);
            itemTitle = itemView.findViewById(R.id.item_title);
            itemLayout = itemView.findViewById(R.id.item_layout);

            // Taps on the item layout are reported with the whole row view, which the caller's
            // position lookup needs.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftMenuItemClickListener.onClick(itemView);
                }
            });
        }
    }
}
