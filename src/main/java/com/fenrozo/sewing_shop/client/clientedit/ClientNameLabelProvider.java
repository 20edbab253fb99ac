/*
 * Renders the name cell of an Object[] row as untrimmed text, with an empty string for a null cell
 * and null for elements that are not arrays.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class ClientNameLabelProvider extends ColumnLabelProvider {

	ClientNameLabelProvider(ClientSewingOverviewView2 clientSewingOverviewView) {

	}

	public String getText(Object element) {
		if (element != null && element instanceof Object[]) {
			if (((Object[]) element)[ClientSewingOverviewView2.nameColumn] == null) {
				return ""; //$NON-NLS-1$
			}
			return ((Object[]) element)[ClientSewingOverviewView2.nameColumn]
					.toString();
		} else {
			return null;
		}
	}

}
