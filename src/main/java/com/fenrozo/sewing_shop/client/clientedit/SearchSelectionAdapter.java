/*
 * Selection listener that, each time it fires, reads the current text of the owner's search field
 * and passes it to the owner's searchByName.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class SearchSelectionAdapter extends SelectionAdapter {
	private ClientSewingOverviewView2 owner;

	SearchSelectionAdapter(final ClientSewingOverviewView2 view) {
		super();
		owner = view;
	}

	@Override
	public final void widgetSelected(final SelectionEvent selectionEvent) {
		owner.searchByName(owner.searchComposite.getSearchText().getText());
	}
}
