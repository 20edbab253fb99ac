package com.fenrozo.sewing_shop.client.internal.ui.print;

import com.fenrozo.sewing_shop.client.Messages;
import com.fenrozo.sewing_shop.client.clientedit.ClientSewingOverviewController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Print button of the clients overview: fills the clients list report with the rows the overview
 * shows and its totals, and opens the JasperReports preview, from which it can be printed or saved.
 */
public class PrintHelper extends Action {

	private final ClientSewingOverviewController controller;

	public PrintHelper(String text, ClientSewingOverviewController controller) {
		super(text);
		this.controller = controller;
		setToolTipText(text);
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_ETOOL_PRINT_EDIT));
	}

	/**
	 * Copies the rows and totals here on the UI thread (the row list belongs to its realm); the
	 * report is compiled and filled by a job.
	 */
	@Override
	public void run() {
		List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
		for (Object item : controller.getDataModel().getRowData()) {
			// clients overview row: {0:id, 1:accountNo, 2:name, 3:phone, 4:balance, 5:notice}
			Object[] row = (Object[]) item;
			Map<String, Object> fields = new HashMap<String, Object>();
			fields.put("ACCOUNT_NO", row[1]); //$NON-NLS-1$
			fields.put("CLIENT_NAME", row[2]); //$NON-NLS-1$
			fields.put("PHONE_NO", row[3]); //$NON-NLS-1$
			fields.put("BALANCE", row[4]); //$NON-NLS-1$
			fields.put("NOTICE", row[5]); //$NON-NLS-1$
			rows.add(fields);
		}

		Map<String, Object> parameters = new HashMap<String, Object>();
		// TOTAL_QUANTITY and TOTAL_AMOUNT, already formatted
		parameters.putAll(controller.getTotalsMap());
		parameters.put("REPORT_TITLE", Messages.PrintReportClientsList); //$NON-NLS-1$

		new PrintReportJob(Messages.PrintReportClientsList, rows, parameters).schedule();
	}
}
