/*
 * Turns a selection event into a call to the view's checkIsCompanyComposite; the event itself is
 * ignored, and default selection does nothing.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class CompanyCheckListener extends SelectionAdapter {
	
	private AbstractClientEditView handler;
	
	CompanyCheckListener(AbstractClientEditView abstractClientEditView) {
		handler = abstractClientEditView;
	}
	
	public final void widgetSelected(SelectionEvent e) {
		handler.checkIsCompanyComposite();
	}
}
