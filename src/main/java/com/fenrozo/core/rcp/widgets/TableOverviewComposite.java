package com.fenrozo.core.rcp.widgets;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A table of rows with a footer below it. The footer (GridLayout, GridData) is hidden and has no
 * height until a caller shows it and gives it one; the caller's own footer content is registered
 * with setFooterChildComposite, which lays the footer out with that height, or its content's if higher.
 */
public class TableOverviewComposite extends Composite implements IOverviewComposite {

	private TableViewer tableViewer;
	private Composite footerComposite;
	private Composite footerChildComposite;
	private RowHeightListener rowHeightListener;

	public TableOverviewComposite(Composite parent, int style) {
		super(parent, style);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;
		setLayout(layout);
		Composite listParent = createListParent();

		tableViewer = new TableViewer(listParent, SWT.FULL_SELECTION | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
		tableViewer.getTable().setHeaderVisible(true);
		tableViewer.getTable().setLinesVisible(true);
		tableViewer.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		footerComposite = new Composite(listParent, SWT.NONE);
		footerComposite.setLayout(new GridLayout());
		GridData footerData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		footerData.heightHint = 0;
		footerComposite.setLayoutData(footerData);
		footerComposite.setVisible(false);
	}

	/**
	 * The composite (with a GridLayout) that receives the table and the footer; this one by
	 * default. It is called from the constructor, before subclass fields are initialised.
	 */
	protected Composite createListParent() {
		return this;
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	@Override
	public ColumnViewer getColumnViewer() {
		return tableViewer;
	}

	@Override
	public void setRowHeightHint(int rowHeightHint) {
		if (rowHeightListener == null) {
			rowHeightListener = new RowHeightListener();
			tableViewer.getTable().addListener(SWT.MeasureItem, rowHeightListener);
		}
		rowHeightListener.setRowHeightHint(rowHeightHint);
	}

	public Composite getFooterComposite() {
		return footerComposite;
	}

	public Composite getFooterChildComposite() {
		return footerChildComposite;
	}

	/**
	 * Lays the footer out at once, at least as high as its content needs.
	 * 
	 * @param footerChildComposite a composite already created inside the footer composite
	 */
	public void setFooterChildComposite(Composite footerChildComposite) {
		this.footerChildComposite = footerChildComposite;
		GridData footerData = (GridData) footerComposite.getLayoutData();
		footerData.heightHint = Math.max(footerData.heightHint, footerComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		footerComposite.requestLayout();
	}
}
