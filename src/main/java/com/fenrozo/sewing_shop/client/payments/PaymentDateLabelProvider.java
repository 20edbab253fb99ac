/*
 * Supplies the payment-date column text, formatted without the time of day. A non-ClientPaymentDTO
 * element gives null, and a payment with no payment date shows an empty cell.
 */
package com.fenrozo.sewing_shop.client.payments;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientPaymentDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class PaymentDateLabelProvider extends ColumnLabelProvider {
	/**
	 * The view argument is accepted but not stored.
	 */
	PaymentDateLabelProvider(ClientPaymentsView clientPaymentsView) {
	}

	@Override
	public final String getText(Object element) {
		if (element ==null || !(element instanceof ClientPaymentDTO)) {
			return null;
		}
		if (((ClientPaymentDTO) element).getPaymentDate() == null)
			return "";
		return CoreServiceFacade.getDateWithoutTimeFormat().format(((ClientPaymentDTO) element).getPaymentDate());
	}
}
