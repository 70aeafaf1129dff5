// Stand-in for the maker's library class com.velrevia.lib.eclipse.transfer.AbstractTransferAgentForMultipleObjectTransfer (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.transfer;

/**
 * Transfer agent whose objects can also travel inside a MultipleObjectTransferAgent transfer;
 * creating it makes its type known to that agent.
 */
public abstract class AbstractTransferAgentForMultipleObjectTransfer extends AbstractTransferAgent {

	protected AbstractTransferAgentForMultipleObjectTransfer(final String typeName) {
		super(typeName);
		MultipleObjectTransferAgent.registerAgent(this);
	}
}
