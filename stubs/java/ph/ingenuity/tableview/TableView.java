/*
 * Stand-in of the TableView library's TableView (ph.ingenuity.tableview), which no registry
 * serves: a scrollable grid laid out from its adapter: the corner view and the column headers in
 * the first line, then one line per row with its row header and its cells, each made and bound by
 * the adapter. Taps and long presses go to the ITableViewListener. No recycling, sorting or
 * selection: every item gets its own view.
 */
package ph.ingenuity.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

import ph.ingenuity.tableview.adapter.AbstractTableAdapter;
import ph.ingenuity.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import ph.ingenuity.tableview.listener.ITableViewListener;

public class TableView extends FrameLayout {
    private final LinearLayout grid;
    private AbstractTableAdapter adapter;
    private ITableViewListener tableViewListener;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(grid);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AbstractTableAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setTableView(this);
        }
        layoutItems();
    }

    public ITableViewListener getTableViewListener() {
        return tableViewListener;
    }

    public void setTableViewListener(ITableViewListener listener) {
        tableViewListener = listener;
    }

    /** Rebuilds the grid from the adapter's items (called by the adapter's setAllItems). */
    public void layoutItems() {
        grid.removeAllViews();
        if (adapter == null) {
            return;
        }
        List<?> columnHeaders = adapter.getColumnHeaderItems();
        List<?> rowHeaders = adapter.getRowHeaderItems();
        List<? extends List<?>> cells = adapter.getCellItems();

        LinearLayout headerLine = newLine();
        View corner = adapter.onCreateCornerView();
        if (corner != null) {
            headerLine.addView(corner);
        }
        for (int column = 0; column < columnHeaders.size(); column++) {
            AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(headerLine,
                    adapter.getColumnHeaderItemViewType(column));
            adapter.onBindColumnHeaderViewHolder(holder, columnHeaders.get(column), column);
            headerLine.addView(holder.itemView);
            listen(holder, column, -1);
        }

        int rows = Math.max(rowHeaders.size(), cells.size());
        for (int row = 0; row < rows; row++) {
            LinearLayout line = newLine();
            if (row < rowHeaders.size()) {
                AbstractViewHolder holder = adapter.onCreateRowHeaderViewHolder(line,
                        adapter.getRowHeaderItemViewType(row));
                adapter.onBindRowHeaderViewHolder(holder, rowHeaders.get(row), row);
                line.addView(holder.itemView);
                listen(holder, -1, row);
            }
            List<?> rowCells = row < cells.size() ? cells.get(row) : null;
            for (int column = 0; rowCells != null && column < rowCells.size(); column++) {
                AbstractViewHolder holder = adapter.onCreateCellViewHolder(line, adapter.getCellItemViewType(column));
                adapter.onBindCellViewHolder(holder, rowCells.get(column), column, row);
                line.addView(holder.itemView);
                listen(holder, column, row);
            }
        }
    }

    private LinearLayout newLine() {
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(LinearLayout.HORIZONTAL);
        grid.addView(line);
        return line;
    }

    /** column -1: a row header; row -1: a column header. */
    private void listen(final AbstractViewHolder holder, final int column, final int row) {
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tableViewListener == null) {
                    return;
                }
                if (row < 0) {
                    tableViewListener.onColumnHeaderClicked(holder, column);
                } else if (column < 0) {
                    tableViewListener.onRowHeaderClicked(holder, row);
                } else {
                    tableViewListener.onCellClicked(holder, column, row);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (tableViewListener == null) {
                    return false;
                }
                if (row < 0) {
                    tableViewListener.onColumnHeaderLongPressed(holder, column);
                } else if (column < 0) {
                    tableViewListener.onRowHeaderLongPressed(holder, row);
                } else {
                    tableViewListener.onCellLongPressed(holder, column, row);
                }
                return true;
            }
        });
    }
}
