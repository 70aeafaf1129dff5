/*
 * Draws a plan title block that is 15 units tall, made of five 3-unit rows. Its columns hold
 * labels, dates, names, project and plan name, and an optional logo at the right. The constructor
 * copies plan metadata from IPlanInfo into display strings and formats dates in the plan's target
 * locale. drawFigure measures each column's text on a separate measuring device and draws the text
 * column by column. As it goes it advances x and records each width in columnWidths, then uses
 * those widths to draw the grid lines. Bounds and hit tests come from the inherited helper rather
 * than from stored geometry.
 */
package com.velrevia.planagent.planview.legends;

import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.EXNoMoreHandles;
import com.velrevia.lib.graphics.IRenderer;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.image.EXImageDataTypeNotSupported;
import com.velrevia.lib.graphics.image.EXImageTooBig;
import com.velrevia.lib.graphics.image.IImageData;
import com.velrevia.lib.graphics.image.IImageDataProvider;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.lib.graphics.plugin.DefaultRendererExtensionPoint;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.planview.Messages;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

import java.text.DateFormat;
import java.util.Locale;

public class PVTextLegend extends PVPlanViewPart {

	/**
	 * Used only by setLogo to report a logo that could not be loaded.
	 */
	private static final ILogger	logger				= Logger.getLogger(PVTextLegend.class);

	/**
	 * Text fields default to an empty string, so drawFigure can measure and draw them even when
	 * the plan info left a value unset. The setters reject null by assertion.
	 */
	private String					copyrightNotice		= "";
	private String					creator				= "";
	private String					creationDate		= "";
	/**
	 * Loaded logo pixels. Null means no sixth column is laid out and no closing logo line is
	 * drawn.
	 */
	private IImageData				logo				= null;
	private String					modificationDate	= "";
	private String					modifier			= "";
	private String					planName			= "";
	private String					projectName			= "";
	private String					version				= "";
	/**
	 * Locale used for both message lookup and date formatting.
	 */
	private Locale					locale				= Locale.getDefault();
	
	/**
	 * Layout constants in drawing units. rowHeight times rowsCount gives the full height of 15,
	 * and padding is added on both sides of every measured column.
	 */
	private final static double					textHeight		= 3.0;
	private final static double					bigTextHeight	= 3.5;
	private final static TextStyle				textStyle		= new TextStyle("Arial"); 
	private final static TextStyle				boldText		= new TextStyle("Arial", true, false);
	private final static double					rowHeight		= 3.0;
	private final static int					rowsCount		= 5;
	private final static double					padding			= 1.5;
	private final static double					thickLineWidth	= 0.3;
	private final static double					thinLineWidth	= 0.1;
	
	public PVTextLegend(IPlanInfo planInfo) {
		// Without a target locale in the plan info, the JVM default locale set in the field
		// initializer is kept.
		if (planInfo.getTargetLocale() != null) {
			this.locale = planInfo.getTargetLocale();
		}

		// Dates are formatted once here in the LONG style of the chosen locale, so the legend only
		// ever holds ready-made strings.
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, this.locale);

