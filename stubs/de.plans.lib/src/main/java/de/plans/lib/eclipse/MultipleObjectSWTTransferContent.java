// Stand-in for the maker's library class de.plans.lib.eclipse.MultipleObjectSWTTransferContent (no registry serves it), written from its callers in this project.
package de.plans.lib.eclipse;

import org.eclipse.swt.dnd.Transfer;

/**
 * One clipboard or drag item: an object together with the SWT transfer that converts it.
 */
public class MultipleObjectSWTTransferContent {

	private final Object objectToTransfer;
	private final Transfer transferAgent;

	public MultipleObjectSWTTransferContent(final Object objectToTransfer, final Transfer transferAgent) {
		this.objectToTransfer = objectToTransfer;
		this.transferAgent = transferAgent;
	}

	public Object getObjectToTransfer() {
		return objectToTransfer;
	}

	public Transfer getTransferAgent() {
		return transferAgent;
	}
}
