/*
 * Renders the payments column. Month rows show their payments total for the period and day rows
 * the day's payments total, each through the shared decimal formatter, or as an empty string when
 * null. Ware-type rows, other types and null get null text.
 */
package com.fenrozo.sewing_shop.client.summary;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientDayStateDTO;
import com.fenrozo.model.dto.ClientMonthStateDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class PaymentsTotalLabelProvider extends ColumnLabelProvider {
	
	PaymentsTotalLabelProvider(SummaryView view) {
		
	}
	
    public final String getText(Object element) {
        if (element != null) {
            if (element instanceof ClientMonthStateDTO) {
                if (((ClientMonthStateDTO) element)
                        .getPaymentsBetweenTotal() == null) {
                    return "";
                } else {
                    return CoreServiceFacade.getDecimalFormatter().format(
                            ((ClientMonthStateDTO) element)
                                    .getPaymentsBetweenTotal());
                }
            } else if (element instanceof ClientDayStateDTO) {
                if (((ClientDayStateDTO) element).getPaymentsTotal() == null) {
                    return "";
                } else {
                    return CoreServiceFacade.getDecimalFormatter().format(
                            ((ClientDayStateDTO) element).getPaymentsTotal());
                }
            }
        }
        // Ware-type rows reach this line, because this provider reads no payment value from them.
        return null;
    }
    
}
