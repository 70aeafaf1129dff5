/*
 * Holds one picture in a plan model data element, keeping its PNG or JPEG bytes in a temp file and
 * moving them through the binary section of the element's XML. An inner appearance object holds
 * the current image proxy; it starts as a shared fallback image built at class load from a bundled
 * icon. On reading, the XML layer calls beginReadingBinaryContent, then readPartOfBinaryContent
 * for each chunk, then endReadingBinaryContent, and that order matters: the temp file is opened
 * only once two header bytes have arrived, and the proxy is built only after it is closed. While
 * the resource cache is active, the appearance is registered as a client of whichever proxy it
 * holds.
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.lib.codec.EXDecoderException;
import com.velrevia.lib.graphics.image.IImageProxy;
import com.velrevia.lib.graphics.image.Image;
import com.velrevia.lib.graphics.image.ImageCoDec;
import com.velrevia.lib.graphics.image.ImageFileType;
import com.velrevia.lib.graphics.image.ImageProxy;
import com.velrevia.lib.io.FileHelper;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.FileResource;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.lib.resource.URLResource;
import com.velrevia.planagent.planmodel.FMCAPlanModelCommonPlugin;
import com.velrevia.planagent.planmodel.cm.appearance.IImageAppearance;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.eclipse.ResourceLoader;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class EOGraphicalSupplementDataImage extends EOData {

	/**
	 * Keeps the proxy in use and keeps cache registration in step with it, so that while the cache
	 * is active exactly the held proxy has this appearance as a client.
	 */
	private class ImageAppearance implements IImageAppearance {

		/**
		 * Starts as ERROR_IMAGE, so getImageProxy never returns null, and an element that never
		 * read binary content still writes the fallback image's bytes.
		 */
		private IImageProxy imageProxy = ERROR_IMAGE;

		@Override
		public ImageProxy createImageProxy(IStreamResource pngOrJpgByteArrayAsStreamResource) {
			// Only builds the proxy over the given resource; it takes effect once the caller
			// passes it to setImageProxy, as endReadingBinaryContent does.
			ImageProxy newImageProxy = new ImageProxy(pngOrJpgByteArrayAsStreamResource);
			return newImageProxy;
		}

		@Override
		public IImageProxy getImageProxy() {
			return imageProxy;
		}

		@Override
		public void setImageProxy(IImageProxy imageProxy) {
			// Setting the same proxy again is a no-op, so no deregister and re-register happens
			// for it.
			if (imageProxy != this.imageProxy) {
				// While the outer element's cache is active, the client moves from the old proxy
				// to the new one; while inactive, nothing is registered, and activateImageCache
				// registers the held proxy later.
				if (isResourceCacheActive()) {
					this.imageProxy.deregisterClient(this);
					imageProxy.registerClient(this);
				}
				this.imageProxy = imageProxy;
			}
		}

		/**
		 * Called from resourceCacheActivated, and paired with deactivateImageCache from
		 * resourceCacheDeactivated.
		 */
		private void activateImageCache() {
			imageProxy.registerClient(this);
		}

		private void deactivateImageCache() {
			imageProxy.deregisterClient(this);
		}
	}

	/**
	 * The suffix is a dot plus the type's file extension, so the file name matches the detected
	 * content; the file is removed when the JVM exits.
	 */
	private static File createTempFile(ImageFileType imageFileType) throws IOException {
		File tmpFile = File.createTempFile("planeditorimage", new StringBuilder(".").append(imageFileType.getFileExtension()).toString()); //$NON-NLS-1$ //$NON-NLS-2$
		tmpFile.deleteOnExit();
		return tmpFile;
	}

	private static final ILogger LOGGER = Logger.getLogger(EOGraphicalSupplementDataImage.class);

	public static final String XML_NAME = "supplement.image"; //$NON-NLS-1$

	/**
	 * Shared by all instances as the starting proxy; it is registered with the class itself as its
	 * client.
	 */
	static final ImageProxy ERROR_IMAGE;

	// stuff for xml handling while reading from binary section:
	private FileResource tmpPNGOrJPGFileResource = null;
	/**
	 * The first two content bytes, kept across calls because a chunk may hold only one byte; they
	 * decide between JPEG and PNG.
	 */
	private Byte headerByte1 = null;
	private Byte headerByte2 = null;
	/**
	 * Null until both header bytes are known; once set, every later chunk goes straight into the
	 * temp file.
	 */
	private OutputStream outputStream = null;

	static {
		// Decodes the bundled icon, re-encodes it as PNG into a temp file and wraps that file in a
		// proxy; any failure becomes an Error, so the class does not load.
		try {
			URL url = ResourceLoader.getUrl(FMCAPlanModelCommonPlugin.getDefault(), "icons/missingImg.png");  //$NON-NLS-1$
			IStreamResource streamResource = new URLResource(url);
			File tmpFile = createTempFile(ImageCoDec.PNG);

			Image image = ImageCoDec.decodeIntoImage(streamResource);

			ImageCoDec.encodeIntoFile(image, tmpFile, ImageCoDec.PNG);

			// The decoded image is no longer needed once the PNG file is written; the proxy reads
			// from the file.
			image.dispose();

			IStreamResource byteArrayAsStreamResource = new FileResource(tmpFile);
			ERROR_IMAGE = new ImageProxy(byteArrayAsStreamResource);

			// ERROR_IMAGE never released...
			ERROR_IMAGE.registerClient(EOGraphicalSupplementDataImage.class);
		} catch (Throwable e) {
			throw new Error(e);
		}
	}

	/**
	 * One appearance per element, created with it and never replaced.
	 */
	private final ImageAppearance imageAppearance = new ImageAppearance();

	public EOGraphicalSupplementDataImage() {
		super(XML_NAME);
	}

	/**
	 * Rejects any tag other than XML_NAME with EXEOFactoryException.
	 */
	public EOGraphicalSupplementDataImage(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);
		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + (XML_NAME) + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}

	}

	@Override
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		// The copy gets the same proxy object as this element, not a copy of its bytes; the parent
		// argument is not used.
		EOGraphicalSupplementDataImage newObject = new EOGraphicalSupplementDataImage();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	@Override
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		return null;
	}

	protected final void setAttributesFromEO(EOGraphicalSupplementDataImage sourceEO) {
		assert sourceEO != null;

		super.setAttributesFromEO(sourceEO);

		// Shares the source's proxy; if this element's cache is active, setImageProxy also moves
		// its client registration.
		imageAppearance.setImageProxy(sourceEO.imageAppearance.getImageProxy());
	}

	@Override
	protected boolean canHaveBinaryContent() {
		return true;
	}

	@Override
	protected void beginReadingBinaryContent() throws EXDecoderException {
		/*
		 * nothing to do
		 */
	}

	@Override
	protected void readPartOfBinaryContent(byte[] bytes) throws EXDecoderException {

		int skip;
		// Example: chunks of 1 and then 5 bytes: the first call stores headerByte1 and writes
		// nothing; the second stores headerByte2 from bytes[0], opens the file, writes both header
		// bytes, then bytes 1 to 4. A first chunk of 10 bytes takes both header bytes, uses skip 2
		// and writes 8 bytes.
		if (outputStream == null) {
			if (headerByte1 == null && bytes.length >= 1) { // read first byte of header
				headerByte1 = bytes[0];
				skip = 1;
				if (bytes.length >= 2) { // read second byte of header
					headerByte2 = bytes[1];
					skip = 2;
				}
			} else if (headerByte2 == null && bytes.length >= 1) { // read second byte of header
				headerByte2 = bytes[0];
				skip = 1;
			} else {
				// An empty chunk, or one arriving when both header bytes are set but no stream
				// exists, consumes nothing here.
				skip = 0;
			}

			if (headerByte1 != null && headerByte2 != null) {
				// JPEG data starts with 0xFF 0xD8, everything else is treated as PNG
				ImageFileType imageFileType;
				if (headerByte1 == (byte) 0xFF && headerByte2 == (byte) 0xD8) {
					imageFileType = ImageCoDec.JPG;
				} else {
					imageFileType = ImageCoDec.PNG;
				}

				try {
					// The resource is kept so endReadingBinaryContent can build the proxy over the
					// same file.
					File tmpFile = createTempFile(imageFileType);
					outputStream = FileHelper.fileToOutputStream(tmpFile);
					tmpPNGOrJPGFileResource = new FileResource(tmpFile);

					// The header bytes were taken out of the chunks, so they are written first to
					// restore the full byte sequence in the file.
					outputStream.write(headerByte1);
					outputStream.write(headerByte2);

				} catch (IOException e) {
					throw new EXDecoderException(e);
				} catch (JvmExternalResourceInteractionException e) {
					throw new EXDecoderException(e);
				}
			}
		} else {
			skip = 0;
		}

		// The stream may have been opened earlier in this same call, in which case the rest of the
		// current chunk is written too.
		if (outputStream != null) {
			try {
				// Writes the chunk minus the header bytes consumed in this call; skip is 0 for
				// every chunk after the file is opened.
				outputStream.write(bytes, skip, bytes.length - skip);
			} catch (IOException e) {
				throw new EXDecoderException(e);
			}
		}
	}

	@Override
	protected void endReadingBinaryContent() throws EXDecoderException {

		try {
			// Closing first ensures every byte is in the temp file before a proxy reads from it.
			outputStream.close();
		} catch (IOException e) {
			throw new EXDecoderException(e);
		}
		outputStream = null;

		// Replaces the current proxy, moving cache registration when the cache is active.
		ImageProxy imageProxy = imageAppearance.createImageProxy(tmpPNGOrJPGFileResource);
		imageAppearance.setImageProxy(imageProxy);

		// reuse variable for next image:
		tmpPNGOrJPGFileResource = null;
	}

	// ///////// Reading data from XML /////////

	@Override
	protected boolean setAttributeFromXML(String name, String value) {
		// The image has no attributes of its own, so every name goes to the superclass, whose
		// answer is returned.
		boolean knownAttribute = false;

		if (!knownAttribute) {
			knownAttribute = super.setAttributeFromXML(name, value);
		}

		return knownAttribute;
	}

	// ///////// Writing data to XML /////////

	@Override
	protected void appendAttributesToXML(EncodableObjectBase.WriteContext outp) throws EXEncoderException {
		// Only the superclass attributes are written; the picture itself goes out through
		// writeBinaryContentToXML.
		super.appendAttributesToXML(outp);
	}

	@Override
	protected boolean hasBinaryContent() {
		// Always true, so the current proxy's bytes, or the fallback image's, are written for
		// every element.
		return true;
	}

	@Override
	protected InputStream writeBinaryContentToXML() throws IOException {
		// Opens a new stream on the current proxy's bytes; the resource exception is turned into
		// an IOException to fit the method's contract.
		IStreamResource pngOrJpgByteArrayAsStreamResource = imageAppearance.getImageProxy().getPNGOrJPGByteArrayAsStreamResource();
		try {
			return pngOrJpgByteArrayAsStreamResource.toInputStream();
		} catch (JvmExternalResourceInteractionException e) {
			throw e.toIOException();
		}
	}

	// ///////// Model interface /////////

	public IImageAppearance getImageAppearance() {
		// Always the same appearance object; changing its proxy changes what this element writes.
		return imageAppearance;
	}

	// ///////// Manage image caches /////////

	@Override
	public void resourceCacheActivated() {
		// Registration with the image proxy is made before the superclass is activated, and
		// removed only after the superclass is deactivated.
		imageAppearance.activateImageCache();
		super.resourceCacheActivated();
	}

	@Override
	public void resourceCacheDeactivated() {
		super.resourceCacheDeactivated();
		imageAppearance.deactivateImageCache();
	}

}
