/*
 * Supplies the month-date column text, formatted with the shared month date format. Anything that
 * is not a ClientPaymentDTO gives null and a missing month date gives an empty cell.
 */
package com.fenrozo.sewing_shop.client.payments;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientPaymentDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class MonthDateLabelProvider extends ColumnLabelProvider {
	/**
	 * The view argument is accepted but not stored.
	 */
	MonthDateLabelProvider(ClientPaymentsView clientPaymentsView) {
	}

	@Override
	public final String getText(Object element) {
		if (element ==null || !(element instanceof ClientPaymentDTO)) {
			return null;
		}
		if (((ClientPaymentDTO) element).getMonthDate() == null)
			return "";
		return CoreServiceFacade.getMonthDateFormat().format(((ClientPaymentDTO) element).getMonthDate());
	}
}
