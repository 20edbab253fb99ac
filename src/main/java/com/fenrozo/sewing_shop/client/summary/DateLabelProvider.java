/*
 * Renders the first tree column. Month rows show their first day through the month format, day
 * rows show their day through the date-only format, and ware-type rows show their ware type name.
 * A null value gives an empty string, and null or any other element type gives null.
 */
package com.fenrozo.sewing_shop.client.summary;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.ClientDayStateDTO;
import com.fenrozo.model.dto.ClientMonthStateDTO;
import com.fenrozo.model.dto.ClientWareTypeDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class DateLabelProvider extends ColumnLabelProvider {
	
	DateLabelProvider(SummaryView view) {
		
	}
	
    public final String getText(Object element) {
        if (element != null) {
            if (element instanceof ClientMonthStateDTO) {
                if (((ClientMonthStateDTO) element).getFirstDay() == null) {
                    return "";
                } else {
                    return CoreServiceFacade.getMonthDateFormat().format(
                            ((ClientMonthStateDTO) element).getFirstDay());
                }
            } else if (element instanceof ClientDayStateDTO) {
                if (((ClientDayStateDTO) element).getDay() == null) {
                    return "";
                } else {
                    return CoreServiceFacade.getDateWithoutTimeFormat().format(
                            ((ClientDayStateDTO) element).getDay());
                }
            } else if (element instanceof ClientWareTypeDTO) {
                // Ware-type rows carry no date here, so this column shows their name instead.
                if (((ClientWareTypeDTO) element).getWareTypeName() == null) {
                    return "";
                } else {
                    return ((ClientWareTypeDTO) element).getWareTypeName();
                }
            }
        }
        return null;
    }
    
}
