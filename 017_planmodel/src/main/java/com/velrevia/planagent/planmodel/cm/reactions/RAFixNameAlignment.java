/*
 * Keeps the alignment of a plan element's name text in step with whether other content shares the
 * name's area. Each of the five reaction entry points turns a model change into per-plan-element
 * deltas: supplements created, deleted or moved, or a containment added or removed. It passes
 * those deltas to the instance addFixActions, which acts only when the name supplement has
 * NAME_SUPPLEMENT_POINT_COUNT points and exactly covers its figure. That method counts the
 * element's containees and its equally sized text, plane text, stickman or image supplements,
 * compares the count with the delta and picks an Operation. The static addFixActions then queues
 * appearance actions on the PredeterminedActionIterator that the entry point returns.
 */
package com.velrevia.planagent.planmodel.cm.reactions;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.java.New;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMContainmentRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.actions.ACApplyAppearanceTpl;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.FillAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.IFillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ITextAppearance;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.TextAppearanceTpl;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithNameSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementImageRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementPlaneTextRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementStickmanRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.reactions.IRAAddContainment;
import com.velrevia.planagent.planmodel.reactions.IRACreateSupplement;
import com.velrevia.planagent.planmodel.reactions.IRADeleteSupplement;
import com.velrevia.planagent.planmodel.reactions.IRAModifySupplement;
import com.velrevia.planagent.planmodel.reactions.IRARemoveContainment;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Holds no state besides the logger; each entry point builds its own grouping map and action
 * iterator, so separate calls don't share data.
 */
public class RAFixNameAlignment implements IRAAddContainment, IRARemoveContainment, IRACreateSupplement, IRAModifySupplement, IRADeleteSupplement {
	
	/**
	 * GIVE_WAY sets the name to the element's give-way alignment. GIVE_WAY_WITH_CONTAINMENT does
	 * the same and may also reset the outline fill color. MOVE_BACK restores the default
	 * alignment.
	 */
	private static enum Operation {
		GIVE_WAY, GIVE_WAY_WITH_CONTAINMENT, MOVE_BACK;
	}

	private final static ILogger logger = Logger.getLogger(RAFixNameAlignment.class);

	public ActionIterator createReactionsSupplementCreated(List<IPMGraphicalSupplementRW> createdSupplements, ActionContext actionContext) {
		if (logger.isTraceEnabled()) {
			logger.trace("RAFixNameAlignment createReactions("+ createdSupplements +") - start");
		}
		PredeterminedActionIterator actions = new PredeterminedActionIterator();
	
		// Groups the created supplements by owning plan element so each element is judged once
		// with all its new supplements; the input size bounds the number of distinct elements.
		Map<IPMPlanElementRW, List<IPMGraphicalSupplementRW>> planElement2Supplements = New.hashMap(createdSupplements.size());
		for (IPMGraphicalSupplementRW supplement : createdSupplements) {
			IPMPlanElementRW planElement = supplement.getPlanElementRW();
			List<IPMGraphicalSupplementRW> supplementsOfPlanElement = planElement2Supplements.get(planElement);
			if (supplementsOfPlanElement == null) {
				supplementsOfPlanElement = new ArrayList<IPMGraphicalSupplementRW>();
				planElement2Supplements.put(planElement, supplementsOfPlanElement);
			}
			supplementsOfPlanElement.add(supplement);
		}
		
		for (Entry<IPMPlanElementRW, List<IPMGraphicalSupplementRW>> planElement2Supplement : planElement2Supplements.entrySet()) {
			IPMPlanElementRW planElement = planElement2Supplement.getKey();
			// Only supplements changed here, so containment deltas and the relevance shift are
			// empty or zero.
			List<IPMPlanElementRW> addedContainees = Collections.emptyList();
			List<IPMPlanElementRW> removedContainees = Collections.emptyList();
			// This per-element ArrayList is filtered in place later by addFixActions, which leaves
			// the caller's createdSupplements list unchanged.
			List<IPMGraphicalSupplementRW> addedSupplements = planElement2Supplement.getValue();
			List<IPMGraphicalSupplementRW> removedSupplements = Collections.emptyList();
			int nrOfSupplementsBecameRelevant = 0;

			addFixActions(planElement, addedContainees, removedContainees, addedSupplements, removedSupplements, nrOfSupplementsBecameRelevant, actionContext, actions);
		}

		
		if (logger.isTraceEnabled()) {
			logger.trace("getReActionIterator(Action) - end - return value = " + actions);
		}
		return actions;
	}
	
