// Stand-in for the maker's library class com.velrevia.lib.eclipse.transfer.TransferContentBackdoorStorage (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.transfer;

/**
 * Holds the content of the drag running in this process, so that drop targets can look at it
 * while dragging, before the platform hands out the data. One drag at a time: the owner that set
 * the content is the one that clears it.
 */
public class TransferContentBackdoorStorage {

	private static Object owner;
	private static MultipleObjectTransferContent content;

	private TransferContentBackdoorStorage() {
	}

	public static synchronized void setContent(final Object contentOwner, final MultipleObjectTransferContent transferContent) {
		owner = contentOwner;
		content = transferContent;
	}

	/**
	 * @param requester the drop target asking
	 * @return the object of the stored content if it is carried by the given agent, else null
	 */
	public static synchronized Object getContent(final AbstractTransferAgent agent, final Object requester) {
		return content != null && content.getTransferAgent() == agent ? content.getObjectToTransfer() : null;
	}

	public static synchronized void clearContent(final Object contentOwner) {
		if (owner == contentOwner) {
			owner = null;
			content = null;
		}
	}
}
