/*
 * Shows the notice cell of an Object[] overview row as text through toString, untrimmed.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class NoticeLabelProvider extends ColumnLabelProvider {

  NoticeLabelProvider(ClientSewingOverviewView2 overviewView) {
  }

  @Override
  public String getText(Object element) {
    // Stays null for a null or non-array element; a null notice cell shows as an empty string.
    String retStr = null;
    if (element != null && element instanceof Object[]) {
      Object[] item = (Object[]) element;
      if (item[ClientSewingOverviewView2.noticeColumn] == null) {
        retStr = "";
      } else {
        retStr =
            item[ClientSewingOverviewView2.noticeColumn]
                .toString();
      }
    }
    return retStr;
  }

}
