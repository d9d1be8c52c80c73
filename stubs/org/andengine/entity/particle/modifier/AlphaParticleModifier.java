/* Stand-in for AndEngine, which no registry here serves: keeps the alpha that a particle goes through between two of its ages. */
package org.andengine.entity.particle.modifier;

public class AlphaParticleModifier<T> extends BaseTimedValueParticleModifier<T> {
	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		super(pFromTime, pToTime, pFromAlpha, pToAlpha);
	}
}
