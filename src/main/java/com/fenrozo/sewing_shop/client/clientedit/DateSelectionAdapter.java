/*
 * Opens a date-picker dialog for the passport-date field of the edit view's personal-name section
 * whenever the widget it listens to is selected.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.dialog.SelectDateDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class DateSelectionAdapter extends SelectionAdapter {
  
  private AbstractClientEditView clientEditor;
  
  DateSelectionAdapter(AbstractClientEditView clientEditor) {
    super();
    this.clientEditor = clientEditor;
  }

  @Override
  public void widgetSelected(SelectionEvent e) {
    // This chain needs a non-null personal-name section; ClientSewingEditComposite2 returns null
    // there, and the call would then throw NullPointerException.
    SelectDateDialog sdd =
        new SelectDateDialog(clientEditor.getClientPropertiesComposite()
            .getPersonalNameComposite().getPassportDateText().getText(), clientEditor
            .getClientPropertiesComposite().getPersonalNameComposite().getPassportDateText().getButton(),
            CoreServiceFacade.getDateWithoutTimeFormat());
    sdd.open();
  }

}
