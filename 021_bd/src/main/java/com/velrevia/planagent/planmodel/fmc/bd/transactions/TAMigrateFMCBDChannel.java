package com.velrevia.planagent.planmodel.fmc.bd.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMReferenceGraphicalSupplementToFigureRW;
import com.velrevia.planagent.planmodel.actions.ACRemoveFigure;
import com.velrevia.planagent.planmodel.actions.ACRemoveReference;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;
import com.velrevia.planagent.planmodel.fmc.bd.implementation.PMPlanElementFMCBDChannel;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Brings a channel stored in the legacy form up to date: the source and destination references of
 * its figures and the legacy edge figures are removed, leaving the outline with its supplements.
 * A channel without legacy parts yields no actions.
 */
public class TAMigrateFMCBDChannel extends Transaction {

	private final IPMPlanElementFMCBDChannelRW channel;

	public TAMigrateFMCBDChannel(final IPMPlanElementFMCBDChannelRW channel, final ActionParameters actionParameters) {
		super(channel, actionParameters);
		this.channel = channel;
	}

	@Override
	public ActionIterator getActionIterator() {
		// A reference is listed at its figure and at its supplement; the set takes it once.
		final Set<IPMReferenceGraphicalSupplementToFigureRW> references = new LinkedHashSet<IPMReferenceGraphicalSupplementToFigureRW>();
		// Indexes every figure, legacy edges included, so references held by edges are collected
		// too.
		for (int i = 0; i < channel.getFigureCount(); i++) {
			final IPMFigureRW figure = channel.getFigureRW(i);
			// Only the two legacy roles are gathered; references in other roles stay.
			references.addAll(figure.getReferences(PMPlanElementFMCBDChannel.XML_REFERENCE_SOURCE_ROLE_LEGACY));
			references.addAll(figure.getReferences(PMPlanElementFMCBDChannel.XML_REFERENCE_DESTINATION_ROLE_LEGACY));
			for (int j = 0; j < figure.getGraphicalSupplementCount(); j++) {
				references.addAll(figure.getGraphicalSupplementRW(j).getReferences(PMPlanElementFMCBDChannel.XML_REFERENCE_SOURCE_ROLE_LEGACY));
				references.addAll(figure.getGraphicalSupplementRW(j).getReferences(PMPlanElementFMCBDChannel.XML_REFERENCE_DESTINATION_ROLE_LEGACY));
			}
		}
		// All reference removals are queued before any figure removal, so each reference is
		// removed while the figures it joins still exist.
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();
		// The LinkedHashSet keeps first-found order, so the same channel always yields the same
		// action order.
		for (final IPMReferenceGraphicalSupplementToFigureRW reference : references) {
			actions.addAction(new ACRemoveReference(getActionContext(), reference));
		}
		// When no figure has the legacy edge role, no figure removals are added.
		for (final IPMFigureRW edge : channel.getFiguresRW(PMPlanElementFMCBDChannel.XML_FIGURE_EDGE_ROLE_LEGACY)) {
			actions.addAction(new ACRemoveFigure(getActionContext(), edge));
		}
		return actions;
	}

	@Override
	public String toString() {
		return "TAMigrateFMCBDChannel (" + channel + ")";
	}
}
