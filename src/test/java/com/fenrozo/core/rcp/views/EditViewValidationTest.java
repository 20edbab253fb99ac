/*
 * Exercises the required, length, date, email and decimal rules of an edit view against a real SWT
 * form. Each test checks both the boolean a rule returns and the message type the form heading
 * ends up showing. Each test builds a fresh shell, toolkit and container form, wraps them in a
 * managed form, and creates text fields whose validators route back to a stub view. The stub view
 * supplies the rule methods and the validator list that validateInput walks, while every other
 * view hook is left empty or returns null.
 */
package com.fenrozo.core.rcp.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.forms.EditorManagedForm;
import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import java.text.SimpleDateFormat;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The edit view's field rules and how they mark the field in the form (SWT, run under Xvfb).
 */
class EditViewValidationTest {

	private Shell shell;
	private FormToolkit toolkit;
	private ContainerForm form;
	private IMyManagedForm managedForm;
	private RuleView view;

	@BeforeEach
	void createForm() {
		// Display.getDefault creates or reuses the display of the current thread, and every widget
		// below belongs to this shell, so a single dispose of the shell removes them all.
		shell = new Shell(Display.getDefault());
		toolkit = new FormToolkit(shell.getDisplay());
		form = new ContainerForm(shell, SWT.NONE, toolkit);
		// the form shows messages only once its heading has a size
		form.setText("Client");
		// The shell is laid out and sized before the managed form is built, so any rule's first
		// message already lands on a laid-out heading.
		shell.setLayout(new FillLayout());
		shell.setSize(400, 300);
		shell.layout(true, true);
		managedForm = new EditorManagedForm(toolkit, form);
		view = new RuleView();
	}

	@AfterEach
	void dispose() {
		// The toolkit is not a widget of the shell, so it is disposed on its own after the shell.
		shell.dispose();
		toolkit.dispose();
	}

	/**
	 * Each call adds a new bordered Text with the given starting value to the form body, plus a
	 * validator bound to it, so several fields share one form and its message list.
	 */
	private RequiredValidator field(String value) {
		Text text = new Text(form.getBody(), SWT.BORDER);
		text.setText(value);
		return new RequiredValidator(view, managedForm, text);
	}

	@Test
	void requiredFieldIsMarkedUntilFilled() {
		RequiredValidator validator = field("");
		// Whitespace-only input counts as empty: the rule returns false and raises ERROR on the
		// heading.
		assertFalse(view.validateRequiredField("  ", validator, IMessageProvider.ERROR));
		assertEquals(IMessageProvider.ERROR, form.getForm().getMessageType());
		// Filling the field clears the message this validator set, so the heading falls back to
		// NONE.
		assertTrue(view.validateRequiredField("A", validator, IMessageProvider.ERROR));
		assertEquals(IMessageProvider.NONE, form.getForm().getMessageType());
		// Null text is treated like empty text and fails the rule.
		assertFalse(view.validateRequiredField(null, validator, IMessageProvider.ERROR));
	}

	@Test
	void lengthDateEmailAndDecimalRules() {
		TextValidator validator = field("");
		// The maximum length is inclusive: three characters pass a limit of 3, four fail, and null
		// passes because there is nothing to measure.
		assertTrue(view.validateFieldLength("abc", validator, IMessageProvider.ERROR, 3));
		assertFalse(view.validateFieldLength("abcd", validator, IMessageProvider.ERROR, 3));
		assertTrue(view.validateFieldLength(null, validator, IMessageProvider.ERROR, 3));

		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
		// The whole value must match the pattern: empty is allowed, another layout fails, and text
		// trailing a valid date also fails.
		assertTrue(view.validateDateField("31.12.2020", format, validator, IMessageProvider.ERROR));
		assertTrue(view.validateDateField("", format, validator, IMessageProvider.ERROR));
		assertFalse(view.validateDateField("2020-12-31", format, validator, IMessageProvider.ERROR));
		assertFalse(view.validateDateField("31.12.2020 x", format, validator, IMessageProvider.ERROR));

		// An address needs an at sign and a dot after it; empty is allowed, as for the other
		// optional rules.
		assertTrue(view.validateEmailField("anna@example.com", validator, IMessageProvider.ERROR));
		assertTrue(view.validateEmailField("", validator, IMessageProvider.ERROR));
		assertFalse(view.validateEmailField("anna.example.com", validator, IMessageProvider.ERROR));
		assertFalse(view.validateEmailField("anna@example", validator, IMessageProvider.ERROR));

		// Plain digits and empty pass, while trailing letters or a non-number fail.
		assertTrue(view.validateDecimalField("12", validator, IMessageProvider.ERROR));
		assertTrue(view.validateDecimalField("", validator, IMessageProvider.ERROR));
		assertFalse(view.validateDecimalField("12x", validator, IMessageProvider.ERROR));
		assertFalse(view.validateDecimalField("abc", validator, IMessageProvider.ERROR));
		// The heading still shows ERROR after the last failing rule, because that rule's message
		// stays until the field passes.
		assertEquals(IMessageProvider.ERROR, form.getForm().getMessageType());
	}

	@Test
	void validateInputChecksEveryFieldAndMarksEachWrongOne() {
		// Three fields with empty, filled and blank-space text, of which the empty and blank ones
		// fail.
		view.getValidators().add(field(""));
		view.getValidators().add(field("filled"));
		view.getValidators().add(field(" "));
		// validateInput runs every validator instead of stopping at the first failure, which is
		// why there are two child messages, one per wrong field.
		assertFalse(view.validateInput());
		assertEquals(2, form.getForm().getChildrenMessages().length);

		// Each field is filled through the validator's own Text reference, and the rerun clears
		// every message.
		for (TextValidator validator : view.getValidators()) {
			((RequiredValidator) validator).text.setText("now filled");
		}
		assertTrue(view.validateInput());
		assertEquals(IMessageProvider.NONE, form.getForm().getMessageType());
	}

	/**
	 * Routes to the view's required rule, as the plug-in's validators route to their view.
	 */
	private static final class RequiredValidator extends TextValidator {
		private final RuleView view;
		private final Text text;

		/**
		 * The Text is kept here as well, because validateControl reads its current content at each
		 * run.
		 */
		RequiredValidator(RuleView view, IMyManagedForm managedForm, Text text) {
			super(managedForm, text, false);
			this.view = view;
			this.text = text;
		}

		@Override
		protected boolean validateControl() {
			// Passes the field's current text and this validator, so any message is attached to
			// this field's control.
			return view.validateRequiredField(text.getText(), this, IMessageProvider.ERROR);
		}
	}

	/**
	 * An edit view used only for its rules.
	 */
	private static final class RuleView extends AbstractEditView {
		/**
		 * Every hook that the rules do not need is empty or returns null; only the inherited rule
		 * methods and the validator list are used.
		 */
		@Override
		public void createPartControl(Composite parent) {
		}

		@Override
		public void setFocus() {
		}

		@Override
		public IEditComposite getEditComposite() {
			return null;
		}

		@Override
		public AbstractPluginController getPluginControllerInstance() {
			return null;
		}

		@Override
		public void initialize(IMyManagedForm managedForm) {
		}

		@Override
		public DataBindingContext initDataBindings() {
			return null;
		}

		@Override
		public void fireUpdateCaptions() {
		}

		@Override
		public void fireSetDefaultFocus() {
		}

		@Override
		public String getSaveActionId() {
			return null;
		}

		@Override
		public String getCloseActionId() {
			return null;
		}

		/**
		 * Left empty so the validator list starts empty and each test fills it itself.
		 */
		@Override
		protected void assignValidators() {
		}
	}
}
