package com.fenrozo.core.rcp.views;

import java.util.List;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Item;

/**
 * State of an overview list: its rows (one WritableList, created on first use in the current
 * default realm and reused), the sort column and direction, the search text and the paging setting.
 */
public class OverviewDataModel {

	private WritableList rowData;
	private int sortDirection = SWT.NONE;
	private Item sortColumn;
	private String searchText;
	private boolean pagingSupport;
	private int pageSize;

	public IObservableList getRowData() {
		if (rowData == null) {
			rowData = new WritableList();
		}
		return rowData;
	}

	/** Replaces the content of the same list. */
	public void setRowData(List<?> rows) {
		IObservableList list = getRowData();
		list.clear();
		if (rows != null) {
			list.addAll(rows);
		}
	}

	public int getSortDirection() {
		return sortDirection;
	}

	public void setSortDirection(int sortDirection) {
		this.sortDirection = sortDirection;
	}

	public Item getSortColumn() {
		return sortColumn;
	}

	public void setSortColumn(Item sortColumn) {
		this.sortColumn = sortColumn;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public boolean isPagingSupport() {
		return pagingSupport;
	}

	public void setPagingSupport(boolean pagingSupport) {
		this.pagingSupport = pagingSupport;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
