package com.fenrozo.core.rcp.views;

import org.eclipse.jface.action.Action;

/**
 * A paging button. No list of the plug-in pages (the services return whole lists and every
 * overview switches paging support off), so the buttons stay disabled.
 */
final class PagingAction extends Action {

	PagingAction(String text) {
		super(text);
		setEnabled(false);
	}
}
