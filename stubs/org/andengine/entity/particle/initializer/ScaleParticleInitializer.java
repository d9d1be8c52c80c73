/* Stand-in for AndEngine, which no registry here serves: keeps the scale span that each new particle gets. */
package org.andengine.entity.particle.initializer;

public class ScaleParticleInitializer<T> extends BaseValueSpanParticleInitializer<T> {
	public ScaleParticleInitializer(final float pMinScale, final float pMaxScale) {
		super(pMinScale, pMaxScale);
	}
}
