/*
 * Feeds a RecyclerView of favorite groups, optionally topped by a header view at position 0. The
 * header's add icon reports its adapter position through ShowAddFavoritesDialogInterface, and each
 * group row's icon reports the group index and GroupInfoList through AddFavoritesInterface. Every
 * position-dependent method checks headView, so setting a header shifts all group rows down by
 * one.
 */
package com.IN12.IVMS.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.IN12.IVMS.R;
import com.IN12.IVMS.bean.GroupInfoList;

import java.util.List;

public class FullRecyclerViewAdapter extends RecyclerView.Adapter<FullRecyclerViewAdapter.MyViewHolder> {

    private AddFavoritesInterface mAddFavoritesInterface;
    private ShowAddFavoritesDialogInterface mShowAddFavoritesDialogInterface;
    private List<GroupInfoList> favoriteGroups = null;
    Context context;
    View headView;
    /**
     * View type codes: header only while headView is set and the position is 0, normal otherwise.
     */
    static final int TYPE_HEADER = 0;
    static final int TYPE_NORMAL = 1;

    public FullRecyclerViewAdapter(Context context, List<GroupInfoList> favoriteGroups) {
        this.favoriteGroups = favoriteGroups;
        this.context = context;
    }

    public void setHeadView(View headView) {
        this.headView = headView;
        // Reports a row inserted at position 0 so the RecyclerView shows the new header without a
        // full refresh.
        notifyItemInserted(0);
    }


    @Override
    public int getItemCount() {
        // Three groups give three rows, or four with a header.
        return headView == null ? favoriteGroups.size() : favoriteGroups.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headView != null && position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        // Header holders wrap the supplied headView itself instead of an inflated layout.
        if (headView != null && viewType == TYPE_HEADER) {
            holder = new MyViewHolder(headView);
        } else {
            // Passing the parent with false sizes the row from the parent's layout params without
            // attaching it; RecyclerView attaches it.
            View view = LayoutInflater.from(context).inflate(R.layout.full_item_layout, parent, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    /**
     * Maps a row to an index in favoriteGroups: with a header, layout position 3 is index 2; without one
     * it stays 3.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            holder.favorites_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShowAddFavoritesDialogInterface != null) {
                        // The header always binds at position 0, so the dialog callback gets 0
                        // here.
                        mShowAddFavoritesDialogInterface.showDialog(position);
                    }
                }
            });
            return;
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            // pos is fixed when the row is bound, so the click reports the index the row had at
            // that moment.
            final int pos = getRealPosition(holder);
            if (holder instanceof MyViewHolder) {
                holder.favorite_name.setText(favoriteGroups.get(pos).getName());
                holder.favorites_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAddFavoritesInterface != null) {
                            // Clicks without a registered listener do nothing.
                            mAddFavoritesInterface.addDeviceToFavorites(pos, favoriteGroups.get(pos));
                        }
                    }
                });
            }
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView favorite_name;
        ImageView favorites_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Identity check: only the header view gets the add icon, and its favorite_name stays
            // null, which the header branch never reads.
            if (itemView == headView) {
                favorites_icon = (ImageView) headView.findViewById(R.id.full_add_favorites);
                return;
            }
            favorite_name = (TextView) itemView.findViewById(R.id.full_favorite_name);
            favorites_icon = (ImageView) itemView.findViewById(R.id.full_favorites_icon);
        }
    }

    public void setShowAddFavoritesDialogInterface(ShowAddFavoritesDialogInterface showAddFavoritesDialogInterface) {
        this.mShowAddFavoritesDialogInterface = showAddFavoritesDialogInterface;
    }

    public void setAddFavoritesInterface(AddFavoritesInterface AddFavoritesInterface) {
        this.mAddFavoritesInterface = AddFavoritesInterface;
    }

    public interface AddFavoritesInterface {
        void addDeviceToFavorites(int position, GroupInfoList group);
    }

    public interface ShowAddFavoritesDialogInterface {
        void showDialog(int position);
    }
}
