/*
 * Renders a row's invoice date using the shared date-without-time format; elements that are not a
 * ClientInvoiceDTO get null, and a missing date shows as an empty cell instead of reaching the
 * formatter.
 */
package com.fenrozo.sewing_shop.client.invoices;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientInvoiceDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the invoice date.
 */
final class InvoiceDateLabelProvider extends ColumnLabelProvider {
	@Override
	public final String getText(final Object element) {

		if ((element == null) || !(element instanceof ClientInvoiceDTO)) {
			return null;
		}

		if (((ClientInvoiceDTO) element).getInvoiceDate() == null) {
			return "";
		}

		return CoreServiceFacade.getDateWithoutTimeFormat().format(
				((ClientInvoiceDTO) element).getInvoiceDate());
	}
}
