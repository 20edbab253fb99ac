/*
 * Supplies the notice column text with leading and trailing whitespace trimmed. Non-payment
 * elements give null and a null notice gives an empty string.
 */
package com.fenrozo.sewing_shop.client.payments;

import com.fenrozo.model.dto.ClientPaymentDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class NoticeLabelProvider extends ColumnLabelProvider {
	NoticeLabelProvider(ClientPaymentsView clientPaymentsView) {
	}

	@Override
	public final String getText(Object element) {
		if (element ==null || !(element instanceof ClientPaymentDTO)) {
			return null;
		}
		if (((ClientPaymentDTO) element).getNotice() == null)
			return "";
		// Trims only the displayed copy; the stored notice is left as is.
		return ((ClientPaymentDTO) element).getNotice().trim();
	}
}
