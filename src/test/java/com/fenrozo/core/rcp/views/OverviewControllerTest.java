/*
 * Drives an overview controller over a real SWT table holding two rows: an Object array whose
 * first element is the id, and a bean whose getId gives the id. Header clicks go through
 * SorterSelectionListener, which reads the sort key stored on the column and leads to a reload.
 * The subclass records the query text and reload count of each reload. Action enablement is
 * checked against the viewer selection, and a recording plug-in controller captures the id and
 * properties each action sends.
 */
package com.fenrozo.core.rcp.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.widgets.TableOverviewComposite;

import java.util.Arrays;
import java.util.Properties;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Sorting by header clicks, action enablement and what the actions send (SWT, run under Xvfb).
 */
public class OverviewControllerTest {

	private Shell shell;
	private Table table;
	private ListController controller;
	/**
	 * The first element serves as this row's id, so edit and delete send 7 for it.
	 */
	private final Object[] clientRow = { Long.valueOf(7), "Anna" };
	/**
	 * A row that is not an array; its id 9 comes from getId.
	 */
	private final IdRow dtoRow = new IdRow();

	@BeforeEach
	void createList() {
		shell = new Shell(Display.getDefault());
		TableOverviewComposite composite = new TableOverviewComposite(shell, SWT.NONE);
		table = composite.getTableViewer().getTable();
		// The array content provider makes one table row per list element.
		composite.getTableViewer().setContentProvider(ArrayContentProvider.getInstance());
		composite.getTableViewer().setInput(Arrays.asList(clientRow, dtoRow));
		controller = new ListController(composite);
		// createActions must run before any action getter is used.
		controller.createActions();
	}

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	private TableColumn sortableColumn(int sortKey) {
		TableColumn column = new TableColumn(table, SWT.NONE);
		// The integer stored under SORT_COLUMN is what the controller reports as the sort column
		// id, not the column's index: clicking this column makes getSortColumnId return sortKey.
		column.setData(AbstractOverviewController.SORT_COLUMN, Integer.valueOf(sortKey));
		column.addListener(SWT.Selection, new SorterSelectionListener(controller));
		return column;
	}

	@Test
	void headerClicksSortAscendingThenReverseAndReload() {
		// Before any click the sort column id is 0.
		assertEquals(0, controller.getSortColumnId());
		TableColumn name = sortableColumn(2);
		TableColumn notice = sortableColumn(5);

		// The first click on a column sorts ascending and marks the table UP.
		name.notifyListeners(SWT.Selection, new Event());
		assertEquals("2 ASC", controller.lastQuery);
		assertSame(name, table.getSortColumn());
		assertEquals(SWT.UP, table.getSortDirection());

		// A second click on the same column reverses to DESC and DOWN.
		name.notifyListeners(SWT.Selection, new Event());
		assertEquals("2 DESC", controller.lastQuery);
		assertEquals(SWT.DOWN, table.getSortDirection());

		// Another column starts over at ascending, and three clicks gave three reloads.
		notice.notifyListeners(SWT.Selection, new Event());
		assertEquals("5 ASC", controller.lastQuery);
		assertEquals(3, controller.reloads);
		// SWT.NONE maps to ASC, so an unset direction still reads as ascending.
		assertEquals("ASC", controller.getOrderAsString(SWT.NONE));
	}

	@Test
	void editAndDeleteNeedASelectedRow() {
		// Add needs no selection, while edit and delete start disabled.
		assertTrue(controller.getAddItemAction().isEnabled());
		assertFalse(controller.getEditItemAction().isEnabled());
		assertFalse(controller.getDeleteItemAction().isEnabled());

		controller.getColumnViewer().setSelection(new StructuredSelection(new Object[] { clientRow }));
		// Enablement is recomputed from the current selection when updateActionsEnablement runs.
		controller.updateActionsEnablement();
		assertTrue(controller.getEditItemAction().isEnabled());
		assertTrue(controller.getDeleteItemAction().isEnabled());

		controller.getColumnViewer().setSelection(StructuredSelection.EMPTY);
		controller.updateActionsEnablement();
		assertFalse(controller.getEditItemAction().isEnabled());
		// With no selection a double click sends nothing, so the recorded action id stays null.
		controller.doubleClickExecute();
		assertEquals(null, controller.plugin.actionId);
	}