		// Each value is copied only when non-null, so unset values keep their empty-string or null
		// defaults.
		if (planInfo.getLogo() != null) {
			setLogo(planInfo.getLogo());
		}
		if (planInfo.getCreator() != null) {
			setCreator(planInfo.getCreator());
		}
		if (planInfo.getCreationDate() != null) {
			setCreationDate(dateFormat.format(planInfo.getCreationDate()));
		}
		if (planInfo.getModifier() != null) {
			setModifier(planInfo.getModifier());
		}
		if (planInfo.getModificationDate() != null) {
			setModificationDate(dateFormat.format(planInfo.getModificationDate()));
		}
		if (planInfo.getCopyrightNotice() != null) {
			setCopyrightNotice(planInfo.getCopyrightNotice());
		}
		if (planInfo.getProjectName() != null) {
			setProjectName(planInfo.getProjectName());
		}
		if (planInfo.getPlanName() != null) {
			setPlanName(planInfo.getPlanName());
		}
		if (planInfo.getVersion() != null) {
			setVersion(planInfo.getVersion());
		}
	}

	@Override
	public void drawFigure(Device device) {
		// Used only to measure text widths through columnWidth. Nothing is drawn on it, and it is
		// disposed at the end of this method.
		VirtualDevice vDevice = new VirtualDevice();
		
		// One slot per column. The sixth slot exists only when a logo was loaded, and it stays 0
		// if that logo cannot be drawn.
		double[] columnWidths;
		if (logo == null) {
			columnWidths = new double[5];
		} else {
			columnWidths = new double[6];
		}
		
		//first field
		Alignment alignLeft = new Alignment(1, 16);
		Alignment alignCenter = new Alignment();

		// x is the left edge of the current column. It moves right by each column's width once
		// that column's text is drawn.
		double x = 0;
		String strCreated = Messages.getString("PVTextLegend.created", this.locale); //$NON-NLS-1$
		String strModified = Messages.getString("PVTextLegend.modified", this.locale); //$NON-NLS-1$
		String strVersion = Messages.getString("PVTextLegend.version", this.locale); //$NON-NLS-1$
		// The label column is as wide as the widest of its three labels plus padding. Its texts
		// are indented by padding and fill rows 1 to 3, below an empty header cell.
		double currentWidth = columnWidth(vDevice, new String[]{strCreated, strModified, strVersion}, textStyle, textHeight, 1);
		
		device.text(new Rectangle(x + padding, rowHeight                /*   3 */, x + currentWidth, rowHeight * 2          /*   6 */), alignLeft,strCreated, textStyle, textHeight, Color.BLACK, false);
		device.text(new Rectangle(x + padding, rowHeight * 2            /*   6 */, x + currentWidth, rowHeight * 3          /*   9 */), alignLeft,strModified, textStyle, textHeight, Color.BLACK, false);
		device.text(new Rectangle(x + padding, rowHeight * 3            /*   9 */, x + currentWidth, rowHeight * 4          /*  12 */), alignLeft,strVersion, textStyle, textHeight, Color.BLACK, false);
		x = x + currentWidth;
		columnWidths[0] = currentWidth;
		
		//second field
		String strDate = Messages.getString("PVTextLegend.date", this.locale); //$NON-NLS-1$
		// The date column has a header in row 0, with the creation and modification dates below it
		// in rows 1 and 2.
		currentWidth = columnWidth(vDevice, new String[]{strDate, this.creationDate, this.modificationDate}, textStyle, textHeight, 1);
		device.text(new Rectangle(x, 0                                  /*   0 */, x + currentWidth, rowHeight              /*   3 */), alignCenter,strDate, textStyle, textHeight, Color.BLACK, false);
		if (this.creationDate != null) {
			device.text(new Rectangle(x, rowHeight                      /*   3 */, x + currentWidth, rowHeight * 2          /*   6 */), alignCenter,this.creationDate, textStyle, textHeight, Color.BLACK, false);
		}
		if (this.modificationDate != null) {
			device.text(new Rectangle(x, rowHeight * 2                  /*   6 */, x + currentWidth, rowHeight * 3          /*   9 */), alignCenter,this.modificationDate, textStyle, textHeight, Color.BLACK, false);
		}
		x = x + currentWidth;
		columnWidths[1] = currentWidth;
		
		//third field
		String strName = Messages.getString("PVTextLegend.name", this.locale); //$NON-NLS-1$
		currentWidth = columnWidth(vDevice, new String[]{strName, this.creator, this.modifier}, textStyle, textHeight, 1);
		
		if(this.copyrightNotice != null) {
			double copyrightWidth = columnWidth(vDevice, new String[]{this.copyrightNotice}, textStyle, textHeight, 1);
			if (copyrightWidth > x + currentWidth) {
				currentWidth = copyrightWidth - x;
			}
			device.text(new Rectangle(0, rowHeight * 4                  /*  12 */, x + currentWidth, rowHeight * 5         /*  15 */), alignCenter, this.copyrightNotice, textStyle, textHeight,  Color.BLACK, false);
		}
		
		device.text(new Rectangle(x, 0                                  /*   0 */, x + currentWidth, rowHeight              /*   3 */),	alignCenter,strName, textStyle, textHeight, Color.BLACK, false);
		if (this.creator != null) {
			device.text(new Rectangle(x, rowHeight                      /*   3 */, x + currentWidth, rowHeight * 2          /*   6 */), alignCenter,this.creator, textStyle, textHeight, Color.BLACK, false);
		}
		if (this.modifier != null) {
			device.text(new Rectangle(x, rowHeight * 2                  /*   6 */, x + currentWidth, rowHeight * 3          /*   9 */), alignCenter,this.modifier, textStyle, textHeight, Color.BLACK, false);
		}
		x = x + currentWidth;
		columnWidths[2] = currentWidth;
		// The version spans the date and name columns in row 3, from the end of the label column
		// to the current x.
		if (this.version != null) {
			device.text(new Rectangle(columnWidths[0], rowHeight * 3    /*   9 */, x, rowHeight * 4                         /*  12 */), alignCenter,this.version, textStyle, textHeight, Color.BLACK, false);
		}
		
		//fourth field
		String strProject = Messages.getString("PVTextLegend.project", this.locale); //$NON-NLS-1$
		String strPlanName = Messages.getString("PVTextLegend.planName", this.locale); //$NON-NLS-1$
		// This column holds the project label in row 0 and the plan name label in a single cell
		// covering rows 1 to 4.
		currentWidth = columnWidth(vDevice, new String[]{strProject, strPlanName}, textStyle, textHeight, 1);
		
		device.text(new Rectangle(x + padding, 0                        /*   0 */, x + currentWidth, rowHeight              /*   3 */), alignLeft,strProject, textStyle, textHeight, Color.BLACK, false);
		device.text(new Rectangle(x + padding, rowHeight                /*   3 */, x + currentWidth, rowHeight * rowsCount  /*  15 */), alignLeft,strPlanName, textStyle, textHeight, Color.BLACK, true);
		x = x + currentWidth;
		columnWidths[3] = currentWidth;
		
		//fifth field
		currentWidth = columnWidth(vDevice, new String[]{this.projectName}, textStyle, textHeight, 1);
		
		double nameWidth = columnWidth(vDevice, new String[]{this.planName}, boldText, bigTextHeight, 2);
		if (currentWidth < nameWidth) {
			currentWidth = nameWidth;
		}
		
		if (this.planName != null) {
			device.text(new Rectangle(x, 0                              /*   0 */, x + currentWidth, rowHeight              /*   3 */), alignCenter,this.projectName, textStyle, textHeight, Color.BLACK, false);
		}
		if (this.planName != null) {
			device.text(new Rectangle(x, rowHeight                      /*   3 */, x + currentWidth, rowHeight * rowsCount  /*  15 */), alignCenter,this.planName, boldText, bigTextHeight, Color.BLACK, true);
		}
		columnWidths[4] = currentWidth;
		x = x + currentWidth;
		
		// logo
		if (logo != null) {
			IOffscreenBitmap velreviaImage = null;
			if (! device.supportsNullImage()) {
				try {
					IRenderer renderer = DefaultRendererExtensionPoint.getInstance().getDefaultRendererManager().getDefaultRendererOfCurrentThread();
					velreviaImage = renderer.createOffscreenBitmap(logo);
				} catch (EXImageTooBig e) {
					velreviaImage = null;
				} catch (EXNoMoreHandles e) {
					velreviaImage = null;
				} catch (EXImageDataTypeNotSupported e) {
					velreviaImage = null;
				}
			}

			// The logo is scaled to the full 15-unit height while keeping its aspect ratio, so 200
			// by 100 pixels gives 15 * 200 / 100 = 30 units wide. A height of zero skips drawing,
			// which avoids dividing by it, and leaves the column 0 wide.
			int imageHeightInPixel = logo.getHeightInPixels();
			if (imageHeightInPixel > 0 && (velreviaImage != null || device.supportsNullImage())) {
				int imageWidthInPixel = logo.getWidthInPixels();
				double imageHeightInMM = rowsCount * rowHeight;
				double imageWidthInMM = imageWidthInPixel * imageHeightInMM / imageHeightInPixel;
				
				
				device.image(velreviaImage, new Rectangle(x, 0, x + imageWidthInMM, 0 + imageHeightInMM));
				currentWidth = imageWidthInMM;
				columnWidths[5] = currentWidth;
				x = x + currentWidth;
			}
			
			// The bitmap is released as soon as it has been drawn.
			if (velreviaImage != null) {
				velreviaImage.dispose();
			}
		}

		//lines
		double wPart1 = columnWidths[0] + columnWidths[1] + columnWidths[2];
		double wPart2 = columnWidths[0] + columnWidths[1] + columnWidths[2] + columnWidths[3] + columnWidths[4];
		double wFull = wPart2;
		if (logo != null) {
			wFull += columnWidths[5];
		}

		Points points = new Points();
		points.add(new Point(0, 0));
		points.add(new Point(wFull, 0));
		device.polyline(new Corners(points, 0), thickLineWidth, Color.BLACK, LineStyle.SOLID);
		
		// The first row line is thin across the first three columns. Under the project row it is
		// thick from wPart1 to wPart2, which separates that row from the plan-name cell below.
		points = new Points();
		points.add(new Point(0, rowHeight));
		points.add(new Point(wPart1, rowHeight));
		device.polyline(new Corners(points, 0), thinLineWidth, Color.BLACK, LineStyle.SOLID);
		
		points = new Points();
		points.add(new Point(wPart1, rowHeight));
		points.add(new Point(wPart2, rowHeight));
		device.polyline(new Corners(points, 0), thickLineWidth, Color.BLACK, LineStyle.SOLID);
		
		// The lines at 6, 9 and 12 run only across the first three columns, because the project
		// and plan-name cells cover those heights on the right.
		points = new Points();
		points.add(new Point(0, rowHeight * 2));
		points.add(new Point(wPart1, rowHeight * 2));
		device.polyline(new Corners(points, 0), thinLineWidth, Color.BLACK, LineStyle.SOLID);
		
		points = new Points();
		points.add(new Point(0, rowHeight * 3));
		points.add(new Point(wPart1, rowHeight * 3));
		device.polyline(new Corners(points, 0), thickLineWidth, Color.BLACK, LineStyle.SOLID);
		
		points = new Points();
		points.add(new Point(0, rowHeight * 4));
		points.add(new Point(wPart1, rowHeight * 4));
		device.polyline(new Corners(points, 0), thickLineWidth, Color.BLACK, LineStyle.SOLID);
		
		points = new Points();
		points.add(new Point(0, rowHeight * rowsCount));
		points.add(new Point(wFull, rowHeight * rowsCount));
		device.polyline(new Corners(points, 0), thickLineWidth, Color.BLACK, LineStyle.SOLID);

		// Vertical lines are placed by adding up columnWidths from the left edge.
		x = 0;
		points = new Points();
		points.add(new Point(x, 0));
		points.add(new Point(x, rowHeight * rowsCount));
		device.polyline(new Corners(points, 0), thickLineWidth, Color.BLACK, LineStyle.SOLID);

		x += columnWidths[0]; 
		points = new Points();
		points.add(new Point(x, 0));
		points.add(new Point(x, rowHeight * 4.0));
		device.polyline(new Corners(points, 0), thinLineWidth, Color.BLACK, LineStyle.SOLID);

		// This line stops at 9, because the version cell spans the date and name columns.
		x += columnWidths[1];
		points = new Points();
		points.add(new Point(x, 0));
		points.add(new Point(x, rowHeight * 3.0));
		device.polyline(new Corners(points, 0), thinLineWidth, Color.BLACK, LineStyle.SOLID);
		
		// This thick full-height line separates the metadata block from the project block.
		x += columnWidths[2];
		points = new Points();
		points.add(new Point(x, 0));
		points.add(new Point(x, rowHeight * rowsCount));
		device.polyline(new Corners(points, 0), thickLineWidth, Color.BLACK, LineStyle.SOLID);

		x += columnWidths[3];
		points = new Points();
		points.add(new Point(x, 0));
		points.add(new Point(x, rowHeight * rowsCount));
		device.polyline(new Corners(points, 0), thinLineWidth, Color.BLACK, LineStyle.SOLID);

		x += columnWidths[4];
		points = new Points();
		points.add(new Point(x, 0));
		points.add(new Point(x, rowHeight * rowsCount));
		device.polyline(new Corners(points, 0), thickLineWidth, Color.BLACK, LineStyle.SOLID);

		if (logo != null) {
			x += columnWidths[5];
			points = new Points();
			points.add(new Point(x, 0));
			points.add(new Point(x, rowHeight * rowsCount));
			device.polyline(new Corners(points, 0), thickLineWidth, Color.BLACK, LineStyle.SOLID);
		}
		vDevice.dispose();
	}
	
	
	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		// The bounds are recomputed on every call, including every isInside check.
		return getOuterBoundsWithoutChildrenByDrawing();
	}

	@Override
	public boolean isInside(Point p, double tolerance) {
		Rectangle r = getOuterBoundsWithoutChildren().expand(tolerance);
		return r.isInside(p);
	}

	public void setCopyrightNotice(String copyrightNotice) {
		assert copyrightNotice != null;
		this.copyrightNotice = copyrightNotice;
	}

	public void setCreator(String creator) {
		assert creator != null;
		this.creator = creator;
	}

	/**
	 * The image data is read once here. Any failure, errors included, is logged as a warning and
	 * leaves the legend without a logo instead of aborting construction.
	 */
	public void setLogo(IImageDataProvider logo) {
		try {
			this.logo = logo.getImageData();
		} catch(Throwable t) {
			logger.warn("Could not load image.", t);
			this.logo = null;
		}
	}
	
	public void setModificationDate(String modificationDate) {
		assert modificationDate != null;
		this.modificationDate = modificationDate;
	}
	
	public void setModifier(String modifier) {
		assert modifier != null;
		this.modifier = modifier;
	}

	public void setPlanName(String planName) {
		assert planName != null;
		this.planName = planName;
	}
	
	public void setProjectName(String projectName) {
		assert projectName != null;
		this.projectName = projectName;
	}
	
	public void setVersion(String version) {
		assert version != null;
		this.version = version;
	}

	/**
	 * Private, because only the constructor sets it, from the formatted creation date.
	 */
	private void setCreationDate(String creationDate) {
		assert creationDate != null;
		this.creationDate = creationDate;
	}
	
	/**
	 * Returns the widest measured text plus padding on both sides. Widths of 10 and 14 give 14 + 2
	 * * 1.5 = 17, and an empty rows array gives just the padding, 3.
	 */
	private double columnWidth(Device device, String[] rows, TextStyle style, double height, int numberOfLines) {
		double width = 0.0;
		for (String element : rows) {
			double currentWidth = device.getTextLength(element, style, height, numberOfLines);
			if (currentWidth > width) {
				width = currentWidth;
			}
		}
		width += padding * 2;
		return width;
	}
}
