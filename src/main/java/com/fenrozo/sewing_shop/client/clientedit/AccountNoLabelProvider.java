/*
 * Renders the account-number cell of an Object[] row as trimmed text, with an empty string for a
 * null cell and null for elements that are not arrays.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class AccountNoLabelProvider extends ColumnLabelProvider {

	AccountNoLabelProvider(ClientSewingOverviewView2 clientSewingOverviewView) {

	}

	public String getText(Object element) {
		if (element != null && element instanceof Object[]) {
			if (((Object[]) element)[ClientSewingOverviewView2.accountNoColumn] == null) {
				return ""; //$NON-NLS-1$
			}
			return ((Object[]) element)[ClientSewingOverviewView2.accountNoColumn]
					.toString().trim();
		} else {
			return null;
		}
	}

}