	public ActionIterator createReactionsSupplementsDeleted(List<IPMGraphicalSupplementRW> deletedSupplements, ActionContext actionContext) {
		if (logger.isTraceEnabled()) {
			logger.trace("RAFixNameAlignment createReactions("+ deletedSupplements +") - start");
		}
		PredeterminedActionIterator actions = new PredeterminedActionIterator();
	
		// Same grouping as for created supplements, so each owner is judged once per batch of
		// deletions.
		Map<IPMPlanElementRW, List<IPMGraphicalSupplementRW>> planElement2Supplements = New.hashMap(deletedSupplements.size());
		for (IPMGraphicalSupplementRW supplement : deletedSupplements) {
			IPMPlanElementRW planElement = supplement.getPlanElementRW();
			List<IPMGraphicalSupplementRW> supplementsOfPlanElement = planElement2Supplements.get(planElement);
			if (supplementsOfPlanElement == null) {
				supplementsOfPlanElement = new ArrayList<IPMGraphicalSupplementRW>();
				planElement2Supplements.put(planElement, supplementsOfPlanElement);
			}
			supplementsOfPlanElement.add(supplement);
		}
		
		for (Entry<IPMPlanElementRW, List<IPMGraphicalSupplementRW>> planElement2Supplement : planElement2Supplements.entrySet()) {
			IPMPlanElementRW planElement = planElement2Supplement.getKey();
			List<IPMPlanElementRW> addedContainees = Collections.emptyList();
			List<IPMPlanElementRW> removedContainees = Collections.emptyList();
			List<IPMGraphicalSupplementRW> addedSupplements = Collections.emptyList();
			// Deleted supplements count negatively in the child delta; if no relevant child
			// remains, the name can move back.
			List<IPMGraphicalSupplementRW> removedSupplements = planElement2Supplement.getValue();
			int nrOfSupplementsBecameRelevant = 0;

			addFixActions(planElement, addedContainees, removedContainees, addedSupplements, removedSupplements, nrOfSupplementsBecameRelevant, actionContext, actions);
		}

		
		if (logger.isTraceEnabled()) {
			logger.trace("getReActionIterator(Action) - end - return value = " + actions);
		}
		return actions;
	}
	
	public ActionIterator createReactionsContainmentAdded(IPMContainmentRW createdContainment, ActionContext actionContext) {
		if (logger.isTraceEnabled()) {
			logger.trace("RAFixNameAlignment createReactions("+ createdContainment +") - start");
		}
		PredeterminedActionIterator actions = new PredeterminedActionIterator();

		IPMPlanElementRW planElement = createdContainment.getContainingPlanElementRW();
		// The new containee counts as +1 in the child delta, and the container is the element
		// whose name may give way. The singleton list is never modified, because
		// filterRelevantContainees removes nothing.
		List<IPMPlanElementRW> addedContainees = Collections.singletonList(createdContainment.getContainedPlanElementRW());
		List<IPMPlanElementRW> removedContainees = Collections.emptyList();
		List<IPMGraphicalSupplementRW> addedSupplements = Collections.emptyList();
		List<IPMGraphicalSupplementRW> removedSupplements = Collections.emptyList();
		int nrOfSupplementsBecameRelevant = 0;

		addFixActions(planElement, addedContainees, removedContainees, addedSupplements, removedSupplements, nrOfSupplementsBecameRelevant, actionContext, actions);
		
		
		if (logger.isTraceEnabled()) {
			logger.trace("getReActionIterator(Action) - end - return value = " + actions);
		}
		return actions;
	}
	
