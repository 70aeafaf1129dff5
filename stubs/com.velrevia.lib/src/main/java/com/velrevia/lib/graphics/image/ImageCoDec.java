// Stand-in for the maker's library class com.velrevia.lib.graphics.image.ImageCoDec (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;

import com.velrevia.lib.graphics.EXNoMoreHandles;
import com.velrevia.lib.graphics.IRenderer;
import com.velrevia.lib.graphics.plugin.DefaultRendererExtensionPoint;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;

/**
 * Reads PNG, JPEG, GIF and BMP files and writes PNG and JPEG files, through javax.imageio.
 */
public final class ImageCoDec {

	public static final ImageFileType PNG = new ImageFileType("png", "png");
	public static final ImageFileType JPG = new ImageFileType("jpg", "jpeg");
	public static final ImageFileType GIF = new ImageFileType("gif", "gif");
	public static final ImageFileType BMP = new ImageFileType("bmp", "bmp");

	private static final int[] SUPPORTED_DEPTHS = { 1, 2, 4, 8, 15, 16, 24, 32, 48, 64 };

	private ImageCoDec() {
	}

	/**
	 * The type named by the file's first bytes.
	 */
	public static ImageFileType determineFileType(IStreamResource resource) throws JvmExternalResourceInteractionException, EXImageDataTypeNotSupported {
		return typeOf(read(resource));
	}

	private static ImageFileType typeOf(byte[] head) throws EXImageDataTypeNotSupported {
		int read = head.length;
		if (read >= 4 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
			return PNG;
		} else if (read >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8) {
			return JPG;
		} else if (read >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
			return GIF;
		} else if (read >= 2 && head[0] == 'B' && head[1] == 'M') {
			return BMP;
		}
		throw new EXImageDataTypeNotSupported("unknown image file type", null);
	}

	private static byte[] read(IStreamResource resource) throws JvmExternalResourceInteractionException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InputStream in = resource.toInputStream();
		try {
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					bytes.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new JvmExternalResourceInteractionException("cannot read image", e);
		}
		return bytes.toByteArray();
	}

	/**
	 * The file's bytes if it is a PNG or JPEG file, otherwise the image re-encoded as PNG.
	 */
	public static byte[] loadIntoPNGOrJPGByteArray(IStreamResource resource) throws JvmExternalResourceInteractionException, EXImageDataTypeNotSupported,
			EXCorruptImageFileContent, EXUnsupportedColorDepth, EXImageTooBig, EXUnspecifiedImageLoadingError {
		byte[] bytes = read(resource);
		ImageFileType type = typeOf(bytes);
		if (type == PNG || type == JPG) {
			return bytes;
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			encode(decodeIntoImageData(resource), png, PNG);
		} catch (IOException e) {
			throw new EXUnspecifiedImageLoadingError("cannot convert image to PNG", e);
		}
		return png.toByteArray();
	}

	/**
	 * Decodes the file's pixels, independent of any renderer.
	 */
	public static Java2DOffscreenBitmap decodeIntoImageData(IStreamResource resource) throws JvmExternalResourceInteractionException, EXImageDataTypeNotSupported,
			EXCorruptImageFileContent, EXUnsupportedColorDepth, EXImageTooBig, EXUnspecifiedImageLoadingError {
		BufferedImage image;
		InputStream in = resource.toInputStream();
		try {
			try {
				image = ImageIO.read(new BufferedInputStream(in));
			} finally {
				in.close();
			}
		} catch (IIOException e) {
			throw new EXCorruptImageFileContent("cannot decode image", e);
		} catch (IOException e) {
			throw new JvmExternalResourceInteractionException("cannot read image", e);
		} catch (OutOfMemoryError e) {
			throw new EXImageTooBig("image does not fit into memory", e);
		} catch (RuntimeException e) {
			throw new EXUnspecifiedImageLoadingError("cannot load image", e);
		}
		if (image == null) {
			throw new EXImageDataTypeNotSupported("no decoder for this image type", null);
		}
		int depth = image.getColorModel().getPixelSize();
		for (int supported : SUPPORTED_DEPTHS) {
			if (depth == supported) {
				return new Java2DOffscreenBitmap(image);
			}
		}
		throw new EXUnsupportedColorDepth("unsupported colour depth " + depth, null);
	}

	/**
	 * Decodes the file into an image of the current thread's default renderer.
	 */
	public static Image decodeIntoImage(IStreamResource resource) throws JvmExternalResourceInteractionException, EXImageDataTypeNotSupported, EXCorruptImageFileContent,
			EXUnsupportedColorDepth, EXImageTooBig, EXUnspecifiedImageLoadingError, EXNoMoreHandles {
		IImageData data = decodeIntoImageData(resource);
		IRenderer renderer = DefaultRendererExtensionPoint.getInstance().getDefaultRendererManager().getDefaultRendererOfCurrentThread();
		return new Image(renderer.createOffscreenBitmap(data));
	}

	public static void encode(IImageData data, OutputStream out, ImageFileType type) throws IOException {
		BufferedImage image = Java2DOffscreenBitmap.toBufferedImage(data);
		if (type == JPG) {
			// JPEG has no alpha channel: flatten onto white.
			BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D g = rgb.createGraphics();
			g.setColor(java.awt.Color.WHITE);
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			g.drawImage(image, 0, 0, null);
			g.dispose();
			image = rgb;
		}
		if (!ImageIO.write(image, type.formatName, out)) {
			throw new IOException("no encoder for " + type.getFileExtension());
		}
	}

	public static void encodeIntoFile(Image image, File file, ImageFileType type) throws JvmExternalResourceInteractionException {
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				encode(image.getOffscreenBitmap().getImageData(), out, type);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new JvmExternalResourceInteractionException("cannot write " + file, e);
		}
	}
}
