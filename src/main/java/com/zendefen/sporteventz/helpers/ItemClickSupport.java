/*
 * Adds item click and long-click callbacks to a RecyclerView by setting view listeners on each
 * child as it attaches to the window. attach stores one instance per RecyclerView in a view tag
 * and returns it on later calls, so repeated calls share the same listeners. The shared click
 * handlers look up the child's adapter position at click time, so the reported position follows
 * adapter changes.
 */
package com.zendefen.sporteventz.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zendefen.sporteventz.R;

public class ItemClickSupport {
    final RecyclerView recyclerView;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The field is checked again at click time; getAdapterPosition can return
            // RecyclerView.NO_POSITION while adapter updates are pending.
            if (itemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                itemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), view);
            }

        }
    };

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (itemLongClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                return itemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), view);
            }
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };

    // Hooks the click listeners onto each child view as it gets attached
    private RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The listener fields are read when a child attaches, so a listener set later reaches
            // only children attached after it was set.
            if(itemClickListener != null) {
                view.setOnClickListener(clickListener);
            }

            if(itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };


    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    public static ItemClickSupport attach(RecyclerView recyclerView) {
        // Reusing the tagged instance keeps a second attach listener from being registered on the
        // same RecyclerView.
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }


    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View view);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View view);
    }
}
