/*
 * Renders a row's notice with leading and trailing whitespace trimmed; elements that are not a
 * ClientInvoiceDTO get null, and a missing notice gives an empty cell.
 */
package com.fenrozo.sewing_shop.client.invoices;

import com.fenrozo.model.dto.ClientInvoiceDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the invoice notice.
 */
final class NoticeLabelProvider extends ColumnLabelProvider {
	@Override
	public final String getText(final Object element) {

		if ((element == null) || !(element instanceof ClientInvoiceDTO)) {
			return null;
		}

		if (((ClientInvoiceDTO) element).getNotice() == null) {
			return "";
		}
		
		return ((ClientInvoiceDTO) element).getNotice().trim();
	}
}
