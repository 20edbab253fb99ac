/*
 * Renders a row's month sum with the shared decimal formatter; elements that are not a
 * ClientInvoiceDTO get null, and a missing month sum shows as an empty cell instead of reaching
 * the formatter.
 */
package com.fenrozo.sewing_shop.client.invoices;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientInvoiceDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the invoice month sum.
 */
final class MonthSumLabelProvider extends ColumnLabelProvider {
	@Override
	public final String getText(final Object element) {

		if ((element == null) || !(element instanceof ClientInvoiceDTO)) {
			return null;
		}

		if (((ClientInvoiceDTO) element).getMonthSum() == null) {
			return "";
		}

		return CoreServiceFacade.getDecimalFormatter().format(
				((ClientInvoiceDTO) element).getMonthSum());
	}
}
