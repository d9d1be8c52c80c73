/* Stand-in for AndEngine, which no registry here serves: a modifier that moves a value from one number to another between two ages of a particle. */
package org.andengine.entity.particle.modifier;

public abstract class BaseTimedValueParticleModifier<T> implements IParticleModifier<T> {
	private final float mFromTime;
	private final float mToTime;
	private final float mFromValue;
	private final float mToValue;

	protected BaseTimedValueParticleModifier(final float pFromTime, final float pToTime, final float pFromValue,
			final float pToValue) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	public float getFromTime() {
		return this.mFromTime;
	}

	public float getToTime() {
		return this.mToTime;
	}

	public float getFromValue() {
		return this.mFromValue;
	}

	public float getToValue() {
		return this.mToValue;
	}
}
