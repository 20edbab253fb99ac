/*
 * Asks the ClientSewingEditor to regenerate its full name each time the watched widget gains
 * focus; the focus event itself is not read.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

final class FullNameFocusAdapter2 extends FocusAdapter {
  
  private ClientSewingEditor detailsEditor;
  
  FullNameFocusAdapter2(ClientSewingEditor detailsEditor) { 
    super();
    this.detailsEditor = detailsEditor;
  }

  @Override
  public void focusGained(FocusEvent e) {
    detailsEditor.generateFullName();
  }

}
