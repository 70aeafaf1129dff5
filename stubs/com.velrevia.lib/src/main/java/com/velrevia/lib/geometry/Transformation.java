// Stand-in for the maker's library class com.velrevia.lib.geometry.Transformation (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * A mapping of points from one coordinate system into another, with its inverse. Chaining with
 * {@link #transform(Transformation)} gives "first this, then the other".
 */
public abstract class Transformation {

	/** The identity. Shared: never change it in place. */
	public static final TransformationAffiliate NOP = new TransformationAffiliate();

	/** Maps p from the source into the destination coordinate system. */
	protected abstract Point transform(Point p);

	public abstract Transformation getInverse();

	public abstract Transformation getCopy();

	public abstract boolean isNOPTransformation();

	public abstract boolean isEqualTransformation(Transformation other);

	/** A new transformation applying this one first and then {@code next}. */
	public Transformation transform(Transformation next) {
		return new Chain(this, next);
	}

	/** The affine transformation that maps the rectangle {@code from} onto the rectangle {@code to}; a side of no extent keeps its scale. */
	public static TransformationAffiliate createTransformation(Rectangle from, Rectangle to) {
		TransformationAffiliate t = TransformationAffiliate.newTransformationTranslation(new GeoVector(from.upperLeft).turn180());
		t.addLast(TransformationAffiliate.newTransformationScaling(new GeoVector(Geo.isZero(from.w()) ? 1 : to.w() / from.w(), Geo.isZero(from.h()) ? 1 : to.h() / from.h())));
		t.addLast(TransformationAffiliate.newTransformationTranslation(new GeoVector(to.upperLeft)));
		return t;
	}

	private static final class Chain extends Transformation {

		private final Transformation first;
		private final Transformation second;

		Chain(Transformation first, Transformation second) {
			this.first = first;
			this.second = second;
		}

		@Override
		protected Point transform(Point p) {
			return second.transform(first.transform(p));
		}

		@Override
		public Transformation getInverse() {
			return new Chain(second.getInverse(), first.getInverse());
		}

		@Override
		public Transformation getCopy() {
			return new Chain(first.getCopy(), second.getCopy());
		}

		@Override
		public boolean isNOPTransformation() {
			return first.isNOPTransformation() && second.isNOPTransformation();
		}

		@Override
		public boolean isEqualTransformation(Transformation other) {
			return other instanceof Chain && first.isEqualTransformation(((Chain) other).first)
					&& second.isEqualTransformation(((Chain) other).second);
		}
	}
}
