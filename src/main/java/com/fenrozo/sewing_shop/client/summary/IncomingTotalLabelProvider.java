/*
 * Renders the incoming column of the summary tree. Month rows show their store-orders total for
 * the period and day rows the day's store-order total, each through the shared decimal formatter,
 * or as an empty string when null. Ware-type rows show the ordered quantity times the order price,
 * with the order amount in parentheses. Null and any other element type give null.
 */
package com.fenrozo.sewing_shop.client.summary;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientDayStateDTO;
import com.fenrozo.model.dto.ClientMonthStateDTO;
import com.fenrozo.model.dto.ClientWareTypeDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class IncomingTotalLabelProvider extends ColumnLabelProvider {
	
	IncomingTotalLabelProvider(SummaryView view) {
		
	}
	
    public final String getText(Object element) {
        if (element != null) {
            if (element instanceof ClientMonthStateDTO) {
                if (((ClientMonthStateDTO) element)
                        .getStoreOrdersBetweenTotal() == null) {
                    return "";
                } else {
                    return CoreServiceFacade
                            .getDecimalFormatter()
                            .format(
                                    ((ClientMonthStateDTO) element)
                                            .getStoreOrdersBetweenTotal());
                }
            } else if (element instanceof ClientDayStateDTO) {
                if (((ClientDayStateDTO) element).getStoreOrderTotal() == null) {
                    return "";
                } else {
                    return CoreServiceFacade.getDecimalFormatter().format(
                            ((ClientDayStateDTO) element).getStoreOrderTotal());
                }
            } else if (element instanceof ClientWareTypeDTO) {
                // Only the order amount is tested, so a ware type without one falls through and
                // gets null text.
                if (((ClientWareTypeDTO) element).getOrderAmount() != null) {
                    // With order quantity 4, order price 1.25, amount 5 and a formatter printing
                    // two decimals, the result reads 4.00 x 1.25 (5.00). Each part is formatted on
                    // its own, so the amount is not derived from quantity and price here.
                    return new StringBuilder(CoreServiceFacade
                            .getDecimalFormatter().format(
                                    ((ClientWareTypeDTO) element)
                                            .getOrderQuantity()))
                            .append(" x ")
                            .append(
                                    CoreServiceFacade.getDecimalFormatter()
                                            .format(
                                                    ((ClientWareTypeDTO) element)
                                                            .getOrderPrice()))
                            .append(" (")
                            .append(
                                    CoreServiceFacade.getDecimalFormatter()
                                            .format(
                                                    ((ClientWareTypeDTO) element)
                                                            .getOrderAmount()))
                            .append(")").toString();
                }
            }
        }
        return null;
    }
    
}
