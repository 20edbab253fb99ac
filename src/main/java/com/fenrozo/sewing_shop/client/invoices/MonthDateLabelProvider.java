/*
 * Renders a row's month with the shared month date format; elements that are not a
 * ClientInvoiceDTO get null, and a missing month date shows as an empty cell instead of reaching
 * the formatter.
 */
package com.fenrozo.sewing_shop.client.invoices;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientInvoiceDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the invoice month.
 */
final class MonthDateLabelProvider extends ColumnLabelProvider {
	@Override
	public final String getText(final Object element) {

		if ((element == null) || !(element instanceof ClientInvoiceDTO)) {
			return null;
		}

		if (((ClientInvoiceDTO) element).getMonthDate() == null) {
			return "";
		}

		return CoreServiceFacade.getMonthDateFormat().format(
				((ClientInvoiceDTO) element).getMonthDate());
	}
}
