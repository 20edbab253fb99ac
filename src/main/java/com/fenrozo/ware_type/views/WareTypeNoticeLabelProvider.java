/*
 * Shows a WareType's notice in a table column, with an empty cell for other elements or when the
 * notice is null.
 */
package com.fenrozo.ware_type.views;

import com.fenrozo.model.WareType;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class WareTypeNoticeLabelProvider extends ColumnLabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof WareType && ((WareType) element).getNotice() != null) {
			return ((WareType) element).getNotice();
		}
		return ""; //$NON-NLS-1$
	}
}
