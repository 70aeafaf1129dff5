/*
 * Turns GEF "move", "createPlanElementStructureAsCopy" and "duplicate" requests on the plan into
 * commands, and sends those three request types to one fixed target edit part. A plain move
 * becomes a move command. Copies are made by asking a PMPlan for a copy along with a uid map,
 * turning that map into origin/target mappings, and wrapping everything in a
 * CMCreatePlanElementStructureAsCopy with a translation in plan coordinates. The copied plan, its
 * mappings and native content are cached for one request object, so repeated move-with-copy or
 * duplicate calls for the same request reuse a single copy. Target feedback previews the command
 * from getCommand, and deactivation releases the cache.
 */
package com.velrevia.planagent.planeditor.inputinterpreter;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.controllinginterface.planeditor.PlanAgentPlanElementMapping;
import com.velrevia.planagent.planeditor.commands.CMCreatePlanElementStructureAsCopy;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQCreatePlanElementStructureAsCopy;
import com.velrevia.planagent.planeditor.commands.RQDuplicate;
import com.velrevia.planagent.planeditor.commands.RQMove;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.Utilities;
import com.velrevia.planagent.planeditor.framecom.FrameComUtilities;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanElementModelWrapper;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

public class EPPlanLayoutEditPolicy extends GraphicalEditPolicy {

    private static final ILogger logger = Logger.getLogger(EPPlanLayoutEditPolicy.class);

    private final FeedbackManager feedbackManager;
    private final EditMgr editManager;
	
	/**
	 * Request object that the four cache fields were built for. It is compared by identity, so a
	 * new request object forces a fresh copy even if it carries the same selection.
	 */
	private Request requestOfCacheContent = null;
	/**
	 * Copied plan reused as the paste source. Its resource cache stays active while it is held
	 * here and is deactivated when it is replaced or cleared.
	 */
	private PMPlan copyPlanToPasteCache = null;
	private List mappingsCache = null;
	private Collection nativeContentCache = null;

    /**
     * Creates a new instance of EPPlanLayoutEditPolicy
     */
    public EPPlanLayoutEditPolicy(	final EditMgr viewManager,
									final FeedbackManager feedbackManager) {
        // These checks run only when assertions are enabled. Without them, a null manager fails
        // later, at first use.
        assert viewManager != null : "viewManager is null";
        assert feedbackManager != null : "feedbackManager is null";

        editManager = viewManager;
        this.feedbackManager = feedbackManager;
    }

    public void showTargetFeedback(final Request request) {
        // Builds the command only to preview it. For move-with-copy and duplicate requests this
        // also fills the cache, which a later getCommand call with the same request object reuses.
        feedbackManager.showTargetFeedback(getCommand(request));
    }

    /**
     * The request is ignored; the feedback manager clears whatever it last showed.
     */
    public void eraseTargetFeedback(final Request request) {
        feedbackManager.eraseTargetFeedback();
    }

