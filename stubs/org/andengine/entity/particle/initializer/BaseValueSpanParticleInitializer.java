/* Stand-in for AndEngine, which no registry here serves: an initializer that gives each particle a value between a minimum and a maximum. */
package org.andengine.entity.particle.initializer;

public abstract class BaseValueSpanParticleInitializer<T> implements IParticleInitializer<T> {
	private final float mMinValue;
	private final float mMaxValue;

	protected BaseValueSpanParticleInitializer(final float pMinValue, final float pMaxValue) {
		this.mMinValue = pMinValue;
		this.mMaxValue = pMaxValue;
	}

	public float getMinValue() {
		return this.mMinValue;
	}

	public float getMaxValue() {
		return this.mMaxValue;
	}
}