	public ActionIterator createReactionsContainmentRemoved(IPMContainmentRW deletedContainment, ActionContext actionContext) {
		if (logger.isTraceEnabled()) {
			logger.trace("RAFixNameAlignment createReactions("+ deletedContainment +") - start");
		}
		PredeterminedActionIterator actions = new PredeterminedActionIterator();

		IPMPlanElementRW planElement = deletedContainment.getContainingPlanElementRW();
		List<IPMPlanElementRW> addedContainees = Collections.emptyList();
		// The removed containee counts as -1, which yields MOVE_BACK when the container then has
		// no children.
		List<IPMPlanElementRW> removedContainees = Collections.singletonList(deletedContainment.getContainedPlanElementRW());
		List<IPMGraphicalSupplementRW> addedSupplements = Collections.emptyList();
		List<IPMGraphicalSupplementRW> removedSupplements = Collections.emptyList();
		int nrOfSupplementsBecameRelevant = 0;

		addFixActions(planElement, addedContainees, removedContainees, addedSupplements, removedSupplements, nrOfSupplementsBecameRelevant, actionContext, actions);
		
		
		if (logger.isTraceEnabled()) {
			logger.trace("getReActionIterator(Action) - end - return value = " + actions);
		}
		return actions;
	}
	
	public ActionIterator createReactionsSupplementsModified(Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements2OldGeometry, ActionContext actionContext) {
		if (logger.isTraceEnabled()) {
			logger.trace("RAFixNameAlignment createReactions("+ changedSupplements2OldGeometry +") - start");
		}
		PredeterminedActionIterator actions = new PredeterminedActionIterator();
	
		// Groups the modified supplements by owner, as the create and delete handlers do, so
		// siblings moved together are weighed together.
		Map<IPMPlanElementRW, List<IPMGraphicalSupplementRW>> planElement2Supplements = New.hashMap(changedSupplements2OldGeometry.size());
		for (Map.Entry<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplement2OldGeometry : changedSupplements2OldGeometry.entrySet()) {
			IPMGraphicalSupplementRW supplement = changedSupplement2OldGeometry.getKey();
			IPMPlanElementRW planElement = supplement.getPlanElementRW();
			List<IPMGraphicalSupplementRW> supplementsOfPlanElement = planElement2Supplements.get(planElement);
			if (supplementsOfPlanElement == null) {
				supplementsOfPlanElement = new ArrayList<IPMGraphicalSupplementRW>();
				planElement2Supplements.put(planElement, supplementsOfPlanElement);
			}
			supplementsOfPlanElement.add(supplement);
		}
		
		for (Entry<IPMPlanElementRW, List<IPMGraphicalSupplementRW>> planElement2Supplement : planElement2Supplements.entrySet()) {
			IPMPlanElementRW planElement = planElement2Supplement.getKey();
			// Elements without a name supplement are skipped before any bounds are computed.
			if (planElement instanceof IPMPlanElementWithNameSupplementRW) {
				IPMPlanElementWithNameSupplementRW planElementWithNameSupplement = (IPMPlanElementWithNameSupplementRW) planElement;
				
				IPMGraphicalSupplementTextRW nameSupplement = planElementWithNameSupplement.getNameSupplementRW();
				if (nameSupplement != null) {
					IPMPointListRW nameSupplementPointList = nameSupplement.getPointListRW();
					Rectangle newNameSupplementSupplementBounds = nameSupplementPointList.getPoints().getBounds();
					// Old geometry for the name exists only if the name itself moved in this
					// change; otherwise its old bounds fall back to its current bounds.
					List<PositionAndPoint> oldNameSupplementGeometry = changedSupplements2OldGeometry.get(nameSupplement);
					Rectangle oldNameSupplementSupplementBounds = getBounds(oldNameSupplementGeometry);
					if (oldNameSupplementSupplementBounds == null) {
						oldNameSupplementSupplementBounds = newNameSupplementSupplementBounds;
					}
					
					// Net count of siblings that started (+1) or stopped (-1) exactly covering the
					// name; siblings whose relevance didn't change add nothing.
					int nrOfSupplementsBecameRelevant = 0;
					
					List<IPMGraphicalSupplementRW> supplements = planElement2Supplement.getValue();
					for (IPMGraphicalSupplementRW supplement : supplements) {
						if (supplement != nameSupplement) {
							List<PositionAndPoint> oldGeometry = changedSupplements2OldGeometry.get(supplement);
							int oldPointCount = (oldGeometry == null ? 0 : oldGeometry.size());
							Rectangle oldSupplementBounds = getBounds(oldGeometry);
							// Siblings with no recorded old geometry, or an empty one, give null
							// bounds and are skipped, since their former relevance can't be
							// judged.
							if (oldSupplementBounds != null) {
								IPMPointListRW supplementPointList = supplement.getPointListRW();
								int currentPointCount = supplementPointList.getPointCount(); 
								Rectangle currentSupplementBounds = supplementPointList.getPoints().getBounds(); 

								// Old relevance compares old sibling bounds with the name's old
								// bounds, and new relevance compares current with current, so
								// moving either one can flip it. Example: an image dragged onto
								// the name's exact rectangle gives false then true, raising the
								// count to 1.
								boolean isFormerlyRelevant = isRelevantSupplement(nameSupplement, oldNameSupplementSupplementBounds, supplement, oldPointCount, oldSupplementBounds);
								boolean isCurrentlyRelevant = isRelevantSupplement(nameSupplement, newNameSupplementSupplementBounds, supplement, currentPointCount, currentSupplementBounds);
								
								if (isCurrentlyRelevant && !isFormerlyRelevant) {
									nrOfSupplementsBecameRelevant++;
								} else if (!isCurrentlyRelevant && isFormerlyRelevant) {
									nrOfSupplementsBecameRelevant--;
								}
							}
						}
					}
					
					// Only the relevance shift is passed on; nothing counts as added or removed
					// here.
					List<IPMPlanElementRW> addedContainees = Collections.emptyList();
					List<IPMPlanElementRW> removedContainees = Collections.emptyList();
					List<IPMGraphicalSupplementRW> addedSupplements = Collections.emptyList();
					List<IPMGraphicalSupplementRW> removedSupplements = Collections.emptyList();

					addFixActions(planElement, addedContainees, removedContainees, addedSupplements, removedSupplements, nrOfSupplementsBecameRelevant, actionContext, actions);
				}
				
			}
		}

		
		if (logger.isTraceEnabled()) {
			logger.trace("getReActionIterator(Action) - end - return value = " + actions);
		}
		return actions;
	}
	
