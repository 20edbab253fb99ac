/*
 * Runs a name search on the owning view when a carriage-return character is typed, passing the
 * current text of the view's search field.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

final class SearchKeyAdapter extends KeyAdapter {

	private ClientSewingOverviewView2 owner;

	SearchKeyAdapter(ClientSewingOverviewView2 clientSewingOverviewView) {
		owner = clientSewingOverviewView;
	}

	public void keyPressed(KeyEvent event) {
		if (event.character == '\r')
			owner.searchByName(owner.searchComposite.getSearchText().getText());
	}

}
