// Stand-in for the maker's library class com.velrevia.lib.eclipse.transfer.MultipleObjectTransferAgent (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.transfer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Transfers a collection of MultipleObjectTransferContent in one native type. Each item is
 * written as its agent's type name, its length and the bytes made by its agent; on reading,
 * items of agents not created in this process are left out.
 */
public class MultipleObjectTransferAgent extends AbstractTransferAgent {

	private static final String TYPE_NAME = "MultipleObjectTransfer"; //$NON-NLS-1$

	private static final Map<String, AbstractTransferAgentForMultipleObjectTransfer> agents = new HashMap<String, AbstractTransferAgentForMultipleObjectTransfer>();

	private static MultipleObjectTransferAgent instance;

	private MultipleObjectTransferAgent() {
		super(TYPE_NAME);
	}

	public static synchronized MultipleObjectTransferAgent getInstance() {
		if (instance == null) {
			instance = new MultipleObjectTransferAgent();
		}
		return instance;
	}

	static synchronized void registerAgent(final AbstractTransferAgentForMultipleObjectTransfer agent) {
		agents.put(agent.getTypeName(), agent);
	}

	private static synchronized AbstractTransferAgentForMultipleObjectTransfer getAgent(final String typeName) {
		return agents.get(typeName);
	}

	/**
	 * Items whose agent cannot take part in a multiple object transfer are left out.
	 */
	@Override
	protected byte[] javaToByteArray(final Object object) throws ExByteArrayEncodingFailed {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);
		try {
			for (final Object item : (Collection<?>) object) {
				final MultipleObjectTransferContent content = (MultipleObjectTransferContent) item;
				if (content.getTransferAgent() instanceof AbstractTransferAgentForMultipleObjectTransfer) {
					final AbstractTransferAgent agent = content.getTransferAgent();
					final byte[] itemBytes = agent.javaToByteArray(content.getObjectToTransfer());
					out.writeUTF(agent.getTypeName());
					out.writeInt(itemBytes.length);
					out.write(itemBytes);
				}
			}
			out.flush();
		} catch (final IOException e) {
			throw new ExByteArrayEncodingFailed("Could not write transfer content", e); //$NON-NLS-1$
		}
		return bytes.toByteArray();
	}

	/**
	 * @return a Collection of MultipleObjectTransferContent
	 */
	@Override
	protected Object byteArrayToJava(final byte[] dataAsByteArray, final int dataStartPos, final int dataLength) throws ExByteArrayDecodingFailed {
		final List<MultipleObjectTransferContent> contents = new ArrayList<MultipleObjectTransferContent>();
		final ByteArrayInputStream bytes = new ByteArrayInputStream(dataAsByteArray, dataStartPos, dataLength);
		final DataInputStream in = new DataInputStream(bytes);
		try {
			while (bytes.available() > 0) {
				final String typeName = in.readUTF();
				final int length = in.readInt();
				final int position = dataStartPos + dataLength - bytes.available();
				if (length < 0 || length > bytes.available()) {
					throw new IOException("Item length " + length + " exceeds the data"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				final AbstractTransferAgentForMultipleObjectTransfer agent = getAgent(typeName);
				if (agent != null) {
					contents.add(new MultipleObjectTransferContent(agent.byteArrayToJava(dataAsByteArray, position, length), agent));
				}
				in.skipBytes(length);
			}
		} catch (final IOException e) {
			throw new ExByteArrayDecodingFailed("Could not read transfer content", e); //$NON-NLS-1$
		}
		return contents;
	}
}
