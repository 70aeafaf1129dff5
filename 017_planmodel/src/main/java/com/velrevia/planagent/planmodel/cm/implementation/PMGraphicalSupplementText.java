/*
 * Represents a text supplement that holds a string and a text appearance (alignment, direction,
 * insets, color, line height, style) in one EOGraphicalSupplementDataText at index 0 of its data
 * array. The appearance object and the single IText view are anonymous inner objects that keep no
 * state. They reach the persisted data through getPersistentGraphicalSupplementDataText on each
 * call, which subclasses override to narrow the type. Two static helpers place text inside a set
 * of points: shrink their bounding box by the insets, then turn it to the text direction.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TurnedRectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.planagent.planmodel.access.readonly.IText;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearance;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.persistent.EOGraphicalSupplementDataText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

import java.util.Collection;
import java.util.Collections;

public class PMGraphicalSupplementText extends PMGraphicalSupplement implements IPMGraphicalSupplementTextRO, IPMGraphicalSupplementTextRW {

	public static final String XML_TYPE = "text";

	/**
	 * Takes the box from calculateTextBoundary and calls turnAndShrinkToBiggest with the direction
	 * on a TurnedRectangle built from it. The result depends only on the arguments, not on any
	 * supplement.
	 */
	public static TurnedRectangle calculateTextRectangle(final Points points, final Direction direction, final Insets textInsets) {

		final Rectangle bounds = PMGraphicalSupplementText.calculateTextBoundary(points, textInsets);
		final TurnedRectangle turnedRectangle = new TurnedRectangle(bounds).turnAndShrinkToBiggest(direction);
		return turnedRectangle;

	}

	public static Rectangle calculateTextBoundary(final Points points, final Insets textInsets) {
		final Rectangle bounds = points.getBounds().shrink(textInsets);
		return bounds;
	}

	/**
	 * Sets type "text" and one fresh text data object. A subclass constructor such as the
	 * plane-text one replaces both after this returns.
	 */
	protected PMGraphicalSupplementText(final PlanModelMgr planModelMgr) {
		super(planModelMgr);

		setType(PMGraphicalSupplementText.XML_TYPE);
		final EOData datas[] = new EOData[1];
		datas[0] = new EOGraphicalSupplementDataText();
		setDatas(datas);
	}

	protected PMGraphicalSupplementText(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	public PMGraphicalSupplementText(final PlanModelMgr planModelMgr, final PMFigure figure) {
		this(planModelMgr);

		assert figure != null : "figure is null";
		constructPMGraphicalSupplement(figure);
	}

	/**
	 * Every text accessor in this class goes through this method, so when a subclass overrides it
	 * they all read the subclass data.
	 */
	protected EOGraphicalSupplementDataText getPersistentGraphicalSupplementDataText() {
		return (EOGraphicalSupplementDataText) getDatas()[0];
	}

	private final ITextAppearance textAppearance = new ITextAppearance() {

		@Override
		public Alignment getAlignment() {
			return getPersistentGraphicalSupplementDataText().getTextAppearance().getAlignment();
		}

		@Override
		public Direction getDirection() {
			return getPersistentGraphicalSupplementDataText().getTextAppearance().getDirection();
		}

		@Override
		public Insets getInsets() {
			return getPersistentGraphicalSupplementDataText().getTextAppearance().getInsets();
		}

		@Override
		public Color getTextColor() {
			return getPersistentGraphicalSupplementDataText().getTextAppearance().getTextColor();
		}

		@Override
		public double getTextLineHeight() {
			return getPersistentGraphicalSupplementDataText().getTextAppearance().getTextLineHeight();
		}

		@Override
		public TextStyle getTextStyle() {
			return getPersistentGraphicalSupplementDataText().getTextAppearance().getTextStyle();
		}

		@Override
		public void setAlignment(final Alignment alignment) {
			assert alignment != null : "alignment is null";

			getPersistentGraphicalSupplementDataText().getTextAppearance().setAlignment(alignment);
		}

		@Override
		public void setDirection(final Direction direction) {
			assert direction != null : "direction is null";

			getPersistentGraphicalSupplementDataText().getTextAppearance().setDirection(direction);
		}

		@Override
		public void setInsets(final Insets insets) {
			assert insets != null : "insets is null";

			getPersistentGraphicalSupplementDataText().getTextAppearance().setInsets(insets);
		}

		@Override
		public void setTextColor(final Color textColor) {
			assert textColor != null : "textColor is null";

			getPersistentGraphicalSupplementDataText().getTextAppearance().setTextColor(textColor);
		}

		@Override
		public void setTextLineHeight(final double textHeight) {
			// A line height of zero passes; only negative values fail, and only with assertions
			// enabled.
			assert textHeight >= 0.0 : "textHeight is less than 0";

			getPersistentGraphicalSupplementDataText().getTextAppearance().setTextLineHeight(textHeight);
		}

		@Override
		public void setTextStyle(final TextStyle textStyle) {
			assert textStyle != null : "textStyle is null";

			getPersistentGraphicalSupplementDataText().getTextAppearance().setTextStyle(textStyle);
		}

		// Copies six values in a fixed order through the asserting setters. A source with a null
		// field fails on that field when assertions are enabled, after the earlier fields are
		// already written. Non-text appearances are ignored.
		@Override
		public void setAppearanceFrom(final IAppearanceRO appearance) {
			if (appearance instanceof ITextAppearanceRO) {
				final ITextAppearanceRO text = (ITextAppearanceRO) appearance;
				setAlignment(text.getAlignment());
				setDirection(text.getDirection());
				setInsets(text.getInsets());
				setTextColor(text.getTextColor());
				setTextLineHeight(text.getTextLineHeight());
				setTextStyle(text.getTextStyle());
			}

		}

		@Override
		public IAppearanceRO getAppearanceAsCopy() {
			return new TextAppearance(this);
		}

	};

	@Override
	public ITextAppearance getTextAppearance() {
		return textAppearance;
	}

	@Override
	public String getText() {
		return getPersistentGraphicalSupplementDataText().getText();
	}

	@Override
	public void setText(final String text) {
		getPersistentGraphicalSupplementDataText().setText(text);
	}

	@Override
	public ITextAppearanceRO getTextAppearanceRO() {
		return getTextAppearance();
	}

	/**
	 * Made once per supplement; its one element reads the text and line height live, so the
	 * collection never needs rebuilding after setText or a height change.
	 */
	private final Collection<? extends IText> iTexts = Collections.singleton(new IText() {

		@Override
		public double getTextLineHeight() {
			return getTextAppearanceRO().getTextLineHeight();
		}

		@Override
		public String getText() {
			// Qualified with the outer class because a bare getText() here would call this IText's
			// own method and recurse without end.
			return PMGraphicalSupplementText.this.getText();
		}
	});

	/**
	 * Returns the same collection each time; it is a Collections.singleton, so add or remove
	 * throws an UnsupportedOperationException.
	 */
	@Override
	public Collection<? extends IText> getTexts() {
		return iTexts;
	}
}
