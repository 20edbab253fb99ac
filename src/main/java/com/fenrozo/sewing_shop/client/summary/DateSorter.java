/*
 * Orders sibling rows of the summary tree by date. It reads the sort direction from the overview
 * controller's data model on every comparison, so a changed direction takes effect on the next
 * sort.
 */
package com.fenrozo.sewing_shop.client.summary;

import com.fenrozo.model.dto.ClientDayStateDTO;
import com.fenrozo.model.dto.ClientMonthStateDTO;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;

final class DateSorter extends ViewerSorter {
	
	private SummaryView view;
	
	DateSorter(SummaryView view) {
		this.view = view;
	}

	public final int compare(Viewer viewer, Object e1, Object e2) {
		try {

			// Two months compare by first day and two days compare by day. SWT.UP sorts oldest
			// first and any other direction newest first, so the initial SWT.DOWN set by the view
			// lists the newest dates first.
			if (e1 instanceof ClientMonthStateDTO
					&& e2 instanceof ClientMonthStateDTO) {

				if (view.getOverviewController().getDataModel()
						.getSortDirection() == SWT.UP)
					return ((ClientMonthStateDTO) e1).getFirstDay()
							.compareTo(((ClientMonthStateDTO) e2).getFirstDay());
				else
					return ((ClientMonthStateDTO) e2).getFirstDay()
							.compareTo(((ClientMonthStateDTO) e1).getFirstDay());

			} else if (e1 instanceof ClientDayStateDTO
					&& e2 instanceof ClientDayStateDTO) {

				if (view.getOverviewController().getDataModel()
						.getSortDirection() == SWT.UP)
					return ((ClientDayStateDTO) e1).getDay().compareTo(
							((ClientDayStateDTO) e2).getDay());
				else
					return ((ClientDayStateDTO) e2).getDay().compareTo(
							((ClientDayStateDTO) e1).getDay());

			}
		} catch (ClassCastException ex) {
			return 0;
		}

		// Ware-type rows, and pairs of rows of different types, compare as equal.
		return 0;
	}
	
}
