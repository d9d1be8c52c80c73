package com.vellalia.lwprain;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;

/**
 * A background colour with shapes over it that move on both axes: each entity's shape shows shifted
 * from where it was placed by the parallax value times the entity's factor.
 */
public class ParallaxBackground2d extends Background {
	private final List<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(float red, float green, float blue) {
		super(red, green, blue);
	}

	public void attachParallaxEntity(ParallaxBackground2dEntity entity) {
		mParallaxEntities.add(entity);
	}

	public void setParallaxValue(float parallaxValueX, float parallaxValueY) {
		for (ParallaxBackground2dEntity entity : mParallaxEntities) {
			entity.shift(parallaxValueX, parallaxValueY);
		}
	}

	public static class ParallaxBackground2dEntity {
		final float mFactorX;
		final float mFactorY;
		final Entity mShape;
		// Where the shape was placed; every shift starts from here.
		final float mX;
		final float mY;

		public ParallaxBackground2dEntity(float factorX, float factorY, Entity shape) {
			mFactorX = factorX;
			mFactorY = factorY;
			mShape = shape;
			mX = shape == null ? 0 : shape.getX();
			mY = shape == null ? 0 : shape.getY();
		}

		void shift(float parallaxValueX, float parallaxValueY) {
			if (mShape != null) {
				mShape.setPosition(mX + parallaxValueX * mFactorX, mY + parallaxValueY * mFactorY);
			}
		}
	}
}
