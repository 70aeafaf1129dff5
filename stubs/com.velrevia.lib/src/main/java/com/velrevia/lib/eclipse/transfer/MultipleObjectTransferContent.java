// Stand-in for the maker's library class com.velrevia.lib.eclipse.transfer.MultipleObjectTransferContent (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.transfer;

/**
 * One item of a multiple object transfer: an object together with the agent that converts it.
 */
public class MultipleObjectTransferContent {

	private final Object objectToTransfer;
	private final AbstractTransferAgent transferAgent;

	public MultipleObjectTransferContent(final Object objectToTransfer, final AbstractTransferAgent transferAgent) {
		this.objectToTransfer = objectToTransfer;
		this.transferAgent = transferAgent;
	}

	public Object getObjectToTransfer() {
		return objectToTransfer;
	}

	public AbstractTransferAgent getTransferAgent() {
		return transferAgent;
	}
}
