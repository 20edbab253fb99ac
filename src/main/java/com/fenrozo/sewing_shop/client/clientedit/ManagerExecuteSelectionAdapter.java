/*
 * Forwards each selection of the widget it is attached to to the view's managerExecute method,
 * ignoring the event's details; the view is fixed when the adapter is built.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ManagerExecuteSelectionAdapter extends SelectionAdapter {
  
  private AbstractClientEditView clientEditor;
  
  ManagerExecuteSelectionAdapter(AbstractClientEditView clientEditor) {
    super();
    this.clientEditor = clientEditor;
  }

  @Override
  public void widgetSelected(SelectionEvent e) {
    clientEditor.managerExecute();
  }

}
