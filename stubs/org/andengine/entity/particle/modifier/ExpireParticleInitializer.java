/* Stand-in for AndEngine, which no registry here serves: keeps how many seconds each particle lives. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	private final float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		this.mLifeTime = pLifeTime;
	}

	public float getLifeTime() {
		return this.mLifeTime;
	}
}
