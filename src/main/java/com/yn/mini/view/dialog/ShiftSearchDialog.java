/*
 * A dialog that lists search engines, each row showing an icon, a name and a check mark on the
 * stored selection. The list is built once in the constructor from the given engines. When a row
 * is tapped, the dialog hands that engine to the registered listener and saves the row's position
 * under the "ENGIN_INDEX" preference, which marks that row on the next build.
 */
package com.yn.mini.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.yn.mini.R;
import com.yn.mini.model.search.SearchEngine;
import com.yn.mini.util.AppPreference;

import java.util.List;

public class ShiftSearchDialog extends Dialog {
    private DialogOnItemClickListener mDialogOnItemClickListener;
    private List<SearchEngine> mSearchEngines;
    private Context mContext;

    /**
     * This constructor builds no rows and leaves the engine list and context unset.
     */
    public ShiftSearchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ShiftSearchDialog(@NonNull Context context, List<SearchEngine> searchEngines) {
        super(context);
        this.mSearchEngines = searchEngines;
        this.mContext = context;
        initDialog();
    }

    public void setOnItemClickListener(DialogOnItemClickListener listener) {
        this.mDialogOnItemClickListener = listener;
    }

    private void initDialog() {
        setContentView(R.layout.dialog_shift_search);
        LinearLayout layout = this.findViewById(R.id.dialog_root_view);
        // The stored position is compared with each row index below, so only a row whose index
        // matches gets the check mark.
        int selectedIndex = AppPreference.getInstance(getContext()).getInt("ENGIN_INDEX");
        for (int i = 0; i < mSearchEngines.size(); i++) {
            // The index is copied into a final local so each click handler keeps its own row's
            // position.
            final int index = i;
            View itemView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_dialog, layout, false);
            ImageView icon = itemView.findViewById(R.id.baidu);
            TextView title = itemView.findViewById(R.id.name);
            KLog.d(mSearchEngines.get(i).getUrl());
            Glide.with(mContext).load(mSearchEngines.get(i).getIcon()).into(icon);
            title.setText(mSearchEngines.get(i).getName());
            if (selectedIndex == i)
                itemView.findViewById(R.id.selected).setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is passed on and saved only when a listener is registered.
                    // With no listener, a tap changes nothing.
                    if (mDialogOnItemClickListener != null) {
                        mDialogOnItemClickListener.onItemClick(mSearchEngines.get(index));
                        AppPreference.getInstance(getContext()).setInt("ENGIN_INDEX", index);
                    }
                }
            });
            // Inserting at position i keeps the rows in the same order as the engine list.
            layout.addView(itemView, i);
        }
    }

    public interface DialogOnItemClickListener {
        void onItemClick(SearchEngine searchEngine);
    }
}
