/*
 * Shows a WareType's name in a table column; any other element, or a ware type without a name,
 * gets an empty cell.
 */
package com.fenrozo.ware_type.views;

import com.fenrozo.model.WareType;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class WareTypeNameLabelProvider extends ColumnLabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof WareType && ((WareType) element).getName() != null) {
			return ((WareType) element).getName();
		}
		return ""; //$NON-NLS-1$
	}
}
