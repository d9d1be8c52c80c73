/* Stand-in for AndEngine, which no registry here serves: keeps the alpha span that each new particle gets. */
package org.andengine.entity.particle.initializer;

public class AlphaParticleInitializer<T> extends BaseValueSpanParticleInitializer<T> {
	public AlphaParticleInitializer(final float pMinAlpha, final float pMaxAlpha) {
		super(pMinAlpha, pMaxAlpha);
	}
}
