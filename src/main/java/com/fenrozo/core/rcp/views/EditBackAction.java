package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.action.Action;

/**
 * The edit view's toolbar Back button; it leaves the view like Close.
 */
final class EditBackAction extends Action {

	private final AbstractEditView view;

	EditBackAction(AbstractEditView view) {
		super(Messages.AbstractEditView_Back);
		this.view = view;
	}

	@Override
	public void run() {
		view.closeItemExecute();
	}
}
