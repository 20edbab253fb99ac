/*
 * Renders the consumption column of the summary tree for month rows, day rows and ware-type rows.
 * Month and day rows show one total through the shared decimal formatter, or an empty string when
 * that total is null. Ware-type rows show a quantity-times-price breakdown. Null and elements of
 * any other type yield null.
 */
package com.fenrozo.sewing_shop.client.summary;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientDayStateDTO;
import com.fenrozo.model.dto.ClientMonthStateDTO;
import com.fenrozo.model.dto.ClientWareTypeDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class ConsumptionTotalLabelProvider extends ColumnLabelProvider {
	
	ConsumptionTotalLabelProvider(SummaryView view) {
		
	}

    /**
     * Month rows use their invoice total for the period, and day rows use the day's invoice total.
     */
    public final String getText(Object element) {
        if (element != null) {
            if (element instanceof ClientMonthStateDTO) {
                if (((ClientMonthStateDTO) element)
                        .getInvoicesBetweenTotal() == null) {
                    return "";
                } else {
                    return CoreServiceFacade
                            .getDecimalFormatter()
                            .format(
                                    ((ClientMonthStateDTO) element)
                                            .getInvoicesBetweenTotal());
                }
            } else if (element instanceof ClientDayStateDTO) {
                if (((ClientDayStateDTO) element).getInvoiceTotal() == null) {
                    return "";
                } else {
                    return CoreServiceFacade
                            .getDecimalFormatter()
                            .format(
                                    ((ClientDayStateDTO) element)
                                            .getInvoiceTotal());
                }
            } else if (element instanceof ClientWareTypeDTO) {
                // Only the amount is checked for null, so a ware type without an amount falls
                // through and gets null text.
                if (((ClientWareTypeDTO) element).getInvoiceAmount() != null) {
                    // Builds the quantity, " x ", the price, and then the amount in parentheses,
                    // each formatted separately by the decimal formatter. With quantity 3, price
                    // 2.5, amount 7.5 and a formatter printing two decimals, the text is 3.00 x
                    // 2.50 (7.50). The amount is shown as stored, not recomputed from quantity and
                    // price.
                    return new StringBuilder(CoreServiceFacade
                            .getDecimalFormatter().format(
                                    ((ClientWareTypeDTO) element)
                                            .getInvoiceQuantity()))
                            .append(" x ")
                            .append(
                                    CoreServiceFacade.getDecimalFormatter()
                                            .format(
                                                    ((ClientWareTypeDTO) element)
                                                            .getInvoicePrice()))
                            .append(" (")
                            .append(
                                    CoreServiceFacade.getDecimalFormatter()
                                            .format(
                                                    ((ClientWareTypeDTO) element)
                                                            .getInvoiceAmount()))
                            .append(")").toString();
                }
            }
        }
        return null;
    }
    
}
