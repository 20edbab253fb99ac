/*
 * Supplies the payment-sum column text through the same decimal formatter as the footer total.
 * Non-payment elements give null, and a null payment sum shows as an empty cell.
 */
package com.fenrozo.sewing_shop.client.payments;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientPaymentDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class PaymentSumLabelProvider extends ColumnLabelProvider {
	/**
	 * The view argument is accepted but not stored.
	 */
	PaymentSumLabelProvider(ClientPaymentsView clientPaymentsView) {
	}

	@Override
	public final String getText(Object element) {
		if (element ==null || !(element instanceof ClientPaymentDTO)) {
			return null;
		}
		if (((ClientPaymentDTO) element).getPaymentSum() == null)
			return "";
		return CoreServiceFacade.getDecimalFormatter().format(((ClientPaymentDTO) element).getPaymentSum());
	}
}
