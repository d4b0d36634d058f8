/*
 * Routes a tap on any RecyclerView cell to one OnItemClickListener, along with that cell's adapter
 * position. addTo finds or creates the instance for a view. The constructor hooks child
 * attachment, so every cell, new or recycled, gets the same click listener as it appears.
 * setOnItemClickListener then picks who is told, and calling it again swaps the listener.
 */
package brarano.xxvideostatus.newvideostatus;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives a RecyclerView item clicks: each cell gets a click listener as it is attached, and a tap
 * reports that cell's adapter position. One instance per RecyclerView, kept in its tag.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that come before a listener is set are ignored.
            if (mOnItemClickListener != null) {
                // v is the cell's root view, the one the attach hook was given, so
                // getChildViewHolder can find its holder.
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Stored before the attach hook is added, so a later addTo on this view finds this
        // instance and never adds a second hook.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // This replaces any click listener already set on the cell's root view.
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }
}
