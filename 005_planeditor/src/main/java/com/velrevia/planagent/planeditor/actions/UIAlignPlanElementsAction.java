/*
 * Aligns two or more selected plan elements along one side or centre line, using the last selected
 * element as the reference. An int alignment from the draw2d PositionConstants is mapped in two
 * ways. One mapping gives a short infix, which keys the menu text, the tooltip and the icon file.
 * The other gives a GEF action ID, and getID(String) chains infix to alignment to GEF ID. Every
 * constructor stores the alignment before initAfterAlignmentWasSet reads it. getCommand builds the
 * align command, and calculateEnabled takes enablement from that command's canExecute.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.commands.CMAlignPlanElementStructure;
import com.velrevia.planagent.planeditor.commands.PlanElementGeometryAnalysis;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.inputinterpreter.IIUtilities;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;

import de.plans.lib.eclipse.ResourceLoader;

import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class UIAlignPlanElementsAction extends AbstractUIPlanElementAction {
	private static final String ID_H_LEFT = "h_left"; //$NON-NLS-1$
	private static final String ID_H_CENTER = "h_center"; //$NON-NLS-1$
	private static final String ID_H_RIGHT = "h_right"; //$NON-NLS-1$
	private static final String ID_V_TOP = "v_top"; //$NON-NLS-1$
	private static final String ID_V_CENTER = "v_center"; //$NON-NLS-1$
	private static final String ID_V_BOTTOM = "v_bottom"; //$NON-NLS-1$
	/**
	 * Holds one of the six PositionConstants values handled below; any other value makes the
	 * static lookups throw IllegalArgumentException, so a constructor given one fails during
	 * initAfterAlignmentWasSet.
	 */
	private final int	alignment;
	public static final String getID(final int alignment) {
		return getGEFActionID(alignment);
	}

	/**
	 * Round trip example: "v_center" maps to MIDDLE, which maps to "org.eclipse.gef.align_middle";
	 * an unknown infix throws IllegalArgumentException.
	 */
	public static final String getID(final String infix) {
		final int alignment= getAlignment(infix);
		return getID(alignment);
	}

	/**
	 * Example: LEFT gives the key "UIAlignPlanElementsAction.h_left", and getToolTip appends
	 * "_desc" to the same key.
	 */
	final static String getMessage(final int alignment) {
		return Messages.getString("UIAlignPlanElementsAction."+getInfix(alignment)); //$NON-NLS-1$
	}

	final static String getToolTip(final int alignment) {
		return Messages.getString("UIAlignPlanElementsAction."+getInfix(alignment)+"_desc"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static final ImageDescriptor getImageDescriptor(final int alignment) {
		// The icon name is built from the infix, e.g. BOTTOM gives "align_v_bottom.png".
		return ResourceLoader.getImageDescriptor("align_"+getInfix(alignment)+".png", FMCAPlanEditorPlugin.getDefault()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Horizontal centring uses CENTER and vertical centring uses MIDDLE, so the two centre cases
	 * get the distinct infixes "h_center" and "v_center".
	 */
	private static String getInfix(final int alignment) {
		final String infix;
		switch (alignment) {
			case PositionConstants.LEFT:
				infix= ID_H_LEFT;
				break;
			case PositionConstants.CENTER:
				infix= ID_H_CENTER;
				break;
			case PositionConstants.RIGHT:
				infix= ID_H_RIGHT;
				break;
			case PositionConstants.TOP:
				infix= ID_V_TOP;
				break;
			case PositionConstants.MIDDLE:
				infix= ID_V_CENTER;
				break;
			case PositionConstants.BOTTOM:
				infix= ID_V_BOTTOM;
				break;
			default:
				throw new IllegalArgumentException();
		}
		return infix;
	}

	/**
	 * Inverse of getInfix, using case-sensitive equals; a null infix throws NullPointerException
	 * at the first equals call.
	 */
	private static int getAlignment(final String infix) {
		final int alignment;
		if (infix.equals(ID_H_LEFT)) {
			alignment= PositionConstants.LEFT;
		} else if (infix.equals(ID_H_CENTER)) {
			alignment= PositionConstants.CENTER;
		} else if (infix.equals(ID_H_RIGHT)) {
			alignment= PositionConstants.RIGHT;
		} else if (infix.equals(ID_V_TOP)) {
			alignment= PositionConstants.TOP;
		} else if (infix.equals(ID_V_CENTER)) {
			alignment= PositionConstants.MIDDLE;
		} else if (infix.equals(ID_V_BOTTOM))  {
			alignment= PositionConstants.BOTTOM;
		} else {
			throw new IllegalArgumentException();
		}
		return alignment;
	}

	private static String getGEFActionID(final int alignment) {
		final String gefActionID;
		switch (alignment) {
			case PositionConstants.LEFT:
				gefActionID= "org.eclipse.gef.align_left"; //$NON-NLS-1$
				break;
			case PositionConstants.CENTER:
				gefActionID= "org.eclipse.gef.align_center"; //$NON-NLS-1$
				break;
			case PositionConstants.RIGHT:
				gefActionID= "org.eclipse.gef.align_right"; //$NON-NLS-1$
				break;
			case PositionConstants.TOP:
				gefActionID= "org.eclipse.gef.align_top"; //$NON-NLS-1$
				break;
			case PositionConstants.MIDDLE:
				gefActionID= "org.eclipse.gef.align_middle"; //$NON-NLS-1$
				break;
			case PositionConstants.BOTTOM:
				gefActionID= "org.eclipse.gef.align_bottom"; //$NON-NLS-1$
				break;
			default:
				throw new IllegalArgumentException();
		}
		return gefActionID;
	}

	public UIAlignPlanElementsAction(final IWorkbenchPart part, final int alignment) {
		super(part);
		this.alignment = alignment;
		// Must follow the field assignment, because every setter call inside reads this.alignment.
		initAfterAlignmentWasSet();
	}

	public UIAlignPlanElementsAction(final IPartService partService, final int alignment) {
		// The cast requires the part service to be an IWorkbenchPage, otherwise a
		// ClassCastException is thrown; the action is bound to whichever editor is active at
		// construction.
		super(((IWorkbenchPage)partService).getActiveEditor());
		this.alignment = alignment;
		initAfterAlignmentWasSet();
	}

	public UIAlignPlanElementsAction(final ContextMenuContext context, final int alignment) {
		super(context);
		this.alignment = alignment;
		initAfterAlignmentWasSet();
	}

	@SuppressWarnings("deprecation")
	protected void initAfterAlignmentWasSet() {
		setText(getMessage(this.alignment));
		setToolTipText(getToolTip(this.alignment));
		setId(getID(this.alignment));
		setImageDescriptor(getImageDescriptor(this.alignment));
	}

	@Override
	protected boolean calculateEnabled() {
		// The action is enabled only if a part exists, a command could be built (at least two
		// elements selected) and that command reports it can execute.
		if (getWorkbenchPart() == null) {
			return false;
		} else {
			final Command cmd = getCommand();
			if (cmd == null) {
				return false;
			} else {
				return cmd.canExecute();
			}
		}
	}

	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return null;
	}

	@Override
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	@Override
	protected Command getCommand(final List<PEPlanElement> pePlanElements) {
		final PEPlanElement master = getMasterPlanElement(pePlanElements);
		if ((pePlanElements.size() >= 2) && (master != null)) {
			// The unchecked cast relies on the helper returning plan-model elements for the given
			// edit parts.
			final List<? extends Object> pmPlanElementsAsObjects = IIUtilities.getRelatedPMPlanElements(pePlanElements, null);
	        @SuppressWarnings("unchecked")
			final List<IPMPlanElementRO> pmPlanElements = (List<IPMPlanElementRO>)pmPlanElementsAsObjects;
			final PMPlanElement planElement= master.getPMPlanElement();
			final double wishedPosition= PlanElementGeometryAnalysis.getBoundary(planElement, this.alignment);

			return new CMAlignPlanElementStructure(pmPlanElements, planElement, this.alignment, wishedPosition, super.getCommandContext());
		} else {
			return null;
		}
	}

	/**
	 * The master is the last element of the list; an empty list yields null instead of an index
	 * error.
	 */
	public static PEPlanElement getMasterPlanElement(final List<PEPlanElement> pePlanElements) {
		final PEPlanElement masterPlanElement;
		if (pePlanElements.isEmpty()) {
			masterPlanElement= null;
		} else {
			masterPlanElement = pePlanElements.get(pePlanElements.size()-1);
		}
		return masterPlanElement;
	}

	public String getPreferedMenuGroup() {
		return null;
	}
}
