/*
 * Renders a row's price with the shared decimal formatter; elements that are not a
 * ClientInvoiceDTO get null, and a missing price shows as an empty cell instead of reaching the
 * formatter.
 */
package com.fenrozo.sewing_shop.client.invoices;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientInvoiceDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the invoice item price.
 */
final class PriceLabelProvider extends ColumnLabelProvider {
	@Override
	public final String getText(final Object element) {

		if ((element == null) || !(element instanceof ClientInvoiceDTO)) {
			return null;
		}

		if (((ClientInvoiceDTO) element).getPrice() == null) {
			return "";
		}

		return CoreServiceFacade.getDecimalFormatter().format(
				((ClientInvoiceDTO) element).getPrice());
	}
}
