/* Stand-in for AndEngine, which no registry here serves: what sets up each new particle; the stand-in runs no particles. */
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
