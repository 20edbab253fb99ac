/*
 * Feeds the summary tree with three levels. The input list holds month rows, each month's children
 * are its day rows, and each day's children are its ware-type rows. The list from the last input
 * change is kept for the top-level elements and for parent lookup. Each input change on a tree
 * viewer also installs a fresh date sorter.
 */
package com.fenrozo.sewing_shop.client.summary;

import com.fenrozo.model.dto.ClientDayStateDTO;
import com.fenrozo.model.dto.ClientMonthStateDTO;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

final class SummaryContentProvider implements IStructuredContentProvider,
		ITreeContentProvider {

	private List rows;
	private SummaryView view;

	SummaryContentProvider(SummaryView view) {
		super();
		this.view = view;
	}

	public final void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Input that is not a list leaves the previously kept rows in place.
		if (newInput instanceof List) {
			rows = (List) newInput;
		}
		if (viewer instanceof TreeViewer) {
			((TreeViewer) viewer).setSorter(new DateSorter(view));
		}
	}

	public final void dispose() {
	}

	public final Object[] getElements(Object object) {
		if (rows != null)
			return rows.toArray();
		else
			return new Object[0];
	}

	public final Object[] getChildren(Object parent) {
		if (parent instanceof ClientMonthStateDTO) {
			return ((ClientMonthStateDTO) parent).getClientDayStates()
					.toArray();
		} else if (parent instanceof ClientDayStateDTO) {
			return ((ClientDayStateDTO) parent).getClientWareTypes().toArray();
		} else {
			return new Object[0];
		}
	}

	public final Object getParent(Object element) {
		// Only day rows get a parent, found by scanning the months until one contains the day.
		// Months and ware-type rows return null.
		if (rows != null && element instanceof ClientDayStateDTO) {
			for (Iterator iterator = rows.iterator(); iterator.hasNext();) {
				ClientMonthStateDTO next = (ClientMonthStateDTO) iterator
						.next();
				if (next.getClientDayStates().contains(element))
					return next;
			}
		
		}

		return null;
	}

	public final boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

}
