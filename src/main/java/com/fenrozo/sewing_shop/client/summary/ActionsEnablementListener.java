/*
 * Listens for changes of the view's selection value. When the selected value is an Object array,
 * it asks the view's controller to update which actions are enabled.
 */
package com.fenrozo.sewing_shop.client.summary;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;

final class ActionsEnablementListener implements IChangeListener {

	private SummaryView view;

	ActionsEnablementListener(SummaryView view) {
		this.view = view;
	}

	public final void handleChange(ChangeEvent event) {
		Object selection = view.selectionValue.getValue();
		if (selection != null && selection instanceof Object[]) {
			view.getController().updateActionsEnablement();
		}
	}

}
