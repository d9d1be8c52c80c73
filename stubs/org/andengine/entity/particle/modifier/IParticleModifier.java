/* Stand-in for AndEngine, which no registry here serves: what changes a particle over its life; the stand-in runs no particles. */
package org.andengine.entity.particle.modifier;

public interface IParticleModifier<T> {
}
