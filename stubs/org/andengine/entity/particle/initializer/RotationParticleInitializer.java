/* Stand-in for AndEngine, which no registry here serves: keeps the rotation span that each new particle gets. */
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer<T> extends BaseValueSpanParticleInitializer<T> {
	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		super(pMinRotation, pMaxRotation);
	}
}
