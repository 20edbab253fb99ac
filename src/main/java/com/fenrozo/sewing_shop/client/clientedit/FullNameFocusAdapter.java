/*
 * Rebuilds the full name in the given ClientEditView each time a control it is attached to gains
 * keyboard focus.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

final class FullNameFocusAdapter extends FocusAdapter {

	private ClientEditView editor;

	FullNameFocusAdapter(ClientEditView editor) {
		this.editor = editor;
	}

	@Override
	public void focusGained(FocusEvent e) {
		editor.generateFullName();
	}
}
