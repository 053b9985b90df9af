// Stand-in for MultiChoiceRecyclerView's com.davidecirillo.multichoicerecyclerview.MultiChoiceAdapter (not served by Maven Central).
package com.davidecirillo.multichoicerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A RecyclerView adapter whose rows can be selected. A long click selects a row; once something
 * is selected (or always, in single click mode) a click toggles a row. Subclasses show the state
 * in setActive and must call super.onBindViewHolder.
 */
public abstract class MultiChoiceAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final TreeSet<Integer> mSelected = new TreeSet<>();
    private boolean mSingleClickMode;

    public MultiChoiceAdapter() {
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSingleClickMode || !mSelected.isEmpty()) {
                    toggle(holder);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggle(holder);
                return true;
            }
        });
        setActive(holder.itemView, mSelected.contains(position));
    }

    private void toggle(VH holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (!mSelected.remove(position)) {
            mSelected.add(position);
        }
        setActive(holder.itemView, mSelected.contains(position));
    }

    /**
     * When on, a plain click selects a row even while nothing is selected yet.
     */
    public void setSingleClickMode(boolean singleClickMode) {
        mSingleClickMode = singleClickMode;
    }

    public int getSelectedItemCount() {
        return mSelected.size();
    }

    /**
     * The selected positions in ascending order.
     */
    public List<Integer> getSelectedItemList() {
        return new ArrayList<>(mSelected);
    }

    /**
     * Shows a row as selected or not; by default through the activated state.
     */
    public void setActive(View view, boolean state) {
        view.setActivated(state);
    }
}
