/*
 * Fill-colour variant of the appearance action. Each workbench page keeps a FillColor, and
 * IColorProvider sees only its foreground Color. The dialog is preset from that foreground colour.
 * The chosen RGB is wrapped in a new FillColor, applied as the parent's state, and then remembered
 * for the page.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.planagent.planeditor.Messages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;

public class UIChangeFillColorAppearanceAction extends UIChangeAppearanceAction implements IColorProvider {

	private final FillColor initialColor;
	private final Map<IWorkbenchPage, FillColor> workbenchPage2fillColor = new HashMap<IWorkbenchPage, FillColor>();

	public UIChangeFillColorAppearanceAction(String actionID, String text, FillColor state, IAppearanceButtonDecoration buttonType) {
		super(null, actionID, text, state, buttonType);
		this.initialColor = state;
	}

	public void init(IWorkbenchPage workbenchPage) {
		super.setWorkbenchPage(workbenchPage);
	}

	@Override
	public void run() {
		IWorkbenchPage workbenchPage = getWorkbenchPage();

		if (workbenchPage != null) {
			Shell activeShell = workbenchPage.getWorkbenchWindow().getShell();

			ColorDialog dlg = new ColorDialog(activeShell);
			// The dialog needs plain r, g and b values, so the provider's colour is copied into a
			// Color first.
			Color dialogColor = new Color(getColor());
			dlg.setRGB(new org.eclipse.swt.graphics.RGB(dialogColor.r, dialogColor.g, dialogColor.b));

			dlg.setText(Messages.getString("UISetColor.Please_choose_a_color")); //$NON-NLS-1$

			RGB result = dlg.open();
			if (result != null) {
				FillColor newFillColor = new FillColor(result.red, result.green, result.blue);
				super.setState(newFillColor);
				super.run();
				// Only the foreground colour is passed on, and setColor wraps it in a new
				// FillColor again.
				this.setColor(newFillColor.foregroundColor);
			}
		}
	}

	@Override
	public Color getColor() {
		// Without an entry for the current page, the foreground of the constructor's fill colour
		// is used.
		Color color = this.initialColor.foregroundColor;

		if (this.workbenchPage2fillColor.containsKey(getWorkbenchPage())) {
			color = this.workbenchPage2fillColor.get(getWorkbenchPage()).foregroundColor;
		}
		
		return color;
	}

	@Override
	public void setColor(Color color) {
		this.workbenchPage2fillColor.put(this.getWorkbenchPage(), new FillColor(color));
	}

}