    /**
     * Returns a plain move command, or a paste-as-copy of the selection shifted by the drag
     * distance when the request asks for a copy. Returns null for an empty selection or when
     * copying fails.
     */
    private Command getMoveChildrenCommand(final Request request) {
        assert request instanceof RQMove : "request has unexpected type: " + request;
        Command cmd = null;

        RQMove reqMove = (RQMove) request;
        List<PEPlanEditPart> elements = reqMove.getElements();

        if (elements.size() > 0) {
            // The drag distance arrives in device coordinates. The transform about Point.ORIGIN
            // maps it into plan units as a pure vector.
            GeoVector translation = new GeoVector(reqMove.getMoveX(), reqMove.getMoveY());

            // devide device coordinates by zoom factor to get model coordinates
            translation = translation.transform(Point.ORIGIN, editManager.getTransformationCanvas2Plan());
            // The cast assumes the host is a PEPlanEditPart.
            ICommandContext commandContext = ((PEPlanEditPart) getHost()).getCommandContext();

            if (!reqMove.getCreateCopy()) {
                cmd = IIUtilities.createCMMoveCommand(elements, translation, reqMove.getMoveChildrenAlso(),
                        commandContext);
            } else {
                try {
                    // Only a request object different from the cached one triggers a new copy.
                    // Repeated calls for the same request reuse the cached plan.
                    if (request != requestOfCacheContent) {
                        List<PMPlanElement> planElements = IIUtilities.getRelatedPMPlanElements(elements,
                                IPMPlanElementRO.class);

                        // When children move too, the selection is widened to everything it
                        // contains before copying, so the copy holds the whole structure.
                        if (reqMove.getMoveChildrenAlso()) {
                            Collection<PMPlanElement> pmPlanElementsWithContained = ((PMPlan) getHost().getModel())
                                    .getAllContained(planElements);
                            planElements.clear();
                            planElements.addAll(pmPlanElementsWithContained);
                        }
                        // getCopy fills this map, and createPlanElementMappings reads it by
                        // looking up each new element's uid to find its origin uid.
                        Map uidMap = new HashMap();

                        PMPlan oldPlanAndTargetPlan = (PMPlan) getHost().getModel();
                        // The copy is the source of the paste and the current plan is its target,
                        // which is what the variable names describe.
                        PMPlan newPlanAndSourcePlan = oldPlanAndTargetPlan.getCopy(planElements, uidMap);
                        // Native content is requested for the original elements, not for the
                        // copies.
                        setCache(
                                request,
                                newPlanAndSourcePlan,
                                createPlanElementMappings(uidMap, oldPlanAndTargetPlan, newPlanAndSourcePlan, 4),
                                commandContext.getEditorController().getNativeContentToAdd(
                                        FrameComUtilities.transformModelsToIPlanElements(planElements))
                            );
                    }
                    // Built from the cache fields, so it works both after a fresh copy and when
                    // the block above was skipped. Here the translation is the drag vector itself,
                    // not an offset from a center.
                    cmd = new CMCreatePlanElementStructureAsCopy(
                            copyPlanToPasteCache,
                            translation,
                            (PMPlan) getHost().getModel(),
                            mappingsCache,
                            nativeContentCache,
                            4,
                            commandContext
                    );
                } catch (EXPlanCreationException e) {
                    // The failure is only logged; cmd stays null, so no command is offered for
                    // this request.
                    logger.error("Could not copy plan elements", e);
                }
            }
        }

        return cmd;
    }

    /**
     * Pastes the plan carried in the request so that the center of its outer bounds lands on the
     * request position. Returns null when the request has no plan or copying fails.
     */
    private Command getCreatePlanElementStructureAsCopyCommand(final Request request) {
        assert request != null : "request is null";
        assert request instanceof RQCreatePlanElementStructureAsCopy : "requets has unexpeted type";

        RQCreatePlanElementStructureAsCopy reqCreate = (RQCreatePlanElementStructureAsCopy) request;
        if (reqCreate.getPlan() == null) {
            return null;
        }

        // view manager returns coordinates in device context. We need to devide
        // by zoom factor to get model context.
        Point origin = reqCreate.getPlan().getOuterBounds().center();
        Point position = transformToPlanCoordinates(reqCreate.getPosition());
        GeoVector translation = new GeoVector(position.x - origin.x, position.y - origin.y);

        Command returnCommand = null;

        try {
            Map uidMap = new HashMap();

            PMPlan sourcePlan = reqCreate.getPlan();
            // A fresh copy is made on every call, without the request-identity check used by move
            // and duplicate, and null is passed in place of an element list.
            PMPlan newPlan = sourcePlan.getCopy(null, uidMap);

            // Here the cache holds the fresh copy newPlan, which the command also receives.
            setCache(request, newPlan, createPlanElementMappings(uidMap, sourcePlan, newPlan, 4),
                    reqCreate.getNativeContent());

            // Here the target plan comes from the host's PEPlan, and the creation mode comes from
            // the request instead of the constant 4 used by the other two paths.
            returnCommand = new CMCreatePlanElementStructureAsCopy(
                    newPlan,
                    translation,
                    ((PEPlanEditPart) getHost()).getPEPlan().getPMPlan(),
                    mappingsCache,
                    nativeContentCache,
                    reqCreate.getCreationMode(),
                    ((PEPlanEditPart) getHost()).getCommandContext()
            );
        } catch (EXPlanCreationException e) {
            logger.error("Could not paste plan", e);
        }

        return returnCommand;
    }

