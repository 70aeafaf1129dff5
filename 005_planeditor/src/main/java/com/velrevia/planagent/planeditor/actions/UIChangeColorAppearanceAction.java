/*
 * Colour variant of the appearance action. It opens a ColorDialog preset to the colour last chosen
 * on this workbench page, or to the initial colour if none was chosen there. On OK it applies the
 * chosen colour through the parent run and remembers it for the page. The page has to be supplied
 * through init after construction.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planeditor.Messages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;

public class UIChangeColorAppearanceAction extends UIChangeAppearanceAction implements IColorProvider {

	private final Color initialColor;
	/**
	 * Remembers one colour per workbench page, so each window keeps its own last choice.
	 */
	private final Map<IWorkbenchPage, Color> workbenchPage2Color = new HashMap<IWorkbenchPage, Color>();

	public UIChangeColorAppearanceAction(String actionID, String text, Color state, IAppearanceButtonDecoration buttonType) {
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
			Color dialogColor = getColor();
			dlg.setRGB(new org.eclipse.swt.graphics.RGB(dialogColor.r, dialogColor.g, dialogColor.b));
			dlg.setText(Messages.getString("UISetColor.Please_choose_a_color")); //$NON-NLS-1$

			RGB result = dlg.open();
			// open returns null when the dialog is cancelled, and then nothing is applied or
			// remembered.
			if (result != null) {
				dialogColor = new Color(result.red, result.green, result.blue);
				// The state must be set before super.run, because the parent builds its command
				// from currentState.
				super.setState(dialogColor);
				super.run();
				this.setColor(dialogColor);
			}
		}
	}

	@Override
	public Color getColor() {
		Color color = this.initialColor;

		// Falls back to the constructor's colour until setColor has stored one for the current
		// page.
		if (this.workbenchPage2Color.containsKey(getWorkbenchPage())) {
			color = this.workbenchPage2Color.get(getWorkbenchPage());
		}
		
		return color;
	}

	@Override
	public void setColor(Color color) {
		this.workbenchPage2Color.put(this.getWorkbenchPage(), color);
	}

}
