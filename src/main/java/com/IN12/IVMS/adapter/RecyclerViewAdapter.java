/*
 * Shows favorite groups in a RecyclerView using the item_layout row, with an optional header in
 * the first slot. Row count, view type and group index all depend on whether headView is set.
 * Clicks go to two callback interfaces: the header's add icon calls showDialog with its position,
 * and a row's icon calls addDeviceToFavorites with that group.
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

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    private AddFavoritesInterface mAddFavoritesInterface;
    private ShowAddFavoritesDialogInterface mShowAddFavoritesDialogInterface;
    /**
     * Held by reference from the constructor; the adapter reads it on every count and bind but
     * never modifies it.
     */
    private List<GroupInfoList> favoriteGroups = null;
    Context context;
    View headView;
    static final int TYPE_HEADER = 0;
    static final int TYPE_NORMAL = 1;

    public RecyclerViewAdapter(Context context, List<GroupInfoList> favoriteGroups) {
        this.favoriteGroups = favoriteGroups;
        this.context = context;
    }

    public void setHeadView(View headView) {
        this.headView = headView;
        // Notifies an insertion at the top so the header appears as a new first row.
        notifyItemInserted(0);
    }


    @Override
    public int getItemCount() {
        // With a header, two groups become three rows: the header plus indices 0 and 1.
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
        // Header rows reuse the one headView object rather than inflating a layout.
        if (headView != null && viewType == TYPE_HEADER) {
            holder = new MyViewHolder(headView);
        } else {
            // Inflating with the parent but not attaching gives the row correct layout params;
            // attaching is left to RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    /**
     * Layout position minus one when a header exists: position 1 is favoriteGroups index 0.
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
                        // position is 0 for the header row, so that is what showDialog receives.
                        mShowAddFavoritesDialogInterface.showDialog(position);
                    }
                }
            });
            return;
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            // The index is captured at bind time and used both for the name and for the later
            // click.
            final int pos = getRealPosition(holder);
            if (holder instanceof MyViewHolder) {
                holder.favorite_name.setText(favoriteGroups.get(pos).getName());
                holder.favorites_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAddFavoritesInterface != null) {
                            // Without a listener set, the click is ignored.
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
            // Compares by reference: a holder made from headView finds only R.id.add_favorites and
            // leaves favorite_name null, which the header branch never touches.
            if (itemView == headView) {
                favorites_icon = (ImageView) headView.findViewById(R.id.add_favorites);
                return;
            }
            favorite_name = (TextView) itemView.findViewById(R.id.favorite_name);
            favorites_icon = (ImageView) itemView.findViewById(R.id.favorites_icon);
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