    /**
     * Places a copy of the selected elements so that the center of their outer bounds sits at the
     * request position. The copy, mappings and native content are cached per request object.
     */
    private Command getCreateDuplicateCommand(final Request request) {
        assert request != null : "request is null";
        assert request instanceof RQDuplicate : "request has unexpeted type";

        RQDuplicate reqDupl = (RQDuplicate) request;
        try {
            if (request != requestOfCacheContent) {
                List pmPlanElements = IIUtilities.getRelatedPMPlanElements(reqDupl.getElements(),
                        IPMPlanElementRO.class);

                Map uidMap = new HashMap();

                PMPlan originPlanAndTargetPlan = (PMPlan) getHost().getModel();
                PMPlan newPlanAndSourcePlan = originPlanAndTargetPlan.getCopy(pmPlanElements, uidMap);
                ICommandContext commandContext = ((PEPlanEditPart) getHost()).getCommandContext();

                setCache(
                        request,
                        newPlanAndSourcePlan,
                        createPlanElementMappings(uidMap, originPlanAndTargetPlan, newPlanAndSourcePlan, 4),
                        commandContext.getEditorController().getNativeContentToAdd(
                                FrameComUtilities.transformModelsToIPlanElements(pmPlanElements))
                );
            }

            // The cache now holds either the copy just made or one made earlier for this same
            // request.
            Rectangle planBounds = copyPlanToPasteCache.getOuterBounds();
            Point origin;
            // A copy without outer bounds is placed relative to the plan origin, so the
            // translation equals the target position.
            if (planBounds != null) {
                origin = planBounds.center();
            } else {
                origin = Point.ORIGIN;
            }

            Point position = transformToPlanCoordinates(reqDupl.getPosition());
            GeoVector translation = new GeoVector(position.x - origin.x, position.y - origin.y);

            Command cmd = new CMCreatePlanElementStructureAsCopy(
                    copyPlanToPasteCache,
                    translation,
                    (PMPlan) getHost().getModel(),
                    mappingsCache,
                    nativeContentCache,
                    4,
                    ((PEPlanEditPart) getHost()).getCommandContext()
                );
            // The guard keeps the command's string from being built unless trace output is on.
            if (logger.isTraceEnabled()) {
                logger.trace("getCreatePlanElementStructureAsCopyCommand(Request) - end - return value = " + cmd);
            }

            return cmd;

        } catch (EXPlanCreationException e) {
            // After the failure is logged the caller gets null, so no duplicate is offered.
            logger.error("Could not duplicate", e);
            return null;
        }
    }

    /**
     * Dispatches on the request type string. Any other type falls through to GraphicalEditPolicy.
     */
    public Command getCommand(final Request request) {
        assert request != null : "request is null";

        Command command = null;

        if ("move".equals(request.getType())) {
            command = getMoveChildrenCommand(request);
        } else if ("createPlanElementStructureAsCopy".equals(request.getType())) {
            command = getCreatePlanElementStructureAsCopyCommand(request);
        } else if ("duplicate".equals(request.getType())) {
            command = getCreateDuplicateCommand(request);
        } else {
            command = super.getCommand(request);
        }

        return command;
    }

    public EditPart getTargetEditPart(final Request request) {
        assert request != null : "request is null";
        EditPart returnEditPart;
        if ("move".equals(request.getType())
                || "createPlanElementStructureAsCopy".equals(request.getType())
                || "duplicate".equals(request.getType())) {
            // Each of the three handled request types is redirected to the edit part that
            // Utilities.getEditPartAtLevel returns for the host at level 0.
            returnEditPart = Utilities.getEditPartAtLevel(getHost(), 0);
        } else {
            returnEditPart = super.getTargetEditPart(request);
        }

        return returnEditPart;
    }

    public boolean understandsRequest(final Request request) {
        assert request != null : "request is null";
        boolean returnboolean;
        if ("move".equals(request.getType())
                || "createPlanElementStructureAsCopy".equals(request.getType())
                || "duplicate".equals(request.getType())) {

            // Claiming these types lets GEF route them to this policy. This list must stay in step
            // with getCommand and getTargetEditPart.
            returnboolean = true;
        } else {
            returnboolean = super.understandsRequest(request);
        }

        return returnboolean;
    }

    /**
     * @param pointToTransform
     *            not null.
     * @return never null.
     */
    private Point transformToPlanCoordinates(final org.eclipse.swt.graphics.Point pointToTransform) {
        assert pointToTransform != null : "pointToTransform is null";

        // Copies the SWT point into the library Point so the edit manager can map it from window
        // to plan coordinates, relative to the root edit part.
        Point point = new Point(pointToTransform.x, pointToTransform.y);

        return editManager.transformWindowToPlanCoordinates(point, getHost().getRoot(), false);
    }

