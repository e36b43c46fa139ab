/*
 * Stand-in of the TableView library's AbstractViewHolder (ph.ingenuity.tableview), which no
 * registry serves: the holder of one cell, column header or row header view.
 */
package ph.ingenuity.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
    public AbstractViewHolder(View itemView) {
        super(itemView);
    }
}