	@Test
	void actionsSendTheirIdWithTheSelectedRowsId() {
		controller.getColumnViewer().setSelection(new StructuredSelection(new Object[] { clientRow }));
		controller.updateActionsEnablement();
		// In normal mode a double click runs edit and puts the row's id under selectedObjectId.
		controller.doubleClickExecute();
		assertEquals("EDIT", controller.plugin.actionId);
		assertEquals(Long.valueOf(7), controller.plugin.properties.get("selectedObjectId"));

		controller.getColumnViewer().setSelection(new StructuredSelection(new Object[] { dtoRow }));
		// The bean row yields 9, so ids are read from rows that are not arrays too.
		controller.getDeleteItemAction().run();
		assertEquals("DELETE", controller.plugin.actionId);
		assertEquals(Long.valueOf(9), controller.plugin.properties.get("selectedObjectId"));

		// Select mode makes the next double click send SELECT, and the one after sends EDIT again,
		// so the mode lasts for a single double click.
		controller.setSelectItemMode(true);
		controller.doubleClickExecute();
		assertEquals("SELECT", controller.plugin.actionId);
		controller.doubleClickExecute();
		assertEquals("EDIT", controller.plugin.actionId);

		controller.getAddItemAction().run();
		assertEquals("ADD", controller.plugin.actionId);
		// Add sends an empty Properties object, not null.
		assertTrue(controller.plugin.properties.isEmpty());
	}

	/**
	 * A row that is neither an array nor an entity (like the DTOs): its id is read by reflection.
	 */
	public static final class IdRow {
		public Long getId() {
			return Long.valueOf(9);
		}
	}

	private static final class RecordingPluginController extends AbstractPluginController {
		/**
		 * The last action id and properties received, both null until an action sends one.
		 */
		String actionId;
		Properties properties;

		@Override
		public void processAction(String actionId, Properties properties) {
			this.actionId = actionId;
			this.properties = properties;
		}
	}

	private static final class ListController extends AbstractOverviewController {
		final RecordingPluginController plugin = new RecordingPluginController();
		/**
		 * The text built by the last reload, a sort key and ASC or DESC joined by a space, such as
		 * 2 DESC.
		 */
		String lastQuery;
		int reloads;

		ListController(TableOverviewComposite composite) {
			super(composite);
		}

		@Override
		public void reloadData() {
			// The sort state is copied into the model first, so getDataModel holds the direction
			// of the latest header click when the query text is built.
			updateSortStateInModel();
			lastQuery = getSortColumnId() + " " + getOrderAsString(getDataModel().getSortDirection());
			reloads++;
		}

		@Override
		public AbstractPluginController getPluginControllerInstance() {
			return plugin;
		}

		@Override
		public String getAddItemActionId() {
			return "ADD";
		}

		@Override
		public String getEditItemActionId() {
			return "EDIT";
		}

		@Override
		public String getDeleteItemActionId() {
			return "DELETE";
		}

		@Override
		public String getSelectItemActionId() {
			return "SELECT";
		}

		/**
		 * These hooks return values that no test here reads.
		 */
		@Override
		public Class<?> getEntityClass() {
			return Object.class;
		}

		@Override
		public String getEntityName() {
			return "";
		}

		@Override
		public String getOverviewPerspectiveId() {
			return "";
		}

		@Override
		public String getOverviewViewId() {
			return "";
		}

		@Override
		protected String getRefreshToolTipText() {
			return "";
		}
	}
}