    /**
     * Same mapping for a draw2d point; the two overloads differ only in the type of the source
     * point.
     */
    private Point transformToPlanCoordinates(final org.eclipse.draw2d.geometry.Point pointToTransform) {
        assert pointToTransform != null : "pointToTransform is null";

        Point point = new Point(pointToTransform.x, pointToTransform.y);

        return editManager.transformWindowToPlanCoordinates(point, getHost().getRoot(), false);
    }

    /**
     * Maps each element of the new plan to its origin element, depending on the creation mode.
     */
    private List createPlanElementMappings(	Map uidMap,
											IPMPlanRO originPlan,
											IPMPlanRO newPlan,
											int creationMode) {
        // Builds one PlanAgentPlanElementMapping for each element of the new plan, in the new
        // plan's element order.
        List mapping = new ArrayList();
        for (int i = 0; i < newPlan.getPlanElementCount(); i++) {
            IPMPlanElementRO targetElement = newPlan.getPlanElementRO(i);

            PlanElementModelWrapper targetWrapper = null;
            
            // uidMap is keyed by the new element's uid and yields the origin uid, which is then
            // looked up in the origin plan.
            String originID = (String) uidMap.get(targetElement.getUid());
            // The origin element is looked up in every mode, including those that then ignore it.
            IPMPlanElementRO originElement = originPlan.getPlanElementRO(originID);

            PlanElementModelWrapper originWrapper = null;

            switch (creationMode) {
                // Palette and tool creation keep no origin: only the new element is wrapped.
                case IPlanEditorControllerExtension.PLANELEMENT_CREATIONMODE_NEW_BY_PALETTE:
                    originWrapper = null;
                    targetWrapper = new PlanElementModelWrapper(targetElement);

                    break;
                case IPlanEditorControllerExtension.PLANELEMENT_CREATIONMODE_NEW_BY_TOOL:
                    originWrapper = null;
                    targetWrapper = new PlanElementModelWrapper(targetElement);

                    break;
                // Copy-paste and duplicate wrap both sides, so each mapping ties a copy to its
                // source element.
                case IPlanEditorControllerExtension.PLANELEMENT_CREATIONMODE_COPY_AND_PASTE:
                    originWrapper = new PlanElementModelWrapper(originElement);
                    targetWrapper = new PlanElementModelWrapper(targetElement);

                    break;
                case IPlanEditorControllerExtension.PLANELEMENT_CREATIONMODE_DUPLICATE:
                    originWrapper = new PlanElementModelWrapper(originElement);
                    targetWrapper = new PlanElementModelWrapper(targetElement);

                    break;

                // An unknown mode leaves both wrappers null, yet a mapping is still added for the
                // element.
                default:
                    break;
            }
            mapping.add(new PlanAgentPlanElementMapping(originWrapper, targetWrapper));
        }
        return mapping;
    }

    /**
     * @see GraphicalEditPolicy#deactivate()
     */
    public void deactivate() {
        // Releases the cached copy and its resource cache when the policy is deactivated.
        clearCache();
    }

    private void setCache(
    		final Request requestOfCacheContent,
    		final PMPlan copyPlanToPasteCache,
			final List mappingsCache,
			final Collection nativeContentCache
		) {
		clearCache(); //Guarantees that there are no left over cached other than the present ones
		this.requestOfCacheContent = requestOfCacheContent;
		this.copyPlanToPasteCache = copyPlanToPasteCache;
		this.mappingsCache = mappingsCache;
		this.nativeContentCache = nativeContentCache;
		// The new copy is activated only after clearCache has deactivated the previous one, so
		// this policy keeps at most one cached copy with an active resource cache.
		copyPlanToPasteCache.activateResourceCache();
	}

	private void clearCache() {
		requestOfCacheContent = null;
		mappingsCache = null;
		nativeContentCache = null;
		// The plan is the only cached item with a resource to release; null means nothing is
		// cached.
		if (copyPlanToPasteCache != null) {
			copyPlanToPasteCache.deactivateResourceCache();
			copyPlanToPasteCache = null;
		}
	}

}
