/*
 * Builds a forms-styled overview page by overriding createListParent, which the
 * TableOverviewComposite constructor calls before this class's field initialisers would run. That
 * hook creates a FormToolkit and a decorated form whose body stacks a header composite above a
 * title-bar section, then returns the section's client composite; the superclass places the table
 * and its hidden footer in it. The toolkit is disposed together with this composite.
 */
package com.fenrozo.core.rcp.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * A whole overview page: a form whose body holds a header composite (for search fields), and a
 * titled list section with the table and its footer.
 */
public class TableOverviewForm extends TableOverviewComposite {

	// assigned in createListParent, which runs inside the super constructor: no initialisers
	private FormToolkit formToolkit;
	private Form form;
	private Composite headerComposite;
	private Section listSection;

	public TableOverviewForm(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected Composite createListParent() {
		formToolkit = new FormToolkit(getDisplay());
		addDisposeListener(new ToolkitDisposer(formToolkit));
		// Replaces the GridLayout the superclass set moments earlier, so the single form fills
		// this composite.
		setLayout(new FillLayout());
		form = formToolkit.createForm(this);
		formToolkit.decorateFormHeading(form);
		Composite body = form.getBody();
		body.setLayout(new GridLayout());

		headerComposite = formToolkit.createComposite(body);
		headerComposite.setLayout(new GridLayout());
		headerComposite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));

		listSection = formToolkit.createSection(body, Section.TITLE_BAR | Section.EXPANDED);
		listSection.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		Composite listComposite = formToolkit.createComposite(listSection);
		GridLayout listLayout = new GridLayout();
		// Zero margins and spacing keep the table flush with the section's edges and the footer
		// directly under it.
		listLayout.marginWidth = 0;
		listLayout.marginHeight = 0;
		listLayout.verticalSpacing = 0;
		listComposite.setLayout(listLayout);
		listSection.setClient(listComposite);
		return listComposite;
	}

	public Form getForm() {
		return form;
	}

	public FormToolkit getFormToolkit() {
		return formToolkit;
	}

	public Composite getHeaderComposite() {
		return headerComposite;
	}

	public Section getListSection() {
		return listSection;
	}
}
