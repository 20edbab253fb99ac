/*
 * Renders the closing-total column. Month and day rows show their last-day total through the
 * shared decimal formatter, or an empty string when that total is null. Ware-type rows, any other
 * element and null get null.
 */
package com.fenrozo.sewing_shop.client.summary;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientDayStateDTO;
import com.fenrozo.model.dto.ClientMonthStateDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class LastDayTotalLabelProvider extends ColumnLabelProvider {
	
	LastDayTotalLabelProvider(SummaryView view) {
		
	}
	
    public final String getText(Object element) {
        if (element != null) {
            if (element instanceof ClientMonthStateDTO) {
                if (((ClientMonthStateDTO) element).getLastDayTotal() == null) {
                    return "";
                } else {
                    return CoreServiceFacade.getDecimalFormatter().format(
                            ((ClientMonthStateDTO) element).getLastDayTotal());
                }
            } else if (element instanceof ClientDayStateDTO) {
                if (((ClientDayStateDTO) element).getLastDayTotal() == null) {
                    return "";
                } else {
                    return CoreServiceFacade.getDecimalFormatter().format(
                            ((ClientDayStateDTO) element).getLastDayTotal());
                }
            }
        }
        // There is no ware-type branch, so that tree level never gets a closing total from this
        // provider.
        return null;
    }
    
}
