/*
 * Renders the opening-total column. Month and day rows show their first-day total through the
 * shared decimal formatter, or an empty string when that total is null. Null and any other element
 * gets null text.
 */
package com.fenrozo.sewing_shop.client.summary;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientDayStateDTO;
import com.fenrozo.model.dto.ClientMonthStateDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class FirstDayTotalLabelProvider extends ColumnLabelProvider {
	
	FirstDayTotalLabelProvider(SummaryView view) {
		
	}
	
    public final String getText(Object element) {
        if (element != null) {
            if (element instanceof ClientMonthStateDTO) {
                if (((ClientMonthStateDTO) element).getFirstDayTotal() == null) {
                    return "";
                } else {
                    return CoreServiceFacade.getDecimalFormatter().format(
                            ((ClientMonthStateDTO) element).getFirstDayTotal());
                }
            } else if (element instanceof ClientDayStateDTO) {
                if (((ClientDayStateDTO) element).getFirstDayTotal() == null) {
                    return "";
                } else {
                    return CoreServiceFacade.getDecimalFormatter().format(
                            ((ClientDayStateDTO) element).getFirstDayTotal());
                }
            }
        }
        // Ware-type rows also end here, since this provider has no branch for them.
        return null;
    }
}
