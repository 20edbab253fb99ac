package com.fenrozo.core.rcp.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A row with a links area, a search field and a Go button. The caller labels the button and
 * listens to it and to the field.
 */
public class LinkListAndSearchComposite extends Composite {

	private static final int SEARCH_TEXT_WIDTH = 200;

	private final Composite linksComposite;
	private final Text searchText;
	private final Button goButton;

	public LinkListAndSearchComposite(Composite parent, int style) {
		super(parent, style);
		GridLayout layout = new GridLayout(3, false);
		layout.marginHeight = 0;
		setLayout(layout);
		linksComposite = new Composite(this, SWT.NONE);
		linksComposite.setLayout(new GridLayout());
		linksComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		searchText = new Text(this, SWT.SINGLE | SWT.BORDER | SWT.SEARCH);
		GridData searchData = new GridData(SWT.END, SWT.CENTER, false, false);
		searchData.widthHint = SEARCH_TEXT_WIDTH;
		searchText.setLayoutData(searchData);
		goButton = new Button(this, SWT.PUSH);
	}

	/**
	 * Removes the links area from the row; the search field and button stay.
	 */
	public void hideLinks() {
		linksComposite.setVisible(false);
		((GridData) linksComposite.getLayoutData()).exclude = true;
		layout(true);
	}

	public Text getSearchText() {
		return searchText;
	}

	public Button getGoButton() {
		return goButton;
	}
}
