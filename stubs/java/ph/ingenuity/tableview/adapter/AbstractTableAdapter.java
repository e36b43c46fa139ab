/*
 * Stand-in of the TableView library's AbstractTableAdapter (ph.ingenuity.tableview), which no
 * registry serves. It holds the table's items (cells by row, column headers, row headers); a
 * subclass makes and binds the view holders of each kind, and the TableView it is set on lays
 * them out whenever setAllItems gives new items.
 */
package ph.ingenuity.tableview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ph.ingenuity.tableview.TableView;
import ph.ingenuity.tableview.adapter.recyclerview.holder.AbstractViewHolder;

public abstract class AbstractTableAdapter {
    protected final Context context;
    private List<? extends List<?>> cellItems = new ArrayList<>();
    private List<?> columnHeaderItems = new ArrayList<>();
    private List<?> rowHeaderItems = new ArrayList<>();
    private TableView tableView;

    public AbstractTableAdapter(Context context) {
        this.context = context;
    }

    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    public void setAllItems(List<? extends List<?>> cellItems, List<?> columnHeaderItems, List<?> rowHeaderItems) {
        this.cellItems = cellItems != null ? cellItems : new ArrayList<List<?>>();
        this.columnHeaderItems = columnHeaderItems != null ? columnHeaderItems : new ArrayList<>();
        this.rowHeaderItems = rowHeaderItems != null ? rowHeaderItems : new ArrayList<>();
        if (tableView != null) {
            tableView.layoutItems();
        }
    }

    public List<? extends List<?>> getCellItems() {
        return cellItems;
    }

    public List<?> getColumnHeaderItems() {
        return columnHeaderItems;
    }

    public List<?> getRowHeaderItems() {
        return rowHeaderItems;
    }

    public Object getCellItem(int column, int row) {
        return row < cellItems.size() && column < cellItems.get(row).size() ? cellItems.get(row).get(column) : null;
    }

    public Object getColumnHeaderItem(int column) {
        return column < columnHeaderItems.size() ? columnHeaderItems.get(column) : null;
    }

    public Object getRowHeaderItem(int row) {
        return row < rowHeaderItems.size() ? rowHeaderItems.get(row) : null;
    }

    public int getColumnHeaderItemViewType(int column) {
        return 0;
    }

    public int getRowHeaderItemViewType(int row) {
        return 0;
    }

    public int getCellItemViewType(int column) {
        return 0;
    }

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, Object cellItem, int column, int row);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItem, int column);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItem, int row);

    public abstract View onCreateCornerView();
}