	/**
	 * Returns null for a null or empty list. Otherwise it starts a rectangle at the first recorded
	 * position and merges each further position into it with union. Only the positions are used,
	 * never the points paired with them.
	 */
	private static Rectangle getBounds(List<PositionAndPoint> positionAndPoints) {
		Rectangle bounds = null;
		if (positionAndPoints != null) {
			for (PositionAndPoint positionAndPoint : positionAndPoints) {
				Point position = positionAndPoint.getPosition();
				if (bounds == null) {
					bounds = new Rectangle(position, position);
				} else {
					bounds = bounds.union(position);
				}
			}
			return bounds;
		} else {
			return bounds;
		}
	}
	
	/**
	 * Decides whether the name of planElement must give way or move back. All delta lists describe
	 * one element, and the supplement lists may be filtered in place, so callers must pass lists
	 * they own or empty ones.
	 */
	private void addFixActions(
			IPMPlanElementRW planElement,
			List<IPMPlanElementRW> addedContainees,
			List<IPMPlanElementRW> removedContainees,
			List<IPMGraphicalSupplementRW> addedSupplements,
			List<IPMGraphicalSupplementRW> removedSupplements, 
			int nrOfSupplementsBecameRelevant,
			ActionContext actionContext,
			PredeterminedActionIterator actions) {
		
		if (planElement instanceof IPMPlanElementWithNameSupplementRW) {
			IPMPlanElementWithNameSupplementRW planElementWithNameSupplement = (IPMPlanElementWithNameSupplementRW) planElement;
			
			IPMGraphicalSupplementTextRW nameSupplement = planElementWithNameSupplement.getNameSupplementRW();
			if (nameSupplement != null) {
				
				IPMPointListRW supplementPointList = nameSupplement.getPointListRW();
				int supplementPointCount = supplementPointList.getPointCount();
				// Acts only when the name has exactly NAME_SUPPLEMENT_POINT_COUNT points, its
				// figure has the same count and both bounds are equal. Any other name shape
				// returns without queueing actions.
				if (supplementPointCount == NAME_SUPPLEMENT_POINT_COUNT) {
					IPMFigureRW figure = nameSupplement.getFigureRW();
					IPMPointListRW figurePointList = figure.getPointListRW();
					if (figurePointList.getPointCount() == supplementPointCount) {
						Rectangle supplementBounds = supplementPointList.getPoints().getBounds();
						Rectangle figureBounds = figurePointList.getPoints().getBounds();
						if (supplementBounds.equalsRectangle(figureBounds)) {
							// Containees are read from the model as it stands when the reaction
							// runs.
							List<IPMPlanElementRW> currentContainees = getConainees(planElementWithNameSupplement);
							filterRelevantContainees(currentContainees);
							filterRelevantContainees(addedContainees);
							filterRelevantContainees(removedContainees);
							
							List<IPMGraphicalSupplementRW> currentSupplements = getSupplements(figure);
							// Checked before filtering, because filterRelevantSupplements always
							// drops the name supplement itself from a list.
							boolean nameSupplementCreated = addedSupplements.contains(nameSupplement);
							// After these calls, currentSupplements and both delta lists hold only
							// siblings of a relevant type that have NAME_SUPPLEMENT_POINT_COUNT
							// points and bounds equal to the name's.
							filterRelevantSupplements(nameSupplement, supplementBounds, currentSupplements);
							filterRelevantSupplements(nameSupplement, supplementBounds, addedSupplements);
							filterRelevantSupplements(nameSupplement, supplementBounds, removedSupplements);
								
							int nrOfCurrentChildren = currentContainees.size() + currentSupplements.size();
							int addedContainments = (addedContainees.size() - removedContainees.size());
							// Example: removing one containee with no supplement changes gives 0 -
							// 1 + 0 - 0 + 0 = -1.
							int nrOfAddedChildren = addedContainments + addedSupplements.size() - removedSupplements.size() + nrOfSupplementsBecameRelevant;
							
							Operation operation;
							// Give way when children exist and either the name was just created or
							// every current child arrived in this change. Example: current 1,
							// added 1 gives way; current 2, added 1 does nothing. Move back only
							// when nothing remains and the net delta is negative, as in current 0,
							// added -1.
							if (nrOfCurrentChildren > 0 && (nameSupplementCreated || nrOfCurrentChildren == nrOfAddedChildren)) {
								// A net gain of containees picks the variant that may also reset
								// the outline fill.
								operation = (addedContainments > 0 ? Operation.GIVE_WAY_WITH_CONTAINMENT : Operation.GIVE_WAY);
							} else if (nrOfCurrentChildren == 0 && nrOfAddedChildren < 0) {
								operation = Operation.MOVE_BACK;
							} else {
								operation = null;
							}
							if (operation != null) {
								addFixActions(planElementWithNameSupplement, nameSupplement, operation, actionContext, actions);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Copies the containee of each containment in which the element is the container, in index
	 * order, into a new mutable list.
	 */
	private static List<IPMPlanElementRW> getConainees(IPMPlanElementRW planElement) {
		int containmentCount = planElement.getContainmentAsContainerCount();
		List<IPMPlanElementRW> containees = new ArrayList<IPMPlanElementRW>(containmentCount);
		for (int i = 0; i < containmentCount; i++) {
			IPMContainmentRW containment = planElement.getContainmentAsContainerRW(i);
			IPMPlanElementRW containedPlanElement = containment.getContainedPlanElementRW();
			containees.add(containedPlanElement);
		}
		return containees;
	}
	
	/**
	 * Copies the figure's graphical supplements in index order into a new list, so filtering can
	 * remove from it without touching the figure.
	 */
	private static List<IPMGraphicalSupplementRW> getSupplements(IPMFigureRW figure) {
		int supplementCount = figure.getGraphicalSupplementCount();
		List<IPMGraphicalSupplementRW> supplements = new ArrayList<IPMGraphicalSupplementRW>(supplementCount);
		for (int i = 0; i < supplementCount; i++) {
			IPMGraphicalSupplementRW supplement = figure.getGraphicalSupplementRW(i);
			supplements.add(supplement);
		}
		return supplements;
	}

	
	private void filterRelevantContainees(List<IPMPlanElementRW> containees) {
		// Currently every containee counts as relevant; nothing is removed.
	}

	/**
	 * Removes entries through the iterator. Passing -1 and null makes isRelevantSupplement read
	 * each supplement's current point count and bounds. An empty list, including
	 * Collections.emptyList, is passed through without any removal call.
	 */
	private static void filterRelevantSupplements(IPMGraphicalSupplementTextRW nameSupplement, Rectangle nameSupplementBounds, List<IPMGraphicalSupplementRW> supplements) {
		Iterator<IPMGraphicalSupplementRW> i = supplements.iterator();
		while(i.hasNext()) {
			IPMGraphicalSupplementRW supplement = i.next();
			if (!isRelevantSupplement(nameSupplement, nameSupplementBounds, supplement, -1, null)) {
				i.remove();
			}
		}
	}

	/**
	 * A supplement is relevant when it isn't the name itself, has one of the four supplement
	 * types, has NAME_SUPPLEMENT_POINT_COUNT points and has bounds equal to nameSupplementBounds.
	 * The optional count and bounds let callers test an older geometry.
	 */
	private static boolean isRelevantSupplement(
			IPMGraphicalSupplementTextRW nameSupplement,
			Rectangle nameSupplementBounds,
			IPMGraphicalSupplementRW supplement, 
			int optionalSupplementPointCount, 
			Rectangle optionalSupplementBounds
			) {
		
		boolean isRelevant;
		if (
				(supplement != nameSupplement) &&
				isRelevantSupplementType(supplement)
		) {
			IPMPointListRW supplementPointList = supplement.getPointListRW();
			// A negative count means the count is read from the supplement; the
			// modified-supplement handler passes old counts here.
			int supplementPointCount = optionalSupplementPointCount >= 0 ? optionalSupplementPointCount : supplementPointList.getPointCount(); 
			if (supplementPointCount == NAME_SUPPLEMENT_POINT_COUNT) {
				// A null rectangle likewise means the current bounds are read; the bounds are
				// needed only once the point count has matched.
				Rectangle supplementBounds =  optionalSupplementBounds != null ? optionalSupplementBounds : supplementPointList.getPoints().getBounds(); 
				isRelevant = supplementBounds.equalsRectangle(nameSupplementBounds);
			} else {
				isRelevant = false;
			}
		} else {
			isRelevant = false;
		}
		return isRelevant;
	}
	
	/**
	 * Only text, plane text, stickman and image supplements can cover a name; any other supplement
	 * type never affects the decision.
	 */
	private static boolean isRelevantSupplementType(IPMGraphicalSupplementRW supplement) {
		if (
				supplement instanceof IPMGraphicalSupplementTextRW ||
				supplement instanceof IPMGraphicalSupplementPlaneTextRW ||
				supplement instanceof IPMGraphicalSupplementStickmanRW || 
				supplement instanceof IPMGraphicalSupplementImageRW) {
			return true;
		} else {
			return false;
		}
	}

	
	/**
	 * Works out the name's new alignment for the chosen operation. It queues an alignment action
	 * only when the result differs from the current alignment. GIVE_WAY_WITH_CONTAINMENT may also
	 * queue a fill reset on the outline figure.
	 */
	private static void addFixActions(IPMPlanElementWithNameSupplementRW planElement, IPMGraphicalSupplementTextRW nameSupplement, Operation operation, ActionContext actionContext, PredeterminedActionIterator actions) {
		ITextAppearance textAppearance = nameSupplement.getTextAppearance();
		Alignment currentAlignment = textAppearance.getAlignment();
		Alignment defaultAlignment = planElement.getDefaultAlignmentForNameSupplement();
		int verticalGiveWayAlignment = planElement.getVerticalGiveWayAlignmentForNameSupplement();
		int horizontalGiveWayAlignment = planElement.getHorizontalGiveWayAlignmentForNameSupplement();
		
		final Alignment newAlignment;
		if (operation == Operation.GIVE_WAY || operation == Operation.GIVE_WAY_WITH_CONTAINMENT) {
			// Give-way rewrites only an alignment whose vertical part is 16; any other current
			// alignment is kept, which results in no action.
			if (currentAlignment.v == 16) {
				newAlignment = new Alignment(currentAlignment);
				newAlignment.v = verticalGiveWayAlignment;
				// A horizontal give-way value of -1 keeps the current horizontal part.
				if (horizontalGiveWayAlignment != -1) {
					newAlignment.h = horizontalGiveWayAlignment; 
				}
			} else {
				newAlignment = currentAlignment;
			}
		} else if (operation == Operation.MOVE_BACK) {
			// Moves back only if the name still sits exactly at the give-way position, with the
			// horizontal part ignored when that value is -1. A name aligned elsewhere is left
			// alone.
			if (
					(currentAlignment.v == verticalGiveWayAlignment) && 
					(horizontalGiveWayAlignment == -1 || currentAlignment.h == horizontalGiveWayAlignment)
			) {
				// Copied so the action doesn't share the element's default Alignment object, whose
				// fields can be assigned, as done above.
				newAlignment = new Alignment(defaultAlignment);
			} else {
				newAlignment = currentAlignment;
			}
		} else {
			// The only caller passes a non-null operation, so reaching this branch means an
			// unknown constant.
			throw new IllegalArgumentException();
		}	
		
		// Unchanged alignment queues nothing, so a repeated reaction adds no redundant action.
		if (!newAlignment.equalsAlignment(currentAlignment)) {
			// The template carries only the alignment, so other text appearance settings are not
			// part of this action.
			ITextAppearanceTpl newAppearanceTpl = new TextAppearanceTpl();
			newAppearanceTpl.setAlignment(newAlignment);
			ACApplyAppearanceTpl action = new ACApplyAppearanceTpl(actionContext, nameSupplement, textAppearance, (IAppearanceTpl) newAppearanceTpl);
			actions.addAction(action);
		}

		// Only when containees were gained, the element has a plane outline and it asks for its
		// fill to be removed once the first child is added.
		if (operation == Operation.GIVE_WAY_WITH_CONTAINMENT && planElement instanceof IPMPlanElementWithPlaneOutlineRW) {
			IPMPlanElementWithPlaneOutlineRW planElementWithPlaneOutline = (IPMPlanElementWithPlaneOutlineRW) planElement;
			if (planElementWithPlaneOutline.removeFillColorWhenFirstChildIsAdded()) {
				IPMFigurePlaneRW outlineFigure = planElementWithPlaneOutline.getOutlineFigurePlaneRW();
				if (outlineFigure != null) {
					IFillAppearance fillAppearance = outlineFigure.getFillAppearanceRW();
					
					IFillAppearanceTpl newAppearanceTpl = new FillAppearanceTpl();
					// The fill color that a newly constructed FillAppearance carries serves as the
					// reset value.
					IFillAppearance defaultFillAppearance = new FillAppearance();
					newAppearanceTpl.setFillColor(defaultFillAppearance.getFillColor());
					ACApplyAppearanceTpl action = new ACApplyAppearanceTpl(actionContext, outlineFigure, fillAppearance, (IAppearanceTpl) newAppearanceTpl);
					actions.addAction(action);
				}
			}
		}
	}

	/**
	 * Point count a name supplement and any covering sibling must have before their bounds are
	 * compared.
	 */
	private static final int NAME_SUPPLEMENT_POINT_COUNT = 4;

}
