// Stand-in for the maker's library class com.velrevia.lib.eclipse.transfer.AbstractTransferAgent (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.transfer;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * SWT transfer of one native type that carries Java objects as bytes; subclasses turn objects
 * into bytes and back. Failures are logged; the drop or paste then gets no data.
 */
public abstract class AbstractTransferAgent extends ByteArrayTransfer {

	private static final ILogger logger = Logger.getLogger(AbstractTransferAgent.class);

	private final String typeName;
	private final int typeId;

	protected AbstractTransferAgent(final String typeName) {
		this.typeName = typeName;
		this.typeId = registerTransferType(typeName);
	}

	/**
	 * Registers the native type name with the platform and returns its id.
	 */
	public static int registerTransferType(final String typeName) {
		return Transfer.registerType(typeName);
	}

	protected abstract byte[] javaToByteArray(Object object) throws ExByteArrayEncodingFailed;

	protected abstract Object byteArrayToJava(byte[] dataAsByteArray, int dataStartPos, int dataLength) throws ExByteArrayDecodingFailed;

	@Override
	public void javaToNative(final Object object, final TransferData transferData) {
		try {
			super.javaToNative(javaToByteArray(object), transferData);
		} catch (final ExByteArrayEncodingFailed e) {
			logger.error("Could not encode data for transfer type " + typeName, e); //$NON-NLS-1$
		}
	}

	@Override
	public Object nativeToJava(final TransferData transferData) {
		final byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null) {
			return null;
		}
		try {
			return byteArrayToJava(bytes, 0, bytes.length);
		} catch (final ExByteArrayDecodingFailed e) {
			logger.error("Could not decode data of transfer type " + typeName, e); //$NON-NLS-1$
			return null;
		}
	}

	protected String getTypeName() {
		return typeName;
	}

	@Override
	protected String[] getTypeNames() {
		return new String[] { typeName };
	}

	@Override
	protected int[] getTypeIds() {
		return new int[] { typeId };
	}
}
