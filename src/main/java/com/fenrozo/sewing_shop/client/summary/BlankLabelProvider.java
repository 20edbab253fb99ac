/*
 * Gives every cell of the narrow blank filler column a null text.
 */
package com.fenrozo.sewing_shop.client.summary;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class BlankLabelProvider extends ColumnLabelProvider {
	
	BlankLabelProvider(SummaryView view) {
		
	}
	
    public final String getText(Object element) {
        return null;
    }
    
}
