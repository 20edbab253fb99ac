/*
 * Shows an invoice row's ware type name exactly as returned, so a null name reaches the viewer as
 * null; elements that are not a ClientInvoiceDTO also give null.
 */
package com.fenrozo.sewing_shop.client.invoices;

import com.fenrozo.model.dto.ClientInvoiceDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the ware type name.
 */
final class WareTypeNameLabelProvider extends ColumnLabelProvider {
	@Override
	public final String getText(final Object element) {

		if ((element == null) || !(element instanceof ClientInvoiceDTO)) {
			return null;
		}

	
		return ((ClientInvoiceDTO) element).getWareTypeName();
	}
}
