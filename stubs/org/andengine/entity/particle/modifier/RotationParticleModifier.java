/* Stand-in for AndEngine, which no registry here serves: keeps the rotation that a particle goes through between two of its ages. */
package org.andengine.entity.particle.modifier;

public class RotationParticleModifier<T> extends BaseTimedValueParticleModifier<T> {
	public RotationParticleModifier(final float pFromTime, final float pToTime, final float pFromRotation, final float pToRotation) {
		super(pFromTime, pToTime, pFromRotation, pToRotation);
	}
}
